/*
 * Dialog callback in which only the negative button acts: it shows a toast and sends the app's
 * package name to banAppUrl. The reply body is stored in the activity's responseData and printed,
 * and a failed request is ignored.
 */
package com.elderex.apps.apps;

import app.api.ApiUrls;

import com.elderex.apps.dialog.DialogManager;

import download.HttpClient;

import java.io.IOException;

import http.HttpResponse;

import app.ui.helper.ToastUtil;

public final class UploadDialogCallback implements DialogManager.DialogCallback {
    public final appDetailsActivity activity;

    public UploadDialogCallback(appDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPositive() {
    }

    @Override
    public final void onNeutral() {
    }

    /**
     * Call back for permanent ban
     */
    @Override
    public final void onNegative() {
        appDetailsActivity activity = this.activity;
        // The toast is shown before the request is sent, so it appears whatever the server
        // answers.
        ToastUtil.show(activity.context, "已禁止上传");
        HttpClient.getInstance().request(ApiUrls.banAppUrl + activity.appPackage.getPackageName(), new HttpClient.HttpCallback() {
            @Override
            public final void onResponse(HttpResponse response) {
                try {
                    // The anonymous callback reaches the activity through
                    // UploadDialogCallback.this, so it keeps the dialog callback, and through it
                    // the activity, referenced until the reply arrives.
                    UploadDialogCallback.this.activity.responseData = response.body.string();
                    System.out.println("data = " + UploadDialogCallback.this.activity.responseData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public final void onFailure(IOException iOException) {
            }
        });
    }
}
