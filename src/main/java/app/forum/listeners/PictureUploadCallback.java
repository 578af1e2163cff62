/*
 * Receives the cloud upload result for one picture and hands it to the post screen's handler, so
 * the follow-up work runs on that handler's thread rather than in the upload callback.
 */
package app.forum.listeners;

import com.elderex.apps.entity.picture;
import com.elderex.apps.post.forum.postDynamicActivity;

import app.cloud.upload.CosUploader;

public final class PictureUploadCallback implements CosUploader.UploadCallback {

    public final postDynamicActivity activity;
    public final picture picture;

    public PictureUploadCallback(postDynamicActivity activity, picture picture) {
        this.activity = activity;
        this.picture = picture;
    }

    @Override
    public void onSuccess(String fileUrl) {
        activity.handler.post(new androidx.emoji2.text.MainThreadTask(this, picture, fileUrl, 26));
    }

    @Override
    public void onFailure(String errorMessage) {
        // Selector 0 makes PostTaskRunnable dismiss the progress dialog and show the error
        // message.
        activity.handler.post(new PostTaskRunnable(this, 0, errorMessage));
    }

    @Override
    public void onProgress(long current, long total) {
    }
}
