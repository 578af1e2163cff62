/*
 * Static helpers that load images into ImageViews with Glide and turn URLs starting with the
 * "host" placeholder into full image URLs. The many extra names only forward to load, loadResized
 * or resolveHost, so behaviour changes belong in those three. Loads are skipped when the context
 * is a destroyed BaseActivity.
 */
package app.imageload;

import app.api.ApiUrls;
import base.BaseActivity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.elderex.apps.R;

import com.bumptech.glide.request.RequestOptions;

public final class GlideImageLoader {

    /**
     * 解析 "host" 占位符为实际图片域名，非 host 开头的 URL 原样返回。
     */
    public static String resolveHost(String imageUrl) {
        // Only URLs beginning with "host" are rewritten, via String.replace with
        // ApiUrls.imageHost; other URLs are returned as given, and a null URL throws
        // NullPointerException.
        if (imageUrl.startsWith("host")) {
            return imageUrl.replace("host", ApiUrls.imageHost);
        }
        return imageUrl;
    }

    /**
     * 通用图片加载。
     * @param data String URL 或其他可加载对象
     */
    public static void load(Context context, ImageView imageView, Object data, int placeholderRes) {
        // Only BaseActivity contexts are checked for destruction; any other context goes straight
        // to Glide.
        if (context instanceof BaseActivity && ((BaseActivity) context).isDestroyed()) {
            return;
        }
        RequestManager glide = Glide.with(context);
        RequestBuilder request;
        // Strings are host-resolved first; any other object goes to Glide unchanged as a Drawable
        // request. Both paths show placeholderRes while loading and on error.
        if (data instanceof String) {
            request = (RequestBuilder) ((RequestBuilder) glide.load(resolveHost((String) data))
                    .apply(new RequestOptions())
                    .placeholder(placeholderRes))
                    .error(placeholderRes);
        } else {
            // 非字符串数据按 Drawable 请求加载
            request = (RequestBuilder) ((RequestBuilder) glide.asDrawable()
                    .load(data)
                    .placeholder(placeholderRes))
                    .apply(new RequestOptions())
                    .error(placeholderRes);
        }
        request.into(imageView);
    }
    /** For bindings that hold the image view in a View-typed field. */
    public static void load(Context context, android.view.View imageView, Object data, int placeholderRes) {
        load(context, (ImageView) imageView, data, placeholderRes);
    }


    /**
     * 大图优化加载，自动计算缩放倍数避免 OOM。
     * URL 中的 "host" 占位符自动替换为实际图片域名。
     */
    public static void loadResized(Context context, ImageView view, String imageURL, int bitmapHeight, int bitmapWidth) {
        if (context instanceof BaseActivity && ((BaseActivity) context).isDestroyed()) {
            return;
        }
        // Scale starts at 2 when either side exceeds 5000, then doubles until width*height*4/scale
        // is at most 104857600. Example: 6000x6000 gives scale 2 and 144000000/2 = 72000000, so it
        // stays 2 and Glide decodes 3000x3000.
        int scale = 1;
        if (bitmapHeight > 5000 || bitmapWidth > 5000) {
            scale = 2;
        }
        while (bitmapWidth * bitmapHeight * 4 / scale > 104857600) {
            scale *= 2;
        }

        // The view is sized to the full bitmap dimensions even though the decode is downscaled, so
        // the image still fills the original size.
        view.getLayoutParams().width = bitmapWidth;
        view.getLayoutParams().height = bitmapHeight;
        view.requestLayout();

        RequestBuilder request = (RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(context)
                .load(resolveHost(imageURL))
                .placeholder(R.drawable.placeholder_loading))
                .override(bitmapWidth / scale, bitmapHeight / scale))
                .apply(new RequestOptions())
                .error(R.drawable.placeholder_loading);
        request.into(view);
    }

    // Other names the callers use for load and loadResized.
    public static void loadImage(Context context, ImageView imageView, Object data, int placeholderRes) {
        load(context, imageView, data, placeholderRes);
    }

    /**
     * Note the argument order: height comes before width, matching loadResized.
     */
    public static void loadImage(Context context, ImageView view, String imageURL, int bitmapHeight, int bitmapWidth) {
        loadResized(context, view, imageURL, bitmapHeight, bitmapWidth);
    }

    public static void display(Context context, ImageView imageView, Object data, int placeholderRes) {
        load(context, imageView, data, placeholderRes);
    }

    public static void loadWithPlaceholder(Context context, ImageView imageView, Object data, int placeholderRes) {
        load(context, imageView, data, placeholderRes);
    }

    // Other names the callers use for resolveHost.
    public static String reformUrl(String imageUrl) {
        return resolveHost(imageUrl);
    }

    public static String wrapUrl(String imageUrl) {
        return resolveHost(imageUrl);
    }

    public static String normalizeUrl(String imageUrl) {
        return resolveHost(imageUrl);
    }

    public static String buildUrl(String imageUrl) {
        return resolveHost(imageUrl);
    }

    public static String resolveUrl(String imageUrl) {
        return resolveHost(imageUrl);
    }

    public static String toImageUrl(String imageUrl) {
        return resolveHost(imageUrl);
    }

    /** 图片加载完成后的回调标记接口。 */
    public interface ImageLoadMarker {}
}
