/*
 * Provides the static logging entry points and a lazily created singleton that owns the file
 * tracer. Each call goes through dispatch, which first writes a one-time session header. It then
 * sends the record to the logcat sink and, for priorities made only of bits in 0x3c, to the file
 * tracer. initTracer sets up a FileTracer with two buffers and a background HandlerThread whose
 * handler runs the flushes. release flushes, closes and stops the tracer and drops the singleton,
 * so the next call builds everything again.
 */
package sdk.log;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;
import sdk.app.AppState;
import util.UrlBuilder;

public final class LogManager {

    public static LogManager instance = null;

    public FileTracer fileTracer;

    /**
     * Set when a new instance is created and cleared once the header is written; being static, it
     * stays false after release until getInstance sets it again.
     */
    public static boolean needsHeader;

    public static LogManager getInstance() {
        if (instance == null) {
            synchronized (LogManager.class) {
                if (instance == null) {
                    // initTracer runs and needsHeader is set before the lock is released.
                    instance = new LogManager();
                    instance.initTracer();
                    needsHeader = true;
                }
            }
        }
        return instance;
    }

    public static void release() {
        synchronized (LogManager.class) {
            // If no instance exists, this creates one, starting a tracer thread, only to shut it
            // down.
            LogManager logManager = getInstance();
            if (logManager.fileTracer != null) {
                // The flush is only queued; closeWriter and quit follow at once on the calling
                // thread.
                logManager.fileTracer.scheduleFlush();
                logManager.fileTracer.closeWriter();
                logManager.fileTracer.thread.quit();
                logManager.fileTracer = null;
            }
            if (instance != null) {
                instance = null;
            }
        }
    }

    /**
     * log level: verbose
     */
    public final static void verbose(final String tag, final String msg) {
        getInstance().dispatch(1, tag, msg, null);
    }

    /**
     * log level: debug
     */
    public final static void debug(final String tag, final String msg) {
        getInstance().dispatch(2, tag, msg, null);
    }

    /**
     * log level: info
     */
    public final static void info(final String tag, final String msg) {
        getInstance().dispatch(4, tag, msg, null);
    }

    /**
     * log level: warn
     */
    public final static void warn(final String tag, final String msg) {
        getInstance().dispatch(8, tag, msg, null);
    }

    /**
     * log level: error
     */
    public final static void error(final String tag, final String msg) {
        getInstance().dispatch(16, tag, msg, null);
    }

    /**
     * log level: error
     */
    public final static void errorWithException(final String tag, final String msg,
            final Throwable e) {
        getInstance().dispatch(16, tag, msg, e);
    }

    public final void dispatch(final int priority, final String tag, final String msg,
            final Throwable error) {

        // Until a non-empty session id is available, the header is tried again on every call and
        // the message is still logged as usual.
        if (needsHeader) {
            final String sessionId = AppState.getSessionId();
            if (!TextUtils.isEmpty(sessionId)) {
                // The header is the session id followed by a fixed version suffix, logged at level
                // 32 to both sinks.
                final String header = UrlBuilder.append(sessionId, " SDK_VERSION:3.5.16.lite");
                // With no tracer the whole call returns here, so neither the header nor the
                // message is logged.
                if (fileTracer == null) {
                    return;
                }
                LogcatSink.instance
                        .write(32, Thread.currentThread(),
                                System.currentTimeMillis(), "openSDK_LOG", header, null);
                fileTracer
                        .write(32, Thread.currentThread(),
                                System.currentTimeMillis(), "openSDK_LOG", header, null);
                needsHeader = false;
            }
        }

        LogcatSink.instance
                .write(priority, Thread.currentThread(), System.currentTimeMillis(), tag, msg,
                        error);

        // only info, warn, error and assert go to the file
        if ((priority & 0x3c) == priority) {
            // For example, priority 2 gives 2 & 0x3c = 0, which is not 2, so debug records skip
            // the file.
            if (fileTracer == null) {
                return;
            }
            fileTracer
                    .write(priority, Thread.currentThread(), System.currentTimeMillis(), tag, msg,
                            error);
        }
    }

    public final void initTracer() {

        // The same value sets both the flush threshold and the size of the char chunk used by
        // LogBuffer.writeTo.
        final int bufferSize = LogConstants.bufferSize;
        final String name = "OpenSDK.Client.File.Tracer";

        final TracerConfig config = new TracerConfig();
        config.bufferSize = bufferSize;
        config.name = name;
        config.threadPriority = Process.THREAD_PRIORITY_BACKGROUND;

        final FileTracer tracer = new FileTracer();
        tracer.flushing = false;
        tracer.config = config;

        tracer.primaryBuffer = new LogBuffer();
        tracer.spareBuffer = new LogBuffer();

        // primaryBuffer starts as the write target; handleMessage swaps the roles on each flush.
        tracer.writeBuffer = tracer.primaryBuffer;
        tracer.flushBuffer = tracer.spareBuffer;
        tracer.charBuffer = new char[config.bufferSize];

        HandlerThread thread = new HandlerThread(config.name, config.threadPriority);
        tracer.thread = thread;
        thread.start();

        Looper loop;
        // The handler is created only if the thread is alive and has a looper; getLooper waits
        // until the looper is prepared.
        if (thread.isAlive() && (loop = thread.getLooper()) != null) {
            tracer.handler = new Handler(loop, tracer);
        }

        fileTracer = tracer;
    }
}
