/*
 * Base for log outputs: write filters each record by the enabled flag and a level bit mask before
 * handing it to the subclass's emit.
 */
package sdk.log;

public abstract class LogSink {

    public volatile int     levelMask;
    public volatile boolean enabled;

    public Sentinel placeholder;

    public LogSink() {
        // 60 is 0x3c, the bits 4, 8, 16 and 32. For example, level 2 gives 60 & 2 = 0, so verbose
        // and debug are dropped.
        levelMask = 60;
        enabled = true;
        placeholder = Sentinel.instance;
    }

    public final void write(final int level, final Thread thread, final long timestamp, final String tag,
            final String message, final Throwable error) {

        if (enabled && level == (levelMask & level)) {
            emit(level, thread, timestamp, tag, message, error);
        }
    }

    public abstract void emit(final int level, final Thread thread, final long timestamp,
            final String tag, final String message, final Throwable error);
}
