/*
 * Receives the result of the cover image upload and posts an AccountCoverUploadTask to the
 * activity's main handler. On success the task carries the uploaded key and flag 1; on failure it
 * carries the error message and flag 0. Progress reports are ignored.
 */
package com.elderex.apps.person;

import app.account.tasks.AccountCoverUploadTask;

import app.cloud.upload.CosUploader;

public final class accountActivity$CoverPickResultListener$CoverUploadCallback implements CosUploader.UploadCallback {
    public final accountActivity$CoverPickResultListener listener;
    public accountActivity$CoverPickResultListener$CoverUploadCallback(accountActivity$CoverPickResultListener listener) { this.listener = listener; }

    @Override
    public void onProgress(long cur, long tot) {}
    @Override public void onSuccess(String key) {
        listener.activity.mainHandler.post(new AccountCoverUploadTask(this, key, 1));
    }
    @Override public void onFailure(String msg) {
        listener.activity.mainHandler.post(new AccountCoverUploadTask(this, msg, 0));
    }
}
