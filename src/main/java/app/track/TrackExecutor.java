/*
 * Provides one shared thread pool for tracking work, whose threads come from the nested factory.
 */
package app.track;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class TrackExecutor {
    public static final ThreadPoolExecutor EXECUTOR;

    static {
        // Five core and five maximum threads; the queue holds up to Integer.MAX_VALUE tasks, so it
        // does not fill in practice and the pool stays at five. With core timeout allowed, idle
        // threads exit after 5 seconds.
        EXECUTOR = new ThreadPoolExecutor(5, 5, 5L, TimeUnit.SECONDS,
                new LinkedBlockingQueue(Integer.MAX_VALUE),
                new TrackThreadFactory());
        EXECUTOR.allowCoreThreadTimeOut(true);

    }

    public static final class TrackThreadFactory implements ThreadFactory {
        public final AtomicInteger threadCount;
        public final String threadNamePrefix = "Command-";
        public final int threadPriority = Thread.NORM_PRIORITY;

        public TrackThreadFactory() {
            this.threadCount = new AtomicInteger(1);
        }

        @Override
        public final Thread newThread(Runnable runnable) {
            // Names run Track-Command-1, Track-Command-2 and so on; threads are non-daemon with
            // normal priority.
            Thread thread = new Thread(runnable,
                    "Track-" + threadNamePrefix + threadCount.getAndIncrement());
            thread.setDaemon(false);
            thread.setPriority(threadPriority);
            return thread;
        }
    }
}
