/*
 * Hides one view, in the picture pager that page's progress spinner, when a Glide image request
 * finishes, whether the image arrives or the load fails.
 */
package com.elderex.apps.browse;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class PictureLoadCallback implements RequestListener<Drawable> {
    public final View view;

    public PictureLoadCallback(View view) {
        this.view = view;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        view.setVisibility(View.GONE);
        // Returning false, here and on failure, leaves Glide to put the image or the error
        // drawable into the target itself.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        view.setVisibility(View.GONE);
        return false;
    }
}
