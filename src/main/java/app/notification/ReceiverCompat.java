/*
 * Wraps single Android platform calls as static helpers: registering broadcast receivers with an
 * explicit export flag, building and configuring notification channels, starting a foreground
 * service and clipping a canvas. The methods keep no shared state, so they can be called in any
 * order.
 */
package app.notification;

import android.app.NotificationChannel;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.RectF;

import androidx.fragment.app.FragmentActivity;

import com.elderex.apps.MainActivity;
import com.elderex.apps.utils.download.downloadService;
import com.elderex.apps.utils.upload.uploadService;

/** Platform API calls: receiver registration, notification channels, foreground services and canvas clipping. */
public final class ReceiverCompat {

    /**
     * Passes RECEIVER_EXPORTED, so broadcasts from other apps can also reach this receiver; this
     * flagged registerReceiver overload needs API 33 or later.
     */
    public static void registerFragmentReceiver(FragmentActivity fragment, BroadcastReceiver receiver, IntentFilter filter) {
        fragment.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }

    /**
     * Builds the channel with the fixed id "download" and importance 3; createUploadChannel
     * follows the same pattern with the id "upload".
     */
    public static NotificationChannel createDownloadChannel() {
        return new NotificationChannel("download", "\u4e0b\u8f7d\u670d\u52a1\u901a\u77e5", 3);
    }

    /**
     * Takes importance before id, the reverse of the constructor's order, and every channel made
     * here gets the same fixed display name.
     */
    public static NotificationChannel createChannel(int importance, String id) {
        return new NotificationChannel(id, "com.luck.picture.lib", importance);
    }

    public static void noop() {
    }

    public static void applyBlueLight(NotificationChannel channel) {
        channel.setLightColor(-16776961);
    }

    /**
     * The started service must call startForeground soon after it starts, or the platform stops it
     * with an error.
     */
    public static void startForegroundService(Context context, Intent intent) {
        context.startForegroundService(intent);
    }

    /**
     * Removes the rectangle from the current clip, so later drawing skips that area until the
     * canvas state is restored.
     */
    public static void clipOutRect(Canvas canvas, RectF rect) {
        canvas.clipOutRect(rect);
    }

    /**
     * RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app; the download, upload and
     * generic register variants below use the same flag.
     */
    public static void registerMainReceiver(MainActivity activity, BroadcastReceiver receiver, IntentFilter filter) {
        activity.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerDownloadReceiver(downloadService service, BroadcastReceiver receiver, IntentFilter filter) {
        service.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerUploadReceiver(uploadService service, BroadcastReceiver receiver, IntentFilter filter) {
        service.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void register(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Delegates to register, so both names give the same not-exported registration.
     */
    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        register(context, receiver, filter);
    }

    /**
     * Exported like registerFragmentReceiver, so unlike register this host receiver also accepts
     * broadcasts from other apps.
     */
    public static void registerHostReceiver(Context host, BroadcastReceiver receiver, IntentFilter filter) {
        host.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }

    public static NotificationChannel createUploadChannel() {
        return new NotificationChannel("upload", "\u4e0a\u4f20\u670d\u52a1\u901a\u77e5", 3);
    }

    public static void enableBypassDnd(NotificationChannel channel) {
        channel.setBypassDnd(true);
    }

    public static void queryBypassDnd(NotificationChannel channel) {
        channel.canBypassDnd();
    }

    public static void setPrivateLockscreen(NotificationChannel channel) {
        channel.setLockscreenVisibility(0);
    }

    /**
     * Passing null for both the sound and its attributes leaves the channel without a sound.
     */
    public static void muteSound(NotificationChannel channel) {
        channel.setSound(null, null);
    }
}
