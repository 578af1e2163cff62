/*
 * Receives the result of uploading one picture to cloud storage and forwards it to the activity's
 * handler. A failure posts DispatchRunnable with tag 20 and the error text, and a success posts a
 * task that carries the picture and the returned string with tag 19; progress is ignored.
 */
package com.elderex.apps.post.forum.emoji;

import com.elderex.apps.entity.picture;

import app.ui.helpers.DispatchRunnable;
import app.cloud.upload.CosUploader;

public final class EmojiUploadCallback implements CosUploader.UploadCallback {
    /**
     * The picture this upload belongs to, kept so the success task can pair it with the string the
     * uploader returns.
     */
    public final picture pictureItem;
    public final emojiAdminActivity activity;

    public EmojiUploadCallback(emojiAdminActivity emojiadminactivity, picture picture) {
        this.activity = emojiadminactivity;
        this.pictureItem = picture;
    }

    @Override
    public final void onFailure(final String s) {
        emojiAdminActivity emojiadminactivity = this.activity;
        emojiadminactivity.handler.post(new DispatchRunnable(this, 20, s));
    }

    @Override
    public final void onProgress(long j, long j2) {
    }

    @Override
    public final void onSuccess(final String str) {
        emojiAdminActivity emojiadminactivity = this.activity;
        emojiadminactivity.handler.post(new androidx.emoji2.text.MainThreadTask(this, this.pictureItem, str, 19));
    }
}
