/*
 * Applies the outcome of one picture upload to the fragment. Kind 0 closes the alert dialog and
 * shows the failure text as a toast. Any other kind treats message as the uploaded URL.
 */
package com.elderex.apps.post.app;

import com.elderex.apps.dialog.DialogManager;

import app.ui.helper.ToastUtil;

public final class UploadResultRunnable implements Runnable {
    public final int kind;
    public final com.elderex.apps.post.app.DownloadCallback owner;
    public final String message;

    public UploadResultRunnable(com.elderex.apps.post.app.DownloadCallback downloadCallback, String str, int i) {
        this.kind = i;
        this.owner = downloadCallback;
        this.message = str;
    }

    public final void run() {
        switch (this.kind) {
            case 0:
                com.elderex.apps.post.app.DownloadCallback downloadCallback = this.owner;
                DialogManager.getInstance().dismissAlertDialog();
                ToastUtil.showToast(downloadCallback.fragment.activity, "上传失败：" + this.message);
                return;
            default:
                baseInfoFragment fragment = this.owner.fragment;
                // The index is advanced and the URL is stored on currentUploadPicture before
                // uploadNextPicture runs, so the next step sees the updated state.
                fragment.uploadIndex++;
                fragment.currentUploadPicture.setUrl(this.message);
                fragment.uploadNextPicture();
                return;
        }
    }
}
