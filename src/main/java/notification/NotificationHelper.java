package notification;

import android.content.Context;

import app.session.UserBroadcaster;

/**
 * Applies the "notification" setting: the pages are asked to refresh, and they redraw their
 * unread-message badges with the new value.
 */
public final class NotificationHelper {
    private NotificationHelper() {
    }

    public static void update(Context context) {
        // Only a broadcast is sent; the setting is not read here.
        UserBroadcaster.broadcastPageRefresh(context);
    }
}
