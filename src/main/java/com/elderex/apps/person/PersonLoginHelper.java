/*
 * Holds one process-wide QQ login helper created by init2, which must run before login2 or
 * onActivityResultData2, as both throw IllegalStateException otherwise. login2 clears the stored
 * QQ credentials and starts a fresh QQ authorization. The hosting activity forwards the result
 * through onActivityResultData2 to the shared QqAuthListener, which reports back through the
 * loginCallback field.
 */
package com.elderex.apps.person;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import base.BaseActivity;

import com.tencent.mmkv.MMKV;

import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public final class PersonLoginHelper {

    /**
     * Must be set before a login completes: QqAuthListener calls onStart on it without a null
     * check, while its other paths skip a null callback.
     */
    public LoginCallback loginCallback;

    public Tencent tencent;
    public QqAuthListener authListener;

    /**
     * volatile so the double-checked locking in init2 publishes a fully built helper. Later init2
     * calls keep the first instance and ignore their context.
     */
    public static volatile PersonLoginHelper INSTANCE;

    public static void init2(BaseActivity context) {
        if (INSTANCE == null) {
            synchronized (PersonLoginHelper.class) {
                if (INSTANCE == null) {
                    PersonLoginHelper manager = new PersonLoginHelper();
                    // Built with the application context, so the singleton does not hold on to the
                    // passed activity.
                    manager.tencent = Tencent.createInstance("YOUR_QQ_APP_ID", context.getApplicationContext());
                    Tencent.setIsPermissionGranted(true);
                    manager.authListener = new QqAuthListener(manager);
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
        // The saved id, token and expiry are wiped first, so a cancelled or failed login leaves no
        // earlier credentials behind.
        MMKV.defaultMMKV().encode("qq_open_id", "");
        MMKV.defaultMMKV().encode("qq_access_token", "");
        MMKV.defaultMMKV().encode("qq_expires_in", -1L);
        // An existing session is logged out so that the following check can pass and start a new
        // login.
        if (manager.tencent.isSessionValid()) {
            manager.tencent.logout(context.getApplicationContext());
        }
        if (!manager.tencent.isSessionValid()) {
            QqAuthListener listener = manager.authListener;
            // Tencent.login reads the install channel and starts the QQ login with scope "all".
            manager.tencent.login(context, "all", listener);
        }
    }

    public static void onActivityResultData2(int reqCode, int resultCode, Intent data) {
        if (INSTANCE == null) {
            throw new IllegalStateException("QQLoginManager is not initialized, call init() method first.");
        }

        // The SDK routes the result to the listener registered for the request, else to this
        // helper's QqAuthListener: RESULT_OK completes or fails by the intent's extras, any other
        // result code ends in onCancel.
        Tencent.onActivityResultData(reqCode, resultCode, data, INSTANCE.authListener);
    }

    public interface LoginCallback {
        void onSuccess(JSONObject jsonObject);

        void onError(UiError error);

        void onCancel();

        void onStart();
    }
}
