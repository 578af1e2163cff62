/*
 * Handles the reply to a verification code check. A body containing 成功 posts PostTaskRunnable
 * action 9 with the success text given at construction. A refusal shows 校验失败： plus the server
 * message and posts UI action 5. Exceptions and network failures only show a message on the
 * screen.
 */
package app.ui.flow;

import app.forum.listeners.PostTaskRunnable;

import com.elderex.apps.userLogin.verifyCodeActivity;

import download.HttpClient;

import java.io.IOException;

import http.HttpResponse;

import org.json.JSONObject;

public final class VerifyCodeResponseCallback implements HttpClient.HttpCallback {

    public final VerifyCodeCallback callback;
    public final String successMessage;

    public VerifyCodeResponseCallback(VerifyCodeCallback callback, String successMessage) {
        this.callback = callback;
        this.successMessage = successMessage;
    }

    @Override
    public void onResponse(HttpResponse response) {
        VerifyCodeCallback callback = this.callback;
        try {
            verifyCodeActivity owner = callback.owner;
            owner.responseBody = response.body.readBody();
            JSONObject jsonResponse = new JSONObject(owner.responseBody);
            boolean success = owner.responseBody.contains("成功");
            if (success) {
                String finalSuccessMessage = successMessage;
                owner.handler.post(new PostTaskRunnable(
                        this,
                        9, finalSuccessMessage));
            } else {
                String error = jsonResponse.optString("msg", "未知错误");
                String errorMsg = "校验失败：" + error;
                // showMessage is called directly here, not through the handler, unlike the posted
                // action that follows.
                owner.showMessage(errorMsg);
                owner.handler.post(new UiActionTask(this, 5));
            }
        } catch (Exception e) {
            // A read or parse failure shows the bare exception message, without the 校验失败： prefix
            // used elsewhere.
            callback.owner.showMessage(e.getMessage());
        }
    }

    @Override
    public void onFailure(IOException e) {
        verifyCodeActivity owner = callback.owner;
        String errorMsg = "校验失败：" + e.getMessage();
        owner.showMessage(errorMsg);
    }
}
