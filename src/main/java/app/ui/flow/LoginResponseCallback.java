/*
 * Turns the login reply into either a saved session or an error for the login screen. The raw body
 * is kept on the activity and judged by whether it contains 登录成功. On success the user, token and
 * sign-in day count go to UserSession and UI action 1 is posted; otherwise PostTaskRunnable action
 * 7 carries the message.
 */
package app.ui.flow;

import app.forum.listeners.PostTaskRunnable;
import app.session.UserSession;

import com.elderex.apps.userLogin.loginActivity;

import download.HttpClient;

import java.io.IOException;

import http.HttpResponse;

import org.json.JSONObject;

/**
 * Handles the response of the login request.
 */
public final class LoginResponseCallback implements HttpClient.HttpCallback {

    public final loginActivity owner;

    public LoginResponseCallback(loginActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(HttpResponse response) {
        try {
            owner.responseBody = response.body.readBody();
            // Parsing comes before the success test, so a body that is not JSON goes to the catch
            // block, and its exception message is shown through action 7.
            JSONObject jsonResponse = new JSONObject(owner.responseBody);
            boolean success = owner.responseBody.contains("登录成功");
            if (success) {
                JSONObject data = jsonResponse.getJSONObject("data");
                String user = data.optString("user");
                String token = data.optString("token");
                UserSession.saveUserInfo(user, token);
                JSONObject dbData = data.getJSONObject("signDays");
                // A missing count inside signDays gives -1; a missing signDays object throws and
                // takes the error path.
                int signDays = dbData.optInt("signDays", -1);
                UserSession.currentUser.setSignDays(signDays);
                owner.handler.post(new UiActionTask(this, 1));
            } else {
                String error = jsonResponse.optString("msg", "未知错误");
                owner.handler.post(new PostTaskRunnable(owner, 7, error));
            }
        } catch (Exception e) {
            String errorMsg = e.getMessage();
            owner.handler.post(new PostTaskRunnable(owner, 7, errorMsg));
        }
    }

    @Override
    public void onFailure(IOException e) {
        String msg = e.getMessage();
        owner.handler.post(new PostTaskRunnable(owner, 7, msg));
    }
}
