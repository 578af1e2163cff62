/*
 * Handles the dialog choices for one app on the review screen, and only the negative button does
 * anything. It shows a spinner on the activity's context, then sends a GET delete request for the
 * activity's package with a fixed reason. The reply text is stored in the activity's responseBody,
 * and the result is posted to the activity's handler. A body containing 成功 posts ActionRunnable
 * code 14. Any other body, or a network failure, posts DealAppRunnable code 2.
 */
package com.elderex.apps.admin;

import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.post.forum.emoji.ActionRunnable;

import java.io.IOException;

import download.HttpClient;

import app.api.ApiUrls;

import admin.handlers.DealAppRunnable;

import http.HttpResponse;

public final class DeleteAppListener implements DialogManager.DialogCallback {
    public final dealAppActivity activity;

    public DeleteAppListener(dealAppActivity activity) {
        this.activity = activity;
    }

    /**
     * Callback of the delete request; ActionRunnable case 14 reaches the listener through outer.
     */
    public abstract class ConfirmCallback implements HttpClient.HttpCallback {
        public final DeleteAppListener outer = DeleteAppListener.this;
    }

    @Override // com.elderex.apps.dialog.DialogManager.DialogCallback
    public final void onPositive() {
    }

    @Override // com.elderex.apps.dialog.DialogManager.DialogCallback
    public final void onNeutral() {
    }

    @Override // com.elderex.apps.dialog.DialogManager.DialogCallback
    public final void onNegative() {
        // The spinner is raised before the request is sent, so it is already showing when either
        // callback runs.
        DialogManager.getInstance().showSpinner(this.activity.context, "正在删除");
        // The package id is appended directly to deleteAppUrl, with the reason query parameter
        // after it. The anonymous ConfirmCallback subclass gives ActionRunnable its path back to
        // this listener.
        HttpClient.getInstance().get(ApiUrls.deleteAppUrl + this.activity.packetInfo.getPackageId() + "&reason=暂不收录该类应用", new ConfirmCallback() {
            @Override // download.HttpClient.HttpCallback
            public final void onResponse(HttpResponse response) {
                try {
                    // The text is kept on the activity so that the runnables posted below, which
                    // run later on the handler's thread, can read it.
                    DeleteAppListener.this.activity.responseBody = response.body.string();
                    // Success is a plain substring test on the whole body, not a parsed status
                    // field.
                    if (DeleteAppListener.this.activity.responseBody.contains("成功")) {
                        DeleteAppListener.this.activity.handler.post(new ActionRunnable(this, 14));
                    } else {
                        DeleteAppListener.this.activity.handler.post(new DealAppRunnable(DeleteAppListener.this.activity, 2));
                    }
                    System.out.println("data = " + DeleteAppListener.this.activity.responseBody);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override // download.HttpClient.HttpCallback
            public final void onFailure(IOException e) {
                // A network failure is reported the same way as a reply without the success text.
                DeleteAppListener.this.activity.handler.post(new DealAppRunnable(DeleteAppListener.this.activity, 2));
            }
        });
    }
}
