package common;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Shared background threads for work that must not run on the caller's thread. */
public final class ThreadPools {
    /**
     * A cached pool starts threads on demand with no upper bound and drops threads that stay idle
     * for 60 seconds.
     */
    public static final ExecutorService executor = Executors.newCachedThreadPool();

    private ThreadPools() {
    }
}
