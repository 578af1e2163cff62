package app.ui.flow;

import callbacks.BaseCallback;

import com.elderex.apps.userLogin.verifyCodeActivity;

/**
 * Holds the verification code screen for the verification response handling.
 */
public final class VerifyCodeCallback extends BaseCallback {

    /**
     * The screen is kept here so VerifyCodeResponseCallback can reach it.
     */
    public final verifyCodeActivity owner;
    // The same screen, under the name PostTaskRunnable reads.
    public final verifyCodeActivity activity;

    public VerifyCodeCallback(verifyCodeActivity owner) {
        this.owner = owner;
        this.activity = owner;
    }
}
