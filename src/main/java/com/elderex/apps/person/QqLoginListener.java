/*
 * Handles the QQ login steps for myAccountActivity. Start shows a spinner, while cancel and error
 * close the progress dialog and show a toast. Success keeps the QQ avatar and nickname on the
 * activity. It then requests the unionid with the access token saved in MMKV, and the reply goes
 * to UnionIdCallback.
 */
package com.elderex.apps.person;

import com.elderex.apps.dialog.DialogManager;
import com.tencent.mmkv.MMKV;

import download.HttpClient;

import com.tencent.tauth.UiError;

import org.json.JSONObject;

import util.UrlBuilder;

import app.account.tasks.UnionIdCallback;

import app.ui.helper.ToastUtil;

/**
 * 回调：QQ登录监听器
 * <p>
 * 获取到 QQ 信息后使用 unionid 方式请求 QQ 信息
 * </p>
 */
public final class QqLoginListener implements PersonLoginHelper.LoginCallback {

    public final myAccountActivity activity;

    public QqLoginListener(myAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject qqInfo) {
        // QQ信息获取成功回调 - 初始存储头像和昵称
        DialogManager.getInstance().showProgress(activity.baseActivity, "获取QQ信息");
        // figureurl_2 is taken as the avatar, and a missing field leaves an empty string.
        String qqAvatarUrl = qqInfo.optString("figureurl_2", "");
        System.out.println("QQ头像 = " + qqAvatarUrl);
        System.out.println("QQ登录完成 = " + qqInfo);
        activity.avatarUrl = qqAvatarUrl;
        activity.nickname = qqInfo.optString("nickname", "");

        // 重新使用unionid方式获取QQ信息
        String qqAccessToken = MMKV.defaultMMKV().decodeString("qq_access_token", "");
        // If no token is stored, an empty token is used and the request is still sent.
        String unionidUrl = UrlBuilder.buildUrl("https://graph.qq.com/oauth2.0/me?access_token=", qqAccessToken, "&unionid=1");
        HttpClient.getInstance().get(unionidUrl, new UnionIdCallback(activity));
    }

    @Override
    public void onCancel() {
        // QQ登录取消回调
        DialogManager.getInstance().dismissProgress();
        ToastUtil.showToast(activity.baseActivity, "登录取消");
    }

    @Override
    public void onStart() {
        // QQ登录开始回调
        DialogManager.getInstance().showSpinner(activity.baseActivity, "获取信息中");
    }

    @Override
    public void onError(UiError errorInfo) {
        // QQ登录失败回调
        DialogManager.getInstance().dismissProgress();
        ToastUtil.showToast(activity.baseActivity, "登录失败：" + errorInfo.errorMessage);
    }
}
