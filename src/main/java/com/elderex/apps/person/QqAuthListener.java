/*
 * Handles the QQ authorization result for PersonLoginHelper and forwards it to the helper's
 * loginCallback. On completion it pulls openid, access_token and expires_time from the response
 * and installs them on the shared Tencent object. It then stores what Tencent reports back into
 * MMKV and requests the user profile, whose result reaches the callback through
 * QqAuthListenerProxy. Errors pass straight through, while warnings and cancels both end in
 * onCancel.
 */
package com.elderex.apps.person;

import android.content.Context;
import android.os.Bundle;

import com.tencent.mmkv.MMKV;

import com.tencent.connect.UserInfo;
import com.tencent.open.utils.Global;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public final class QqAuthListener implements IUiListener {
    public final PersonLoginHelper manager;

    public QqAuthListener(PersonLoginHelper manager) {
        this.manager = manager;
    }

    @Override
    public void onError(UiError p0) {
        PersonLoginHelper.LoginCallback loginCallback;
        loginCallback = this.manager.loginCallback;
        if (loginCallback != null) {
            loginCallback.onError(p0);
        }
    }

    @Override
    public void onWarning(int code) {
        PersonLoginHelper.LoginCallback loginCallback;
        loginCallback = this.manager.loginCallback;
        if (loginCallback != null) {
            loginCallback.onCancel();
        }
    }

    @Override
    public void onComplete(Object o) {
        // Called first, before any parsing; unlike the other handlers, this one needs
        // loginCallback to be set.
        this.manager.loginCallback.onStart();
        JSONObject strings = (JSONObject) o;
        // Each field falls back on its own when it is missing. A response without expires_time
        // still keeps its openid and token, and the expiry becomes -1, which is passed on as the
        // text "-1".
        String string = "";
        try {
            string = strings.getString("openid");
        } catch (JSONException ignored) {
        }
        String access_token = "";
        try {
            access_token = strings.getString("access_token");
        } catch (JSONException ignored) {
        }
        Long expires_in = -1L;
        try {
            expires_in = strings.getLong("expires_time");
        } catch (JSONException ignored) {
        }
        long expiresIn = expires_in;

        // 写入 openid
        Context appContext = Global.getContext();
        this.manager.tencent.setOpenId(appContext, string);

        // 写入 access_token 和有效期
        String expiresInText = String.valueOf(expiresIn);
        this.manager.tencent.setAccessToken(access_token, expiresInText);

        String openId = this.manager.tencent.getOpenId();
        String accessToken = this.manager.tencent.getAccessToken();
        long expiresTime = this.manager.tencent.getExpiresIn();

        // The stored values are the ones read back from Tencent, not the parsed ones, so MMKV
        // holds whatever Tencent accepted.
        MMKV.defaultMMKV().encode("qq_open_id", openId);
        MMKV.defaultMMKV().encode("qq_access_token", accessToken);
        MMKV.defaultMMKV().encode("qq_expires_in", expiresTime);

        // 请求用户信息
        PersonLoginHelper.LoginCallback loginCallback = this.manager.loginCallback;
        Tencent tencent = this.manager.tencent;
        UserInfo userInfo = new UserInfo(Global.getContext(), tencent.getQQToken());
        userInfo.getUserInfo(new QqAuthListenerProxy(loginCallback));
    }

    @Override
    public void onCancel() {
        PersonLoginHelper.LoginCallback loginCallback;
        loginCallback = this.manager.loginCallback;
        if (loginCallback != null) {
            loginCallback.onCancel();
        }
    }
}
