/*
 * Relays the outcome of the QQ user-info request to the LoginCallback captured when that request
 * was made. A completed result is cast to JSONObject for onSuccess.
 */
package com.elderex.apps.person;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public final class QqAuthListenerProxy implements IUiListener {
    public final PersonLoginHelper.LoginCallback callback;

    public QqAuthListenerProxy(PersonLoginHelper.LoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onComplete(Object o) {
        PersonLoginHelper.LoginCallback loginCallback = this.callback;
        // A null callback turns every relay into a no-op.
        if (loginCallback != null) {
            loginCallback.onSuccess((JSONObject) o);
        }
    }

    @Override
    public void onError(UiError p0) {
        PersonLoginHelper.LoginCallback loginCallback = this.callback;
        if (loginCallback != null) {
            loginCallback.onError(p0);
        }
    }

    @Override
    public void onCancel() {
        PersonLoginHelper.LoginCallback loginCallback = this.callback;
        if (loginCallback != null) {
            loginCallback.onCancel();
        }
    }

    /**
     * Warnings are dropped here, unlike in QqAuthListener, which turns them into onCancel.
     */
    @Override
    public void onWarning(int code) {
    }
}
