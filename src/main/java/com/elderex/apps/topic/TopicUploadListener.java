/*
 * Forwards each upload callback to the add-topic activity's handler. Failure posts
 * TopicUploadResultRunnable kind 0, success posts kind 1, and progress posts an
 * UploadProgressRunnable.
 */
package com.elderex.apps.topic;

import app.cloud.upload.CosUploader;

public final class TopicUploadListener implements CosUploader.UploadCallback {
    public final addTopicActivity activity;

    public TopicUploadListener(addTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(String str) {
        this.activity.handler.post(new TopicUploadResultRunnable(this, str, 0));
    }

    @Override
    public final void onProgress(long j, long j2) {
        this.activity.handler.post(new UploadProgressRunnable(j, j2));
    }

    @Override
    public final void onSuccess(String str) {
        this.activity.handler.post(new TopicUploadResultRunnable(this, str, 1));
    }
}
