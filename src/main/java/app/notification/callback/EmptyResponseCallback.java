/*
 * Both outcomes are ignored: the response body is never read and failures are not logged or
 * reported.
 */
package app.notification.callback;

import download.HttpClient;
import http.HttpResponse;
import java.io.IOException;

public final class EmptyResponseCallback implements HttpClient.HttpCallback {

    @Override
    public void onResponse(HttpResponse response) {

    }

    @Override
    public void onFailure(IOException e) {

    }
}
