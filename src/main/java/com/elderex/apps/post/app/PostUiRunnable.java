/*
 * Runs an UploadCallback result on the activity's handler; mode 0 handles a failure, and any other
 * mode handles a success.
 */
package com.elderex.apps.post.app;

import base.BaseActivity;

import com.elderex.apps.dialog.DialogManager;

public final class PostUiRunnable implements Runnable {
    public final int mode;
    public final UploadCallback callback;
    public final String message;

    public PostUiRunnable(UploadCallback callback, String message, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.message = message;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                UploadCallback uploadCallback = callback;
                uploadCallback.getClass();

                // On failure the progress dialog is closed first, then the message, prefixed with
                // '上传失败：', is passed to appendAndToast with the activity's context.
                DialogManager.getInstance().dismissProgress();
                String errorMessage = message;
                BaseActivity context = uploadCallback.activity.activity;
                com.tencent.beacon.event.SharedHelpers.appendAndToast(new StringBuilder("上传失败："), errorMessage, context);
                break;
            default:
                detailsActivity activity = callback.activity;
                // On success the message is the uploaded object's URL; it is stored as the package
                // icon before submitInfo runs, so the icon has to be set first.
                activity.packageInfo.setIcon(message);
                activity.submitInfo();
                break;
        }
    }
}
