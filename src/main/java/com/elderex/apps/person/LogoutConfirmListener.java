/*
 * Runs the account-deletion request once the second confirmation dialog fires its neutral
 * callback. It puts up a spinner on the activity, then requests the logoff URL, and
 * LogoutRequestCallback handles the reply.
 */
package com.elderex.apps.person;

import com.elderex.apps.dialog.DialogManager;

import download.HttpClient;

import app.api.ApiUrls;

public final class LogoutConfirmListener implements DialogManager.DialogCallback {
    /**
     * Leads back to the activity through LogoutDialogListener.activity.
     */
    public final LogoutDialogListener outer;

    @Override
    public final void onPositive() {
    }

    @Override
    public final void onNegative() {
    }

    public LogoutConfirmListener(LogoutDialogListener logoutdialoglistener) {
        this.outer = logoutdialoglistener;
    }

    @Override
    public final void onNeutral() {
        LogoutDialogListener logoutdialoglistener = this.outer;
        DialogManager.getInstance().showSpinner(logoutdialoglistener.activity.baseActivity, "正在注销账号");
        HttpClient.getInstance().request(ApiUrls.logoffUrl, new LogoutRequestCallback(this));
    }
}
