/*
 * Does nothing on either response or failure and never reads the response body. The caller gets no
 * result from the request.
 */
package app.notification.callback;

import download.HttpClient;
import http.HttpResponse;
import java.io.IOException;

public final class EmptyErrorCallback implements HttpClient.HttpCallback {

    @Override
    public void onResponse(HttpResponse response) {

    }

    @Override
    public void onFailure(IOException e) {

    }
}
