package http;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * okhttp callback for calls made with newCall(); the response is handed on as an HttpResponse.
 */
public interface HttpCallback extends Callback {
    void onResponse(Call call, HttpResponse response) throws IOException;

    /**
     * OkHttp calls this method; it only wraps the response and forwards it. Implementers override
     * the HttpResponse version, and must still close the body.
     */
    @Override
    default void onResponse(Call call, Response response) throws IOException {
        onResponse(call, new HttpResponse(response));
    }
}
