/*
 * Stores a pay-status reply body in the adapter's shared responseData field and prints it. Nothing
 * is posted to the handler, and a transport failure is ignored, leaving responseData as it was.
 */
package app.action;

import download.HttpClient;
import http.HttpResponse;

import java.io.IOException;

/**
 * 支付状态查询的 HTTP 回调。
 */
public final class PayStatusCallback implements HttpClient.HttpCallback {
    public final PostAdapter2 adapter;

    public PayStatusCallback(PostAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onResponse(HttpResponse response) {
        try {
            if (false) {
                throw (IOException) null;
            }
            adapter.responseData = response.body.string();
            System.out.println("支付状态 = " + adapter.responseData);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(IOException e) {

    }
}
