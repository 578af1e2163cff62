package download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.Map;

import app.api.ApiUrls;
import app.session.UserSession;
import codec.UrlEncoder;
import com.tencent.mmkv.MMKV;
import http.HttpResponse;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's HTTP layer over OkHttp. The asynchronous calls report to an HttpCallback on OkHttp's
 * background thread, so callbacks post to a handler themselves before touching views.
 */
public class HttpClient {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    // Sent by fetchWithHeaders, for pages that answer only browsers.
    private static final String BROWSER_AGENT = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/110.0.0.0 Safari/537.36";

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built client.
     */
    private static volatile HttpClient instance;

    public final OkHttpClient okHttpClient;

    /**
     * Each new HttpClient gets its own OkHttpClient, with a connection pool and threads separate
     * from the shared instance's.
     */
    public HttpClient() {
        this.okHttpClient = new OkHttpClient();
    }

    public static HttpClient getInstance() {
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new HttpClient();
                }
            }
        }
        return instance;
    }

    /**
     * Another name for getInstance.
     */
    public static HttpClient getInsance() {
        return getInstance();
    }

    /** The result of a request: onResponse on any HTTP reply, onFailure when none came. */
    public interface HttpCallback {
        /**
         * onResponse fires for every HTTP reply, 4xx and 5xx included, so check isSuccessful().
         * Overriding onResponse means onSuccess is no longer called.
         */
        default void onResponse(HttpResponse response) {
            onSuccess(response);
        }

        /**
         * Likewise, overriding onFailure means onError is no longer called.
         */
        default void onFailure(IOException e) {
            onError(e);
        }

        default void onSuccess(HttpResponse response) {
        }

        default void onError(IOException e) {
        }
    }

    private static Request.Builder newRequest(String url) {
        // Throws IllegalArgumentException for a URL that OkHttp cannot parse, before any header is
        // added.
        Request.Builder builder = new Request.Builder().url(url);
        HttpUrl target = HttpUrl.parse(url);
        // Only the hosts are compared; scheme, port and path don't matter.
        HttpUrl api = HttpUrl.parse(ApiUrls.loginUrl);
        // The app's own server gets the user's token and the device details (the same headers the
        // icon search sends); other sites (store pages read for app details) get none of them.
        if (target != null && api != null && target.host().equals(api.host())) {
            MMKV mmkv = MMKV.defaultMMKV();
            builder.header("Token", UserSession.getToken());
            // Encoded because OkHttp rejects header values that are not ASCII, and the default
            // "未知" itself is not ASCII.
            builder.header("ip_user", UrlEncoder.encode(mmkv.getString("ip", "未知")));
            builder.header("device", UrlEncoder.encode(mmkv.getString("device", "未知")));
            builder.header("address", UrlEncoder.encode(mmkv.getString("address", "未知")));
            builder.header("verify", UrlEncoder.createVerify());
        }
        return builder;
    }

    public Call newCall(Request request) {
        return okHttpClient.newCall(request);
    }

    /**
     * Neither the success nor the failure path closes the response. The callback must read or
     * close the body, or the connection is held.
     */
    private void enqueue(Request request, final HttpCallback callback) {
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                callback.onResponse(new HttpResponse(response));
            }
        });
    }

    // Asynchronous GET; request, send, enqueue and the two-argument post are the same call.
    public void get(String url, HttpCallback callback) {
        enqueue(newRequest(url).build(), callback);
    }

    public void request(String url, HttpCallback callback) {
        get(url, callback);
    }

    public void send(String url, HttpCallback callback) {
        get(url, callback);
    }

    public void enqueue(String url, HttpCallback callback) {
        get(url, callback);
    }

    public void post(String url, HttpCallback callback) {
        get(url, callback);
    }

    // Asynchronous POST of a form.
    public void post(String url, Map<String, String> form, HttpCallback callback) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> entry : form.entrySet()) {
            // FormBody does not take null values, so a null value is sent as an empty string. Null
            // keys are not handled.
            body.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        enqueue(newRequest(url).post(body.build()).build(), callback);
    }

    public void requestWithParams(String url, Map<String, String> form, HttpCallback callback) {
        post(url, form, callback);
    }

    // Asynchronous POST of a JSON text.
    public void postJson(String url, String json, HttpCallback callback) {
        // The JSON text is sent as UTF-8, the charset that the media type names.
        enqueue(newRequest(url).post(RequestBody.create(json, JSON)).build(), callback);
    }

    public void post(String url, String json, HttpCallback callback) {
        postJson(url, json, callback);
    }

    public void postJson(String url, Map<String, String> fields, HttpCallback callback) {
        // The map becomes a flat JSON object of strings, e.g. {"page":"1"}.
        postJson(url, new Gson().toJson(fields), callback);
    }

    // Synchronous GET, for worker threads.
    public HttpResponse get(String url) throws IOException {
        // Blocks until the reply arrives; on the main thread Android throws
        // NetworkOnMainThreadException. The caller must read or close the response.
        return new HttpResponse(okHttpClient.newCall(newRequest(url).build()).execute());
    }

    public HttpResponse fetch(String url) throws IOException {
        return get(url);
    }

    public HttpResponse fetchPage(String url) throws IOException {
        return get(url);
    }

    public HttpResponse fetchWithHeaders(String url) throws IOException {
        // header() replaces any User-Agent that OkHttp would set. The app server still gets its
        // own headers from newRequest.
        Request request = newRequest(url)
                .header("User-Agent", BROWSER_AGENT)
                .header("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,*/*;q=0.8")
                .header("Accept-Language", "zh-CN,zh;q=0.9")
                .build();
        return new HttpResponse(okHttpClient.newCall(request).execute());
    }

    // Hands the URL to the browser (or another app that opens it).
    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets a non-Activity context start the activity. startActivity throws
        // ActivityNotFoundException when no app can open the URL.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openInBrowser(Context context, String url) {
        openUrl(context, url);
    }

    // 外置下载: the browser downloads the file.
    public static void download(Context context, String url) {
        // No progress or result comes back; the file goes wherever the browser saves it.
        openUrl(context, url);
    }
}
