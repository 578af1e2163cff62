/*
 * Receives results from a CosUploader upload and posts them to the activity's handler as
 * PostUiRunnable tasks, using mode 0 for failures and 1 for success; progress reports are ignored.
 */
package com.elderex.apps.post.app;

import app.cloud.upload.CosUploader;

public final class UploadCallback implements CosUploader.UploadCallback {
    public final detailsActivity activity;

    @Override
    public final void onFailure(String message) {
        activity.handler.post(new PostUiRunnable(this, message, 0));
    }

    public UploadCallback(detailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgress(long current, long total) {
    }

    @Override
    public final void onSuccess(String objectUrl) {
        activity.handler.post(new PostUiRunnable(this, objectUrl, 1));
    }
}
