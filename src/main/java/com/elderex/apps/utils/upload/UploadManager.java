/*
 * upload builds a multipart POST to UPLOAD_URL from fixed form fields, the stored folder id and
 * the file wrapped in ProgressBody. It then reads the JSON reply and calls the UploadListener with
 * either the file id or a message. requestShareInfo posts task 22 to ACTION_URL and hands the
 * answer to the caller's HttpCallback through DelegatingCallback. Both requests send the same
 * desktop User-Agent and the cookie from UserSession.getIxnofenCookie.
 */
package com.elderex.apps.utils.upload;

import com.tencent.mmkv.MMKV;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;

import app.session.UserSession;
import download.DelegatingCallback;
import download.HttpClient;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * Uploads a file to the 蓝奏云 cloud drive with the stored login cookie, into the folder saved in
 * "lanzouyun_folder_id", and asks for the share link of an uploaded file.
 */
public final class UploadManager {
    public static final String UPLOAD_URL = "https://up.woozooo.com/fileup.php";
    public static final String ACTION_URL = "https://pc.woozooo.com/doupload.php";
    public static final String AGENT = "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/110.0.0.0 Safari/537.36";

    /** Steps of one upload; every method is optional. Calls come on OkHttp's threads. */
    public interface UploadListener {
        default void onProgress(long sent, long total) {
        }

        // fileId is the drive's id of the uploaded file.
        default void onUploaded(String fileId) {
        }

        default void onFailure(String message) {
        }
    }

    // Sends the file at path under the given name; the drive answers zt 1 and text[0].id on success.
    public static void upload(String path, String name, UploadListener listener) {
        File file = new File(path);
        // The file is read only when the body is written. A missing or unreadable file therefore
        // fails during the call and reaches onFailure below as an IOException.
        RequestBody fileBody = new ProgressBody(RequestBody.create(file, MediaType.parse("application/octet-stream")), listener);
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("task", "1")
                .addFormDataPart("vie", "2")
                .addFormDataPart("ve", "2")
                .addFormDataPart("id", "WU_FILE_0")
                .addFormDataPart("name", name)
                .addFormDataPart("folder_id_bb_n", MMKV.defaultMMKV().getString("lanzouyun_folder_id", "-1"))
                .addFormDataPart("upload_file", name, fileBody)
                .build();
        Request request = new Request.Builder().url(UPLOAD_URL)
                .addHeader("User-Agent", AGENT)
                .addHeader("Cookie", UserSession.getIxnofenCookie())
                .post(body).build();
        // enqueue is asynchronous, so upload returns at once and every result comes through the
        // listener.
        HttpClient.getInstance().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onFailure("网络错误：" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The HTTP status is not checked: any body that parses as JSON is judged by zt
                    // alone. A body that is not JSON lands in the catch below.
                    JSONObject json = new JSONObject(response.body().string());
                    // optInt gives 0 when zt is missing, which counts as failure and reports info
                    // or the default text.
                    if (json.optInt("zt") == 1) {
                        JSONArray text = json.getJSONArray("text");
                        // Only the first element of text is read. An empty array throws and is
                        // reported as 上传失败 with the exception message.
                        listener.onUploaded(text.getJSONObject(0).getString("id"));
                    } else {
                        listener.onFailure(json.optString("info", "上传失败"));
                    }
                } catch (Exception e) {
                    listener.onFailure("上传失败：" + e.getMessage());
                }
            }
        });
    }

    // Task 22 answers the share address (is_newd + "/" + f_id) and password of an uploaded file.
    public static void requestShareInfo(String fileId, HttpClient.HttpCallback callback) {
        FormBody form = new FormBody.Builder().add("task", "22").add("file_id", fileId).build();
        Request request = new Request.Builder().url(ACTION_URL)
                .addHeader("User-Agent", AGENT)
                .addHeader("Cookie", UserSession.getIxnofenCookie())
                .post(form).build();
        HttpClient.getInstance().newCall(request).enqueue(new DelegatingCallback(callback));
    }

    /** Request body that reports the bytes written so far. */
    public static final class ProgressBody extends RequestBody {
        public final RequestBody body;
        public final UploadListener listener;

        public ProgressBody(RequestBody body, UploadListener listener) {
            this.body = body;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // total is read once before writing. For a file body it is the file length, the
            // denominator for every onProgress call.
            long total = contentLength();
            Sink counting = new ForwardingSink(sink) {
                // A new counter is made on each writeTo call, so if OkHttp writes the body again,
                // progress starts from 0.
                long sent = 0;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    sent += byteCount;
                    // Called once per chunk. For example, a 20000-byte file written as 8192, 8192
                    // and 3616 bytes reports 8192, 16384 and 20000 out of 20000.
                    listener.onProgress(sent, total);
                }
            };
            BufferedSink buffered = Okio.buffer(counting);
            body.writeTo(buffered);
            // The flush pushes the last buffered bytes into the counting sink. Without it the
            // final chunk would be neither sent nor counted.
            buffered.flush();
        }
    }
}
