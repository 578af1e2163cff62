package com.elderex.apps.person;

import android.content.Context;
import android.os.Bundle;

import com.tencent.mmkv.MMKV;

import java.util.concurrent.RejectedExecutionException;

import o00o0OO.OooOOO0_2;

import o00o0o0o.OooOO0o_2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the outcome of the QQ login started by PersonLoginHelper. On success it stores the token
 * and then requests the user profile.
 */
public final class QqAuthListener implements o00oO0O0.OooO0OO_2 {
    public final PersonLoginHelper manager;

    public QqAuthListener(PersonLoginHelper manager) {
        this.manager = manager;
    }

    /**
     * The error and cancel paths forward to the login callback only when one is set.
     */
    @Override
    public void OooO00o(o00oO0O0.OooO0o0_2 p0) {
        PersonLoginHelper.LoginCallback loginCallback;
        loginCallback = this.manager.loginCallback;
        if (loginCallback != null) {
            loginCallback.onError(p0);
        }
    }

    @Override
    public void OooO0O0() {
        PersonLoginHelper.LoginCallback loginCallback;
        loginCallback = this.manager.loginCallback;
        if (loginCallback != null) {
            loginCallback.onCancel();
        }
    }

    @Override
    public void onComplete(Object o) {
        // onStart is reported before any token parsing or storing.
        this.manager.loginCallback.onStart();
        JSONObject strings = (JSONObject) o;
        String string = "";
        // A missing field leaves its default: an empty openid or token, and an expiry of -1.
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
        sdk.log.OooO00o_2.OooO0oO("openSDK_LOG.Tencent", "setOpenId() --start");
        o00oO0O0.OooO0Oo_2.OooO00o("setOpenId");
        Context appContext = o00o0o0o.OooO0oO_2.OooO0O0;
        OooOOO0_2 qqAuth = this.manager.tencent.OooO00o;
        sdk.log.OooO00o_2.OooO0oO("openSDK_LOG.QQAuth", "setOpenId() --start");
        o00o0OO.OooO0o_2 token = qqAuth.OooO0O0;
        token.OooOO0(string);
        o00Ooo0O.OooO00o_2.OooOOO0(appContext, token);
        sdk.log.OooO00o_2.OooO0oO("openSDK_LOG.QQAuth", "setOpenId() --end");
        sdk.log.OooO00o_2.OooO0oO("openSDK_LOG.Tencent", "setOpenId() --end");

        // 写入 access_token 和有效期
        String expiresInText = String.valueOf(expiresIn);
        sdk.log.OooO00o_2.OooO0oO("openSDK_LOG.Tencent", "setAccessToken(), expiresIn = " + expiresInText);
        o00oO0O0.OooO0Oo_2.OooO00o("setAccessToken");
        OooOOO0_2 tokenAuth = this.manager.tencent.OooO00o;
        sdk.log.OooO00o_2.OooO0oO("openSDK_LOG.QQAuth", "setAccessToken(), validTimeInSecond = " + expiresInText);
        tokenAuth.OooO0O0.OooO(access_token, expiresInText);

        // These values are read back from the SDK token rather than from the response. MMKV
        // therefore stores what the SDK holds after the two setters.
        String openId = this.manager.tencent.OooO00o.OooO0O0.OooO0OO;
        sdk.log.OooO00o_2.OooO0oO("openSDK_LOG.Tencent", "getOpenId() openid= " + openId);
        o00oO0O0.OooO0Oo_2.OooO00o("getOpenId");
        String accessToken = this.manager.tencent.OooO00o.OooO0O0.OooO0O0;
        sdk.log.OooO00o_2.OooO0oO("openSDK_LOG.Tencent", "getAccessToken()");
        o00oO0O0.OooO0Oo_2.OooO00o("getAccessToken");
        long expiresTime = this.manager.tencent.OooO00o.OooO0O0.OooO0Oo;
        sdk.log.OooO00o_2.OooO0oO("openSDK_LOG.Tencent", "getExpiresIn() expiresin= " + expiresTime);
        o00o0Ooo.OooO0O0_2.OooO00o().OooO0O0("getExpiresIn", expiresTime, "");

        // login2 clears these same keys before every login attempt.
        MMKV.OooO0oO().OooOO0O("qq_open_id", openId);
        MMKV.OooO0oO().OooOO0O("qq_access_token", accessToken);
        MMKV.OooO0oO().OooOO0("qq_expires_in", expiresTime);

        // 请求用户信息
        PersonLoginHelper.LoginCallback loginCallback = this.manager.loginCallback;
        o00oO0O0.OooO0Oo_2 tencent = this.manager.tencent;
        sdk.log.OooO00o_2.OooO0oO("openSDK_LOG.Tencent", "getQQToken()");
        o00oO0O0.OooO0Oo_2.OooO00o("getQQToken");
        o00o0OO.OooO0o_2 qqToken = tencent.OooO00o.OooO0O0;
        o00o0OOO.OooO0O0_2 userInfo = new o00o0O0O.OooO00o_2(qqToken);
        QqAuthListenerProxy proxy = new QqAuthListenerProxy(loginCallback);
        Bundle params = userInfo.OooO0O0();
        o00o0OOO.OooO0O0_2.OooO00o_2 requestListener = new o00o0OOO.OooO0O0_2.OooO00o_2(proxy);
        Context requestContext = o00o0o0o.OooO0oO_2.OooO0O0;
        sdk.log.OooO00o_2.OooO0oO("openSDK_LOG.HttpUtils", "OpenApi requestAsync");
        // The profile request runs asynchronously, and its result reaches the login callback
        // through QqAuthListenerProxy.
        o00o0o0o.OooO00o_2 request = new o00o0o0o.OooO00o_2(qqToken, requestContext, "user/get_simple_userinfo",
                params, "GET", requestListener);
        try {
            // If the executor rejects the task, nothing is sent and no callback follows onStart.
            OooOO0o_2.OooO00o.execute(request);
        } catch (RejectedExecutionException ignored) {
        }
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
