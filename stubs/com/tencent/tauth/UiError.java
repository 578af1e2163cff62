/*
 * Stand-in for the QQ open SDK (com.tencent.tauth / com.tencent.connect, not served here): a plain
 * sign-in service that lets the app's login and share code run and reports that QQ is not
 * available on this device.
 */
package com.tencent.tauth;

/** An error reported to an IUiListener: a code, a message and a detail. */
public class UiError {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }

    @Override
    public String toString() {
        return "errorCode: " + errorCode + ", errorMsg: " + errorMessage + ", errorDetail: " + errorDetail;
    }
}
