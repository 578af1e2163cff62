/*
 * Handles the HTTP answer that carries the QQ unionid. It strips the callback( ) wrapper, parses
 * the JSON, stores a non-empty unionid in the default MMKV under uid_qq, and posts UiActionTask
 * kind 0 to the activity's handler. Every failure path closes the progress dialog and shows a
 * toast through that handler.
 */
package app.ui.flow;

import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.userLogin.fastLoginActivity;
import com.tencent.mmkv.MMKV;

import org.json.JSONObject;

import java.io.IOException;

import app.ui.helper.ToastUtil;
import download.HttpClient;
import http.HttpResponse;

/**
 * Answer of QQ's openid/unionid request ("callback( {...} );"): the unionid is stored as the QQ
 * uid, then UiActionTask 0 logs in with it through the uuid login.
 */
public final class QqTokenCallback implements HttpClient.HttpCallback {
    public final fastLoginActivity activity;

    public QqTokenCallback(fastLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(HttpResponse response) {
        try {
            // Removing the wrapper turns callback( {...} ); into plain JSON; a body without the
            // wrapper is parsed as it is.
            String body = response.body.string().replace("callback(", "").replace(");", "").trim();
            System.out.println("获取unionid返回 = " + body);
            JSONObject json = new JSONObject(body);
            String unionId = json.optString("unionid", "");
            // An empty or absent unionid counts as a failure, reported with error_description or,
            // failing that, 未知错误.
            if (unionId.isEmpty()) {
                fail(json.optString("error_description", "未知错误"));
                return;
            }
            MMKV.defaultMMKV().encode("uid_qq", unionId);
            activity.handler.post(new UiActionTask(this, 0));
        } catch (Exception e) {
            fail(e.getMessage());
        }
    }

    @Override
    public void onFailure(IOException e) {
        fail(e.getMessage());
    }

    private void fail(String message) {
        activity.handler.post(() -> {
            DialogManager.getInstance().dismissProgress();
            ToastUtil.showToast(activity.context, "登录失败：" + message);
        });
    }
}
