package notification;

import android.content.Context;

import androidx.core.app.NotificationCompat;

/**
 * Notification builder of the upload service: the title and text are set as fields and pushed
 * into the builder by applyChanges (refreshContent) before build.
 */
public class NotificationBuilder extends NotificationCompat.Builder {
    public CharSequence contentTitle;
    public CharSequence contentText;

    public NotificationBuilder(Context context, String channelId) {
        super(context, channelId);
    }

    // Cuts a text to the length a notification keeps.
    public static CharSequence limitText(CharSequence text) {
        return limitCharSequenceLength(text);
    }

    /**
     * Does exactly what limitText does.
     */
    public static CharSequence prepareText(CharSequence text) {
        return limitCharSequenceLength(text);
    }

    /**
     * Setting the title or text fields alone changes nothing shown; call this before build.
     */
    public final void applyChanges() {
        setContentTitle(contentTitle);
        setContentText(contentText);
    }

    public final void refreshContent() {
        applyChanges();
    }
}
