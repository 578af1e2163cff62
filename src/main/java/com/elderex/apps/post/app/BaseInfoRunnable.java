package com.elderex.apps.post.app;

import com.elderex.apps.dialog.DialogManager;

import app.cloud.upload.CosUploader;

/**
 * Main-thread steps of baseInfoFragment, chosen by kind:
 * 0 every picture is uploaded, so the host submits again;
 * 2 the screenshot slots were refilled and are shown;
 * 3 the server knows no earlier version, so the form stays empty for the user to fill;
 * 4 the picture in currentUploadPicture is uploaded next.
 */
public final class BaseInfoRunnable implements Runnable {
    public final baseInfoFragment fragment;
    public final int kind;

    public BaseInfoRunnable(baseInfoFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        baseInfoFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                DialogManager.getInstance().dismissAlertDialog();
                fragment.packageListener.onDone();
                return;
            case 2:
                fragment.shortcutsAdapter.notifyDataSetChanged();
                return;
            case 3:
                return;
            case 4:
                DialogManager.getInstance().updateProgressBar(fragment.uploadIndex, fragment.uploadCount);
                CosUploader.getInstance(fragment.activity).uploadImage(fragment.currentUploadPicture.getUrl(), 1, new DownloadCallback(fragment));
                return;
        }
    }
}
