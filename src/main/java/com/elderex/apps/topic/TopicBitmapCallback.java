/*
 * Glide target for the topic's image. When the bitmap arrives it is shown on the background,
 * header icon and avatar, then handed to a blur task on the shared AsyncTask thread pool, and the
 * result comes back through a TopicDialogCallback of type 4.
 */
package com.elderex.apps.topic;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.google.android.material.imageview.ShapeableImageView;

import imaging.BlurTask;
import imaging.ImageProcessing;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import android.graphics.drawable.Drawable;

/**
 * 图片加载完成后设置背景与头像，并交给异步任务继续处理
 */
public final class TopicBitmapCallback extends CustomTarget<Bitmap> {

    public final topicActivity activity;

    public TopicBitmapCallback(topicActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
        ((ShapeableImageView) activity.binding.iconView).setImageDrawable(placeholder);
        ((ShapeableImageView) activity.binding.avatar).setImageDrawable(placeholder);
    }

    @Override
    public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        // The same bitmap is shown sharp as background, header icon and avatar before the blur
        // runs, so something is visible while blurring is in progress.
        topicActivity activity = this.activity;
        activity.binding.background.setImageBitmap(bitmap);
        ((ShapeableImageView) activity.binding.iconView).setImageBitmap(bitmap);
        ((ShapeableImageView) activity.binding.avatar).setImageBitmap(bitmap);

        ImageProcessing.Input input = new ImageProcessing.Input(bitmap);
        TopicDialogCallback listener = new TopicDialogCallback(this, 4);

        // THREAD_POOL_EXECUTOR lets the blur run in parallel instead of queuing behind other
        // AsyncTasks on the default serial executor.
        new BlurTask(input, listener).executeOnExecutor(
                AsyncTask.THREAD_POOL_EXECUTOR,
                input.bitmap
        );
    }
}
