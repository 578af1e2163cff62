/*
 * Stand-in for the QQ open SDK (com.tencent.tauth / com.tencent.connect, not served here): a plain
 * sign-in service that lets the app's login and share code run and reports that QQ is not
 * available on this device.
 */
package com.tencent.tauth;

/** Receives the outcome of a login, share or API request. */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
