/*
 * Receives upload events for one picture of a ComplaintDialog. Success and failure are both posted
 * to the dialog's handler, carrying either the picture with its new URL or the error text.
 * Progress reports are ignored.
 */
package com.elderex.apps.dialog;

import com.elderex.apps.entity.picture;

import app.ui.helpers.DispatchRunnable;
import app.cloud.upload.CosUploader;

public final class PictureUploadCallback implements CosUploader.UploadCallback {

    public final picture picture;

    public final ComplaintDialog owner;

    public PictureUploadCallback(ComplaintDialog complaintdialog, picture picture) {
        this.owner = complaintdialog;
        this.picture = picture;
    }

    @Override
    public final void onProgress(long current, long total) {
    }

    @Override
    public final void onSuccess(String url) {
        // The URL is handed on with the picture captured at construction, so each upload needs its
        // own callback instance.
        this.owner.handler.post(new androidx.emoji2.text.MainThreadTask(this, this.picture, url, 2));
    }

    @Override
    public final void onFailure(String error) {
        // The failure text goes through DispatchRunnable type 10 on the same handler.
        this.owner.handler.post(new DispatchRunnable(this, 10, error));
    }

}
