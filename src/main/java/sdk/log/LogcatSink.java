/*
 * Sends records to Android logcat through one shared instance, mapping each level bit to the
 * matching Log call.
 */
package sdk.log;

import android.util.Log;

public final class LogcatSink extends LogSink {

    public static final LogcatSink instance = new LogcatSink();

    @Override
    public final void emit(final int level, final Thread thread, final long timestamp,
            final String tag, final String message, final Throwable error) {

        switch (level) {
        // Assert (32) shares the error call, and unknown levels are dropped. With the inherited
        // mask of 60, verbose and debug never reach this switch unless levelMask is changed.
        case 16:
        case 32:
            Log.e(tag, message, error);
            break;
        case 4:
            Log.i(tag, message, error);
            break;
        case 2:
            Log.d(tag, message, error);
            break;
        case 8:
            Log.w(tag, message, error);
            break;
        case 1:
            Log.v(tag, message, error);
            break;
        default:
            break;
        }
    }
}
