package com.elderex.apps.person;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import base.BaseActivity;

import com.tencent.mmkv.MMKV;

import java.io.File;

import o00o0OO.OooOOO0_2;

import o00o0o0o.OooOO0O_2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide holder of the QQ SDK instance and its auth listener. init2 must run before login2
 * or onActivityResultData2, which throw IllegalStateException otherwise.
 */
public final class PersonLoginHelper {

    public LoginCallback loginCallback;

    public o00oO0O0.OooO0Oo_2 tencent;
    public QqAuthListener authListener;

    /**
     * volatile so that the double-checked creation in init2 publishes a fully built instance to
     * other threads.
     */
    public static volatile PersonLoginHelper INSTANCE;

    public static void init2(BaseActivity context) {
        if (INSTANCE == null) {
            synchronized (PersonLoginHelper.class) {
                if (INSTANCE == null) {
                    PersonLoginHelper manager = new PersonLoginHelper();
                    // The application context is used so the singleton keeps no reference to the
                    // activity.
                    manager.tencent = o00oO0O0.OooO0Oo_2.OooO0OO(context.getApplicationContext(), "YOUR_QQ_APP_ID");
                    o00oO0O0.OooO0Oo_2.OooO0oo();
                    manager.authListener = new QqAuthListener(manager);
                    // INSTANCE is assigned last, so no reader sees a manager without tencent and
                    // authListener.
                    INSTANCE = manager;
                }
            }
        }
    }

    public static void login2(Activity context) {
        if (INSTANCE == null) {
            throw new IllegalStateException("QQLoginManager is not initialized, call init() method first.");
        }
        PersonLoginHelper manager = INSTANCE;
        // The stored values are cleared first, so a failed or cancelled login leaves no earlier
        // account's token behind. The -1 matches the default expiry in QqAuthListener.
        MMKV.OooO0oO().OooOO0O("qq_open_id", "");
        MMKV.OooO0oO().OooOO0O("qq_access_token", "");
        MMKV.OooO0oO().OooOO0("qq_expires_in", -1L);
        // When this check holds, the SDK call below runs first. Login starts only if the check no
        // longer holds afterwards; otherwise login2 returns without starting one.
        if (manager.tencent.OooO0o()) {
            context.getApplicationContext();
            manager.tencent.OooO0oO();
        }
        if (!manager.tencent.OooO0o()) {
            QqAuthListener listener = manager.authListener;
            sdk.log.OooO00o_2.OooO0oO("openSDK_LOG.Tencent", "login() with activity, scope is all");
            o00oO0O0.OooO0Oo_2.OooO00o("login_scope", "scope", "all");
            OooOOO0_2 qqAuth = manager.tencent.OooO00o;
            sdk.log.OooO00o_2.OooO0oO("openSDK_LOG.QQAuth", "login()");
            sdk.log.OooO00o_2.OooO0oO("openSDK_LOG.QQAuth", "-->login activity: " + context);
            // 读取安装包中的渠道号
            try {
                String apkPath = OooOO0O_2.OooO0OO(context);
                if (apkPath != null) {
                    String channelId = o00o0o0o.OooO0o0_2.OooO00o(new File(apkPath));
                    if (!TextUtils.isEmpty(channelId)) {
                        sdk.log.OooO00o_2.OooO("openSDK_LOG.QQAuth", "-->login channelId: " + channelId);
                        sdk.log.OooO00o_2.OooO0oO("openSDK_LOG.QQAuth", "loginWithOEM");
                        o00o0OOO.OooO0O0_2.OooO0o0 = true;
                        String channelValue = channelId.equals("") ? "null" : channelId;
                        o00o0OOO.OooO0O0_2.OooO0OO = channelId.equals("") ? "null" : channelId;
                        o00o0OOO.OooO0O0_2.OooO0O0 = channelValue;
                        o00o0OOO.OooO0O0_2.OooO0Oo_4 = "null";
                        // The return skips the plain login below, so exactly one login call is
                        // made.
                        qqAuth.OooO00o.OooO0oO(context, listener);
                        return;
                    }
                }
            } catch (Throwable e) {
                sdk.log.OooO00o_2.OooO0o0("openSDK_LOG.QQAuth", "-->login get channel id exception.", e);
            }
            sdk.log.OooO00o_2.OooO0OO("openSDK_LOG.QQAuth", "-->login channelId is null ");
            // The flag is reset so that an earlier OEM login does not carry over.
            o00o0OOO.OooO0O0_2.OooO0o0 = false;
            qqAuth.OooO00o.OooO0oO(context, listener);
        }
    }

    /**
     * Takes the arguments of onActivityResult and routes the result to a listener. It prefers one
     * registered for the request code's action and falls back to the helper's QqAuthListener.
     */
    public static void onActivityResultData2(int reqCode, int resultCode, Intent data) {
        if (INSTANCE == null) {
            throw new IllegalStateException("QQLoginManager is not initialized, call init() method first.");
        }

        o00oO0O0.OooO0OO_2 listener = INSTANCE.authListener;
        sdk.log.OooO00o_2.OooO0oO("openSDK_LOG.Tencent", "onActivityResultData() reqcode = " + reqCode + ", resultcode = " + resultCode + ", data = null ? " + (data == null) + ", listener = null ? " + (listener == null));
        o00oO0O0.OooO0Oo_2.OooO00o("onActivityResultData", "requestCode", reqCode, "resultCode", resultCode);
        // 查找该请求登记的回调
        o00o0OOO.OooO0o0_2 listenerManager = o00o0OOO.OooO0o0_2.OooO00o();
        sdk.log.OooO00o_2.OooO0oO("openSDK_LOG.UIListenerManager", "onActivityResult req=" + reqCode + " res=" + resultCode);
        String requestAction = OooOO0O_2.OooO0O0(reqCode);
        o00oO0O0.OooO0OO_2 registeredListener;
        if (requestAction == null) {
            sdk.log.OooO00o_2.OooO0Oo("openSDK_LOG.UIListenerManager", "getListner action is null! rquestCode=" + reqCode);
            registeredListener = null;
        } else {
            registeredListener = listenerManager.OooO0O0(requestAction);
        }
        // With no registered listener, the auth listener is used. These request codes are only
        // logged and then handled the same way.
        if (registeredListener == null) {
            if (listener == null) {
                sdk.log.OooO00o_2.OooO0Oo("openSDK_LOG.UIListenerManager", "onActivityResult can't find the listener");
                return;
            }
            if (reqCode == 11101) {
                sdk.log.OooO00o_2.OooO0Oo("openSDK_LOG.UIListenerManager", "\u767b\u5f55\u7684\u63a5\u53e3\u56de\u8c03\u4e0d\u80fd\u91cd\u65b0\u6784\u5efa\uff0c\u6682\u65f6\u65e0\u6cd5\u63d0\u4f9b\uff0c\u5148\u8bb0\u5f55\u4e0b\u6765\u8fd9\u79cd\u60c5\u51b5\u662f\u5426\u5b58\u5728");
            } else if (reqCode == 11105) {
                sdk.log.OooO00o_2.OooO0Oo("openSDK_LOG.UIListenerManager", "Social Api \u7684\u63a5\u53e3\u56de\u8c03\u9700\u8981\u4f7f\u7528param\u6765\u91cd\u65b0\u6784\u5efa\uff0c\u6682\u65f6\u65e0\u6cd5\u63d0\u4f9b\uff0c\u5148\u8bb0\u5f55\u4e0b\u6765\u8fd9\u79cd\u60c5\u51b5\u662f\u5426\u5b58\u5728");
            } else if (reqCode == 11106) {
                sdk.log.OooO00o_2.OooO0Oo("openSDK_LOG.UIListenerManager", "Social Api \u7684H5\u63a5\u53e3\u56de\u8c03\u9700\u8981\u4f7f\u7528param\u6765\u91cd\u65b0\u6784\u5efa\uff0c\u6682\u65f6\u65e0\u6cd5\u63d0\u4f9b\uff0c\u5148\u8bb0\u5f55\u4e0b\u6765\u8fd9\u79cd\u60c5\u51b5\u662f\u5426\u5b58\u5728");
            }
        } else {
            listener = registeredListener;
        }

        // -1 is Activity.RESULT_OK. Any other result code ends in onCancel.
        if (resultCode == -1) {
            if (data == null) {
                // A missing intent is reported with code -6 and no further callback.
                com.tencent.beacon.event.OooO00o_2.OooOOOo(-6, "onActivityResult intent data is null.", "onActivityResult intent data is null.", listener);
                return;
            }
            String action = data.getStringExtra("key_action");
            JSONObject obj;
            int errorCode2;
            // For login, error code 0 means success. A null response still completes with an empty
            // JSON object, and a response that fails to parse is reported with -4.
            if ("action_login".equals(action)) {
                errorCode2 = data.getIntExtra("key_error_code", 0);
                if (errorCode2 == 0) {
                    String response = data.getStringExtra("key_response");
                    if (response != null) {
                        try {
                            JSONObject jsonResponse = o00o0o0o.OooOOO0_2.OooOOo(response);
                            listener.onComplete(jsonResponse);
                            return;
                        } catch (JSONException e) {
                            com.tencent.beacon.event.OooO00o_2.OooOOOo(-4, "服务器返回数据格式有误!", response, listener);
                            sdk.log.OooO00o_2.OooO0o0("openSDK_LOG.UIListenerManager", "OpenUi, onActivityResult, json error", e);
                            return;
                        }
                    }
                    sdk.log.OooO00o_2.OooO0OO("openSDK_LOG.UIListenerManager", "OpenUi, onActivityResult, onComplete");
                    obj = new JSONObject();
                    listener.onComplete(obj);
                    return;
                }
                sdk.log.OooO00o_2.OooO0Oo("openSDK_LOG.UIListenerManager", "OpenUi, onActivityResult, onError = " + errorCode2);
                // A non-zero code is reported along with the message and detail extras from the
                // intent.
                com.tencent.beacon.event.OooO00o_2.OooOOOo(errorCode2, data.getStringExtra("key_error_msg"), data.getStringExtra("key_error_detail"), listener);
                return;
            } else if ("action_share".equals(action) || "action_request_avatar".equals(action) || "action_request_dynamic_avatar".equals(action) || "action_request_set_emotion".equals(action) || "guildOpen".equals(action)) {
                String result = data.getStringExtra("result");
                String response2 = data.getStringExtra("response");
                if (!"cancel".equals(result)) {
                    if ("error".equals(result)) {
                        listener.OooO00o(new o00oO0O0.OooO0o0_2(-6, "unknown error", response2 + ""));
                        return;
                    } else if ("complete".equals(result)) {
                        if (response2 == null) {
                            // A completed action with no body is reported as {"ret": 0}.
                            response2 = "{\"ret\": 0}";
                        }
                        try {
                            JSONObject jsonResponseShare = new JSONObject(response2);
                            listener.onComplete(jsonResponseShare);
                            return;
                        } catch (JSONException e2) {
                            sdk.log.OooO00o_2.OooO0o0("openSDK_LOG.UIListenerManager", "JSONException", e2);
                            listener.OooO00o(new o00oO0O0.OooO0o0_2(-4, "json error", response2 + ""));
                            return;
                        }
                    } else {
                        return;
                    }
                }
            } else if ("action_common_channel".equals(action)) {
                int errorCode3 = data.getIntExtra("key_error_code", 0);
                if (errorCode3 == 0) {
                    String response3 = data.getStringExtra("response");
                    if (response3 != null) {
                        try {
                            String message = data.getStringExtra("message");
                            JSONObject jsonResponseCommon = o00o0o0o.OooOOO0_2.OooOOo(response3);
                            jsonResponseCommon.put("message", message);
                            listener.onComplete(jsonResponseCommon);
                            return;
                        } catch (JSONException e1) {
                            com.tencent.beacon.event.OooO00o_2.OooOOOo(-4, "服务器返回数据格式有误!", response3, listener);
                            return;
                        }
                    }
                    listener.onComplete(new JSONObject());
                    return;

                }
                com.tencent.beacon.event.OooO00o_2.OooOOOo(errorCode3, data.getStringExtra("key_error_msg"), data.getStringExtra("key_error_detail"), listener);
                return;
            } else {
                errorCode2 = data.getIntExtra("key_error_code", 0);
                if (errorCode2 == 0) {
                    String response4 = data.getStringExtra("key_response");
                    if (response4 != null) {
                        try {
                            JSONObject jsonResponse2 = o00o0o0o.OooOOO0_2.OooOOo(response4);
                            listener.onComplete(jsonResponse2);
                            return;
                        } catch (JSONException e12) {
                            com.tencent.beacon.event.OooO00o_2.OooOOOo(-4, "服务器返回数据格式有误!", response4, listener);
                            return;
                        }
                    }
                    listener.onComplete(new JSONObject());
                    return;

                }
                com.tencent.beacon.event.OooO00o_2.OooOOOo(errorCode2, data.getStringExtra("key_error_msg"), data.getStringExtra("key_error_detail"), listener);
                return;
            }
        }
        // Reached for result codes other than -1 and for share-type results of "cancel".
        listener.onCancel();
    }

    public interface LoginCallback {
        void onSuccess(JSONObject jsonObject);

        void onError(o00oO0O0.OooO0o0_2 error);

        void onCancel();

        void onStart();
    }
}
