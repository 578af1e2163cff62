/*
 * Confirmation dialog callback whose neutral button removes the app on the server and closes the
 * details page; the other two buttons do nothing.
 */
package com.elderex.apps.apps;

import app.api.ApiUrls;

import com.elderex.apps.dialog.DialogManager;

import download.HttpClient;

import app.ui.helper.ToastUtil;

public final class UninstallDialogCallback implements DialogManager.DialogCallback {
    public final appDetailsActivity activity;

    public UninstallDialogCallback(appDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPositive() {
    }

    /**
     * Removes the app on the server and closes the page
     */
    @Override
    public final void onNeutral() {
        appDetailsActivity activity = this.activity;
        // The toast and finish happen before the request is sent and without waiting for it, and
        // EmptyResponseCallback discards the reply, so a failed removal is not reported.
        ToastUtil.show(activity.context, "移除成功");
        activity.finish();
        HttpClient client = HttpClient.getInstance();
        // The package name is appended directly onto removeAllAppUrl.
        String removeAllAppUrl = ApiUrls.removeAllAppUrl + activity.appPackage.getPackageName();
        EmptyResponseCallback callback = new EmptyResponseCallback();
        client.request(removeAllAppUrl, callback);
    }

    @Override
    public final void onNegative() {
    }
}
