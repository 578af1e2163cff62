/*
 * Static wrappers that each forward to one Android platform call or set one field, covering
 * vibration, exported receivers, bitmap color settings, clip-out regions and Bundle-based content
 * queries. The methods share no state and can be called in any order.
 */
package app.ui.helpers;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorSpace;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.VibrationEffect;

public final class AndroidCompatUtils {
    
    /**
     * Builds a 5 millisecond one-shot effect at the device default amplitude; the caller still has
     * to hand it to a vibrator.
     */
    public static VibrationEffect oneShotVibration() {
        return VibrationEffect.createOneShot(5, VibrationEffect.DEFAULT_AMPLITUDE);
    }
    
    /**
     * RECEIVER_EXPORTED lets the receiver also get broadcasts sent by other apps.
     */
    public static void registerExportedReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }
    
    public static void clearPreferredColorSpace(BitmapFactory.Options options) {
        options.inPreferredColorSpace = null;
    }
    
    public static void setColorMode(Configuration config, int colorMode) {
        config.colorMode = colorMode;
    }
    
    public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }
    
    public static void clipOutRect(Canvas canvas, Rect rect) {
        canvas.clipOutRect(rect);
    }
    
    public static void clearOutColorSpace(BitmapFactory.Options options) {
        options.outColorSpace = null;
    }
    
    public static void clearOutConfig(BitmapFactory.Options options) {
        options.outConfig = null;
    }
    
    /**
     * The Bundle is passed as query arguments, with a null cancellation signal.
     */
    public static Cursor queryWithProjection(ContentResolver resolver, Uri uri, String[] projection, Bundle extras) {
        return resolver.query(uri, projection, extras, null);
    }
    
    /**
     * A null projection asks the provider for every column.
     */
    public static Cursor queryWithBundle(ContentResolver resolver, Uri uri, Bundle extras) {
        return resolver.query(uri, null, extras, null);
    }
}
