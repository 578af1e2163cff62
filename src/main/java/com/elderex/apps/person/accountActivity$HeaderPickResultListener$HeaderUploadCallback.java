/*
 * Receives the result of the avatar image upload and posts an AccountAvatarUploadTask to the
 * activity's main handler. On success the task carries the uploaded key and flag 0; on failure it
 * carries the error message and flag 1, the opposite of the cover callback's flags. Progress is
 * ignored.
 */
package com.elderex.apps.person;

import app.account.tasks.AccountAvatarUploadTask;

import app.cloud.upload.CosUploader;

public final class accountActivity$HeaderPickResultListener$HeaderUploadCallback implements CosUploader.UploadCallback {
    public final accountActivity$HeaderPickResultListener listener;
    public accountActivity$HeaderPickResultListener$HeaderUploadCallback(accountActivity$HeaderPickResultListener l) { this.listener = l; }

    @Override
    public void onProgress(long c, long t) {}
    @Override public void onSuccess(String key) {
        listener.activity.mainHandler.post(new AccountAvatarUploadTask(this, key, 0));
    }
    @Override public void onFailure(String msg) {
        listener.activity.mainHandler.post(new AccountAvatarUploadTask(this, msg, 1));
    }
}
