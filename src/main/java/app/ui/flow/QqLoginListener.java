/*
 * Drives the QQ login steps of the fast login screen. onStart shows a spinner, and onCancel and
 * onError close the progress dialog and show a toast. On success it caches the nickname and avatar
 * URL in MMKV and copies the stored open id. It then asks the openid endpoint about the saved
 * access token and hands the reply to QqTokenCallback.
 */
package app.ui.flow;

import com.tencent.tauth.UiError;

import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.person.PersonLoginHelper;
import com.elderex.apps.userLogin.fastLoginActivity;
import com.tencent.mmkv.MMKV;

import util.UrlBuilder;

import java.io.PrintStream;

import org.json.JSONObject;

import app.ui.helper.ToastUtil;

/**
 * Handles the QQ login callbacks of the fast login screen.
 */
public final class QqLoginListener implements PersonLoginHelper.LoginCallback {

    public final fastLoginActivity owner;

    public QqLoginListener(fastLoginActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(JSONObject userInfo) {
        DialogManager.getInstance().showProgress(owner.context, "获取QQ信息");
        String finalAvatarUrl = userInfo.optString("figureurl_2", "");
        PrintStream out = System.out;
        out.println("QQ头像 = " + finalAvatarUrl);
        out.println("QQ登录完成 = " + userInfo);
        MMKV.defaultMMKV().encode("nickname_qq", userInfo.optString("nickname", ""));
        MMKV.defaultMMKV().encode("icon_qq", userInfo.optString("figureurl_2", ""));
        // Copies the value stored under qq_open_id to the key qq_openid; a missing source key
        // gives an empty string.
        MMKV.defaultMMKV().encode("qq_openid", MMKV.defaultMMKV().getString("qq_open_id", ""));
        // The token must already be stored under qq_access_token; if it is absent, the request URL
        // carries an empty token.
        String token = MMKV.defaultMMKV().decodeString("qq_access_token", "");

        // Requests the openid and unionid that belong to the access token
        com.tencent.beacon.event.SharedHelpers.printAndGetClient("QQ的token = ", token, out)
                .get(UrlBuilder.build("https://graph.qq.com/oauth2.0/me?access_token=", token, "&unionid=1"),
                        new QqTokenCallback(owner));

    }

    @Override
    public void onCancel() {
        DialogManager.getInstance().dismissProgress();
        ToastUtil.showToast(owner.context, "登录取消");
    }

    @Override
    public void onStart() {
        DialogManager.getInstance().showSpinner(owner.context, "获取信息中");
    }

    @Override
    public void onError(UiError uiError) {
        DialogManager.getInstance().dismissProgress();
        // The error message is appended to the 登录失败： prefix and shown through the helper.
        com.tencent.beacon.event.SharedHelpers.appendAndToast(new StringBuilder("登录失败："), uiError.errorMessage, owner.context);
    }
}
