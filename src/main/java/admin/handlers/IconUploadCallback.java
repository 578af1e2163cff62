/*
 * Receives the result of the icon upload started by DealAppClickListener action 3. It posts
 * IconUploadRunnable to the activity's handler: action 0 with the URL on success, action 1 with
 * the error text on failure.
 */
package admin.handlers;

import com.elderex.apps.admin.dealAppActivity;

import app.cloud.upload.CosUploader;

public final class IconUploadCallback implements CosUploader.UploadCallback {
    public final dealAppActivity activity;

    public IconUploadCallback(dealAppActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onFailure(String str) {
        activity.handler.post(new IconUploadRunnable(this, str, 1));
    }

    @Override
    public final void onProgress(long j, long j2) {
        // Upload progress is not shown.
    }

    @Override
    public final void onSuccess(String str) {
        activity.handler.post(new IconUploadRunnable(this, str, 0));
    }
}
