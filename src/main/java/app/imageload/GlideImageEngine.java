/*
 * Supplies the picture-selector library's ImageEngine with Glide-backed loads: plain and
 * size-capped image loads, rounded album covers and square grid thumbnails, plus pausing and
 * resuming a context's requests. Every method first checks the context with
 * ActivityCompatHelper.assertValidRequest and does nothing when it fails, and every URL passes
 * through GlideImageLoader.resolveHost before loading.
 */
package app.imageload;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.utils.ActivityCompatHelper;
import com.elderex.apps.R;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.BaseRequestOptions;

/**
 * 基于 Glide 的图片加载引擎。
 */
public final class GlideImageEngine implements ImageEngine {

    /**
     * Holder idiom: INSTANCE is created when this nested class is first touched, giving one shared
     * engine.
     */
    public static final class GlideImageEngineHolder {
        public static final GlideImageEngine INSTANCE = new GlideImageEngine();
    }

    @Override
    public void loadImage(Context context, ImageView imageView, String url,
                          int maxWidth, int maxHeight) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        ((RequestBuilder) Glide.with(context)
                .load(GlideImageLoader.resolveHost(url))
                .override(maxWidth, maxHeight))
                .into(imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context)
                .load(GlideImageLoader.resolveHost(url))
                .into(imageView);
    }

    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Album covers are requested as bitmaps sized 180x180 with a 0.5 size multiplier, so Glide
        // decodes at about 90x90, then centre-crops and rounds corners by 8 pixels; the loading
        // placeholder shows until the bitmap arrives.
        BaseRequestOptions options = (RequestBuilder) ((RequestBuilder) Glide.with(context)
                .asBitmap()
                .load(GlideImageLoader.resolveHost(url))
                .override(180, 180))
                .sizeMultiplier(0.5f);
        ((RequestBuilder) ((RequestBuilder) options.transform(new MultiTransformation<>(new Transformation[]{
                new CenterCrop(),
                new RoundedCorners(8)})))
                .placeholder(R.drawable.placeholder_loading))
                .into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Grid cells decode at 200x200 and centre-crop to fill the square, with the same loading
        // placeholder as album covers.
        BaseRequestOptions options = (RequestBuilder) Glide.with(context)
                .load(GlideImageLoader.resolveHost(url))
                .override(200, 200);
        ((RequestBuilder) ((RequestBuilder) options.centerCrop())
                .placeholder(R.drawable.placeholder_loading))
                .into(imageView);
    }

    /**
     * Pause and resume act on the request manager Glide keeps for this context, so they affect
     * every load started with it.
     */
    @Override
    public void pauseRequests(Context context) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).pauseRequests();
    }

    @Override
    public void resumeRequests(Context context) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).resumeRequests();
    }
}
