/*
 * Stand-in for the QQ open SDK (com.tencent.tauth / com.tencent.connect, not served here): a plain
 * sign-in service that lets the app's login and share code run and reports that QQ is not
 * available on this device.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;
import com.tencent.open.utils.Global;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SDK entry point: holds the app id and the session token. Login and share report
 * "QQ not installed" to the listener, since QQ is not available here.
 */
public class Tencent {
    /** Request codes of the SDK's login and share activities. */
    public static final int REQUEST_LOGIN = 11101;
    public static final int REQUEST_QQ_SHARE = 10103;
    public static final int REQUEST_QZONE_SHARE = 10104;

    private static final int ERROR_QQ_NOT_INSTALLED = -6;
    private static volatile boolean permissionGranted;
    private static Tencent instance;

    private final QQToken qqToken;

    private Tencent(String appId) {
        this.qqToken = new QQToken(appId);
    }

    /** One instance per app id, kept for the process. */
    public static synchronized Tencent createInstance(String appId, Context context) {
        Global.setContext(context);
        if (instance == null || !appId.equals(instance.getAppId())) {
            instance = new Tencent(appId);
        }
        return instance;
    }

    /** The user has agreed to the privacy policy; the SDK does nothing before that. */
    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }

    public static boolean isPermissionNotGranted() {
        return !permissionGranted;
    }

    public String getAppId() {
        return qqToken.getAppId();
    }

    public QQToken getQQToken() {
        return qqToken;
    }

    public boolean isSessionValid() {
        return qqToken.isSessionValid();
    }

    /** QQ (or TIM) is never installed for this stand-in. */
    public boolean isQQInstalled(Context context) {
        return false;
    }

    public void setOpenId(Context context, String openId) {
        qqToken.setOpenId(openId);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        qqToken.setAccessToken(accessToken, expiresIn);
    }

    public String getOpenId() {
        return qqToken.getOpenId();
    }

    public String getAccessToken() {
        return qqToken.getAccessToken();
    }

    public long getExpiresIn() {
        return qqToken.getExpireTimeInSecond();
    }

    public void logout(Context context) {
        qqToken.setAccessToken(null, "0");
        qqToken.setOpenId(null);
    }

    private static void notAvailable(IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, permissionGranted ? "未安装QQ" : "未同意隐私协议",
                    "QQ is not available on this device"));
        }
    }

    /** Starts a QQ login; here it fails at once with an error to the listener. Returns -1. */
    public int login(Activity activity, String scope, IUiListener listener) {
        notAvailable(listener);
        return -1;
    }

    /**
     * The SDK opens QQ to share; here the listener gets the error at once, on the caller's thread.
     */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        notAvailable(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        notAvailable(listener);
    }

    /**
     * Passes the result of a QQ login or share activity to the listener: RESULT_OK with error code
     * 0 completes with the JSON response, another code is an error, anything else a cancel.
     * Returns false when there is no listener to tell.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (listener == null) {
            return false;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.onCancel();
            return true;
        }
        if (data == null) {
            listener.onError(new UiError(-6, "onActivityResult intent data is null.", "onActivityResult intent data is null."));
            return true;
        }
        String result = data.getStringExtra("result");
        if (result != null) {
            // Share results carry result=complete|error|cancel and a response.
            String response = data.getStringExtra("response");
            if ("cancel".equals(result)) {
                listener.onCancel();
            } else if ("error".equals(result)) {
                listener.onError(new UiError(-6, "unknown error", response + ""));
            } else if ("complete".equals(result)) {
                try {
                    listener.onComplete(new JSONObject(response == null ? "{\"ret\": 0}" : response));
                } catch (JSONException e) {
                    listener.onError(new UiError(-4, "json error", response + ""));
                }
            }
            return true;
        }
        int errorCode = data.getIntExtra("key_error_code", 0);
        if (errorCode != 0) {
            listener.onError(new UiError(errorCode, data.getStringExtra("key_error_msg"), data.getStringExtra("key_error_detail")));
            return true;
        }
        String response = data.getStringExtra("key_response");
        try {
            listener.onComplete(response == null ? new JSONObject() : new JSONObject(response));
        } catch (JSONException e) {
            listener.onError(new UiError(-4, "服务器返回数据格式有误!", response));
        }
        return true;
    }
}
