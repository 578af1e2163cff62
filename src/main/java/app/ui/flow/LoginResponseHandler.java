/*
 * Receives the response to the uid bind POST that UiActionTask case 1 starts and stores the body
 * text as the token on the login activity owned by the wrapped callback. Read errors and request
 * failures are only printed.
 */
package app.ui.flow;

import java.io.IOException;

import download.HttpClient;
import http.HttpResponse;

public final class LoginResponseHandler implements HttpClient.HttpCallback {

    public final LoginResponseCallback listener;

    public LoginResponseHandler(LoginResponseCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(HttpResponse response) {
        try {
            // The token is assigned only after readString returns, so a failed read leaves the
            // earlier token in place.
            listener.owner.token = response.body.readString();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(IOException e) {
        e.printStackTrace();
    }
}
