/*
 * Stand-in for the QQ open SDK (com.tencent.tauth / com.tencent.connect, not served here): a plain
 * sign-in service that lets the app's login and share code run and reports that QQ is not
 * available on this device.
 */
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/** Asks QQ for the signed-in user's profile; without QQ there is no session to ask with. */
public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(IUiListener listener) {
        if (listener == null) {
            return;
        }
        if (token == null || !token.isSessionValid()) {
            listener.onError(new UiError(-1, "未登录QQ", "no valid QQ session"));
            return;
        }
        // The SDK asks QQ's server; here even a valid session errs.
        listener.onError(new UiError(-6, "QQ不可用", "QQ is not available on this device"));
    }
}
