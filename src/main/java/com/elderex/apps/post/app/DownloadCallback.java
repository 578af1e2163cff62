/*
 * Upload callback that passes results to the fragment's handler thread. Each success or failure is
 * wrapped in an UploadResultRunnable with the message, flag 1 for success and 0 for failure.
 * Progress reports are ignored.
 */
package com.elderex.apps.post.app;

import app.cloud.upload.CosUploader;

public final class DownloadCallback implements CosUploader.UploadCallback {
    public final baseInfoFragment fragment;

    public DownloadCallback(baseInfoFragment baseInfoFragment) {
        this.fragment = baseInfoFragment;
    }

    @Override
    public void onSuccess(String str) {
        this.fragment.handler.post(new UploadResultRunnable(this, str, 1));
    }

    @Override
    public void onFailure(String str) {
        this.fragment.handler.post(new UploadResultRunnable(this, str, 0));
    }

    @Override
    public void onProgress(long j, long j2) {
    }
}
