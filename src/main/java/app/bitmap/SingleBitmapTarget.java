/*
 * Glide target that stores the loaded bitmap into slot 0 of a caller-supplied array, so the caller
 * reads the result from the array; clearing the load leaves the slot unchanged.
 */
package app.bitmap;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class SingleBitmapTarget extends CustomTarget<Bitmap> {
    public final Bitmap[] bitmaps;
    public SingleBitmapTarget(Bitmap[] bitmaps) {
        this.bitmaps = bitmaps;
    }
    @Override public final void onLoadCleared(Drawable placeholder) {}
    @Override public final void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        bitmaps[0] = resource;
    }


}
