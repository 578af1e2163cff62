/*
 * Handles the reply to the registration request. A body containing 成功 anywhere counts as success:
 * the user and token go to UserSession and UI action 2 is posted. Every other outcome posts a
 * DismissDialogRunnable and then PostTaskRunnable action 8 with a message, in that order, so the
 * handler closes the spinner before the error appears.
 */
package app.ui.flow;

import app.forum.listeners.PostTaskRunnable;
import app.session.UserSession;

import com.elderex.apps.userLogin.setPasswordActivity;

import download.HttpClient;

import java.io.IOException;

import http.HttpResponse;

import org.json.JSONObject;

/**
 * Handles the response of the registration request.
 */
public final class SetPasswordResponseCallback implements HttpClient.HttpCallback {

    public final setPasswordActivity owner;

    public SetPasswordResponseCallback(setPasswordActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(HttpResponse response) {
        try {
            owner.responseBody = response.body.readBody();
            JSONObject jsonResponse = new JSONObject(owner.responseBody);
            // This is a substring test on the raw text, not on a parsed field.
            boolean success = owner.responseBody.contains("成功");
            if (success) {
                JSONObject data = jsonResponse.getJSONObject("data");
                String user = data.optString("user");
                String token = data.optString("token");
                UserSession.saveUserInfo(user, token);
                owner.handler.post(new UiActionTask(this, 2));
            } else {
                // The numbers 1, 2 and 0 mark the server refusal, the read or parse exception, and
                // the network failure.
                owner.handler.post(new DismissDialogRunnable(1));

                owner.handler.post(new PostTaskRunnable(
                        owner,
                        8, jsonResponse.optString("msg", "未知错误")));
            }
        } catch (Exception e) {
            owner.handler.post(new DismissDialogRunnable(2));
            owner.handler.post(new PostTaskRunnable(
                    owner,
                    8, e.getMessage()));
        }
    }

    @Override
    public void onFailure(IOException e) {
        owner.handler.post(new DismissDialogRunnable(0));
        owner.handler.post(new PostTaskRunnable(
                owner,
                8, e.getMessage()));
    }
}
