/*
 * Receives the result of uploading one picture and hands it to the main thread through the
 * activity's handler. It keeps the picture it belongs to, so a success can be matched to that
 * picture; progress is ignored.
 */
package app.forum.listeners;

import app.action.ActionRunnable;
import app.cloud.upload.CosUploader;
import com.elderex.apps.entity.picture;
import com.elderex.apps.post.forum.postCommentActivity;

public final class PostCommentUploadCallback implements CosUploader.UploadCallback {
    public final picture picture;
    public final postCommentActivity activity;

    @Override
    public final void onFailure(String string) {
        // A failure is posted with its message but without the picture.
        this.activity.handler.post(new ActionRunnable(this, 28, string));
    }

    @Override
    public final void onProgress(long l, long l2) {
    }

    @Override
    public final void onSuccess(String string) {
        this.activity.handler.post(new androidx.emoji2.text.MainThreadTask(this, this.picture, string, 24));
    }

    public PostCommentUploadCallback(postCommentActivity activity, picture picture) {
        this.activity = activity;
        this.picture = picture;
    }
}
