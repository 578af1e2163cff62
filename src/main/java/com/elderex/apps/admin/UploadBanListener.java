/*
 * Handles the ban dialog for the activity's package. The negative button shows a "upload banned"
 * toast at once, then sends a GET request with the package name appended to banAppUrl. The reply
 * is discarded through a callback that does nothing.
 */
package com.elderex.apps.admin;

import com.elderex.apps.dialog.DialogManager;

import java.io.IOException;

import download.HttpClient;

import http.HttpResponse;

import app.api.ApiUrls;

import app.ui.helper.ToastUtil;

public final class UploadBanListener implements DialogManager.DialogCallback {
    public final dealAppActivity activity;

    public UploadBanListener(dealAppActivity activity) {
        this.activity = activity;
    }

    @Override // com.elderex.apps.dialog.DialogManager.DialogCallback
    public final void onPositive() {
    }

    @Override // com.elderex.apps.dialog.DialogManager.DialogCallback
    public final void onNeutral() {
    }

    @Override // com.elderex.apps.dialog.DialogManager.DialogCallback
    public final void onNegative() {
        // The toast appears before the request is sent, so it is shown whatever the server
        // answers.
        ToastUtil.show(this.activity.context, "已禁止上传");
        HttpClient.getInstance().get(ApiUrls.banAppUrl + this.activity.packetInfo.getPackageName(), new EmptyResponseCallback());
    }

    /**
     * This callback is static and has empty bodies, so it keeps no reference to the listener or
     * the activity, and it ignores both replies and failures.
     */
    public static final class EmptyResponseCallback implements HttpClient.HttpCallback {
        @Override // download.HttpClient.HttpCallback
        public final void onResponse(HttpResponse response) {
        }

        @Override // download.HttpClient.HttpCallback
        public final void onFailure(IOException e) {
        }
    }
}
