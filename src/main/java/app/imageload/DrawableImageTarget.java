/*
 * Glide target that, when a drawable arrives, records its pixel size on the picture item the load
 * belongs to, posts a UI task for that position to the owning adapter's fragment handler, and then
 * shows the drawable. The load info must really be an AppActionHandler whose owner is a
 * baseInfoFragment.ShortcutsAdapter and whose data is a picture, or the casts throw
 * ClassCastException.
 */
package app.imageload;

import app.runner.UiTaskRunnable;

import com.elderex.apps.apps.AppActionHandler;
import com.elderex.apps.entity.picture;
import com.elderex.apps.post.app.baseInfoFragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class DrawableImageTarget extends CustomTarget<Drawable> {
    public final ImageView imageView;
    public final GlideImageLoader.ImageLoadMarker loadInfo;
    @Override
    public final void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        // The intrinsic size is only used for drawables that are not BitmapDrawable; a bitmap
        // drawable records the bitmap's own pixel size, which can differ from the density-scaled
        // intrinsic size.
        int widthNow = resource.getIntrinsicWidth();
        int heightNow = resource.getIntrinsicHeight();
        if (resource instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            AppActionHandler info = (AppActionHandler) this.loadInfo;
            com.elderex.apps.post.app.baseInfoFragment.ShortcutsAdapter adapter = (com.elderex.apps.post.app.baseInfoFragment.ShortcutsAdapter) info.owner;
            int pos = info.position;
            // Throws NullPointerException here when the owner is null, before the item is
            // modified.
            adapter.getClass();
            picture item = (picture) info.data; // Use info.data as picture
            item.setHeight(height);
            item.setWidget(width);
            baseInfoFragment fragment = adapter.fragment;
            // The size is written before the task is posted, so the UI task for this position sees
            // the new width and height.
            fragment.handler.post(new UiTaskRunnable(pos, 4, adapter));
        } else {
            AppActionHandler info = (AppActionHandler) this.loadInfo;
            com.elderex.apps.post.app.baseInfoFragment.ShortcutsAdapter adapter = (com.elderex.apps.post.app.baseInfoFragment.ShortcutsAdapter) info.owner;
            int pos = info.position;
            adapter.getClass();
            picture item = (picture) info.data; // Use info.data as picture
            item.setHeight(heightNow);
            item.setWidget(widthNow);
            baseInfoFragment fragment = adapter.fragment;
            fragment.handler.post(new UiTaskRunnable(pos, 4, adapter));
        }
        this.imageView.setImageDrawable(resource);
    }
    @Override
    public final void onLoadCleared(Drawable placeholder) {
        this.imageView.setImageDrawable(placeholder);
    }
    public DrawableImageTarget(AppActionHandler loadInfo, ImageView imageView) {
        this.loadInfo = loadInfo;
        this.imageView = imageView;
    }
}
