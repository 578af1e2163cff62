package image;

import android.content.Context;
import android.widget.ImageView;

import app.imageload.GlideImageLoader;

/**
 * The names the person space uses for GlideImageLoader's loads.
 */
public final class ImageUtil {

    // Loads an avatar or badge url into the view, with the placeholder while loading.
    public static void setUserIcon(Context context, ImageView view, String url, int placeholderRes) {
        // placeholderRes is a drawable resource id, shown until the url has loaded.
        GlideImageLoader.load(context, view, url, placeholderRes);
    }

    // The loadable address of a user's header (cover) image.
    public static String getPersonImageId(String header) {
        // Only renames GlideImageLoader.resolveHost, so any change to the address rules belongs
        // there.
        return GlideImageLoader.resolveHost(header);
    }
}
