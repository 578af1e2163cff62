/*
 * Callback that prints a dislike response's body text to standard output after a label; network
 * failures are ignored.
 */
package app.feed;

import java.io.IOException;

import download.HttpClient;
import http.HttpResponse;

public final class DislikeCallbackLogger implements HttpClient.HttpCallback {

    @Override
    public void onFailure(IOException e) {
    }

    @Override
    public void onResponse(HttpResponse response) {
        try {
            System.out.println("点踩返回的状态 = ".concat(response.body.text()));
        } catch (IOException e) {
            // Body read errors only print a stack trace.
            e.printStackTrace();
        }
    }
}
