/*
 * Handles the answer of the uuid login that follows a QQ sign-in. A body containing 登录成功 has
 * data.user and data.token saved. Then, on the activity's handler, a page refresh is broadcast, a
 * toast is shown, the progress dialog is closed and the screen is finished. Any other body, parse
 * error or network failure closes the progress and shows the reason.
 */
package app.ui.flow;

import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.userLogin.fastLoginActivity;

import org.json.JSONObject;

import java.io.IOException;

import app.session.UserBroadcaster;
import app.session.UserSession;
import app.ui.helper.ToastUtil;
import download.HttpClient;
import http.HttpResponse;

/**
 * Answer of the uuid login after a QQ sign-in: a body with "登录成功" saves the user and token
 * and closes the quick login screen; anything else closes the progress and shows the reason.
 */
public final class QqUuidLoginCallback implements HttpClient.HttpCallback {
    public final fastLoginActivity activity;

    public QqUuidLoginCallback(fastLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(HttpResponse response) {
        try {
            String body = response.body.string();
            JSONObject json = new JSONObject(body);
            // Success is judged by this text appearing anywhere in the body, not by a status
            // field. Because the JSON is parsed first, a non-JSON body goes to the catch even if
            // it contains the text.
            if (body.contains("登录成功")) {
                // getJSONObject throws when data is missing, which lands in the catch and shows
                // that exception's message.
                JSONObject data = json.getJSONObject("data");
                UserSession.saveUserInfo(data.optString("user"), data.optString("token"));
                activity.handler.post(() -> {
                    UserBroadcaster.broadcastPageRefresh(activity.context);
                    ToastUtil.show(activity.context, "登录成功");
                    DialogManager.getInstance().dismissProgress();
                    activity.finish();
                });
            } else {
                showError(json.optString("msg", "未知错误"));
            }
        } catch (Exception e) {
            showError(e.getMessage());
        }
    }

    @Override
    public void onFailure(IOException e) {
        showError(e.getMessage());
    }

    private void showError(String message) {
        activity.handler.post(() -> {
            DialogManager.getInstance().dismissProgress();
            ToastUtil.show(activity.context, "登录失败：" + message);
        });
    }
}
