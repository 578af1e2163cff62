package com.elderex.apps;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elderex.server.Server;
import com.tencent.mmkv.MMKV;

import java.util.function.BooleanSupplier;

/**
 * What every app test starts from: the server stand-in on a loopback port, freshly seeded for each
 * test but always on the same port (app.api.ApiUrls keeps the hosts it read when it first loaded),
 * and the app's own settings pointing at it, as the version file would leave them. The app's literal
 * outside hosts reach it too, through the run's hosts file (stubs/hosts).
 */
public final class AppTestSupport {

    private static Server server;

    public static synchronized Server server() {
        if (server == null) {
            // Port 0 lets the system choose a free port on the first call. Later calls restart on
            // that same port with fresh state.
            server = Server.start(0);
        } else {
            int port = server.port();
            server.stop();
            server = Server.start(port);
        }
        Server.answerOutsideHosts(server);
        forgetFileProviderRoots();
        MMKV.defaultMMKV().encode("host", server.baseUrl());
        MMKV.defaultMMKV().encode("host_img", server.imageUrl());
        // 1 skips the policy screen, so MainActivity opens its tabs straight away.
        MMKV.defaultMMKV().encode("policy", 1);
        return server;
    }

    // Each test has its own storage folders, but FileProvider keeps the roots it first resolved.
    private static void forgetFileProviderRoots() {
        try {
            // Reads a private field by name. If the field is renamed, this throws
            // IllegalStateException and every test stops here.
            java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            // Holds the map's own lock while clearing it.
            synchronized (cache.get(null)) {
                ((java.util.Map<?, ?>) cache.get(null)).clear();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The running server, as the test's start left it. */
    public static Server current() {
        return server;
    }

    /** Runs the main looper until the condition holds (OkHttp answers arrive on other threads). */
    public static void await(BooleanSupplier condition) {
        // Gives up after 10 seconds, checking about every 20 ms.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Runs the tasks posted to the main thread, including the ones that carry OkHttp
            // answers, before each check.
            shadowOf(Looper.getMainLooper()).idle();
            // The condition may read the server's state, which its threads change under this lock
            boolean met;
            // Before server() has run there is no state to lock, so the class serves as the lock.
            synchronized (server == null ? AppTestSupport.class : server.state()) {
                met = condition.getAsBoolean();
            }
            if (met) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
