package com.elderex.apps.post.app;

import android.widget.TextView;

import com.elderex.apps.dialog.DialogManager;

import app.cloud.upload.CosUploader;

/**
 * Main-thread steps of baseInfoFragment, chosen by kind:
 * 0 every picture is uploaded, so the host submits again;
 * 2 the store lookup refilled the screenshot slots; they are shown and its texts fill the form;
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
        // Kind 1 and any unlisted kind do nothing.
        switch (kind) {
            case 0:
                DialogManager.getInstance().dismissAlertDialog();
                // Kind 0 needs packageListener set; it is called without a null check.
                fragment.packageListener.onDone();
                return;
            case 2:
                // The store's introduction, developer and release notes go into the form beside
                // its screenshots; a part the store page lacks leaves the field as it is.
                if (!fragment.updateContent.isEmpty()) {
                    ((TextView) fragment.formViews.introduceInput).setText(fragment.updateContent);
                }
                if (!fragment.author.isEmpty()) {
                    ((TextView) fragment.formViews.authorInput).setText(fragment.author);
                }
                if (!fragment.website.isEmpty()) {
                    ((TextView) fragment.formViews.input).setText(fragment.website);
                }
                // The screenshot list was refilled before this step, so only a redraw is needed.
                fragment.shortcutsAdapter.notifyDataSetChanged();
                return;
            case 3:
                // Nothing to load; the fields keep whatever the user types.
                return;
            case 4:
                // Progress shows uploadIndex of uploadCount before this picture starts;
                // DownloadCallback receives the upload's result.
                DialogManager.getInstance().updateProgressBar(fragment.uploadIndex, fragment.uploadCount);
                CosUploader.getInstance(fragment.activity).uploadImage(fragment.currentUploadPicture.getUrl(), 1, new DownloadCallback(fragment));
                return;
        }
    }
}
