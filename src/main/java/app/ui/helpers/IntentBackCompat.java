/*
 * Wraps newer platform calls for back-callback registration, typed Intent extras and resolve
 * flags.
 */
package app.ui.helpers;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.window.OnBackInvokedDispatcher;

public final class IntentBackCompat {

    public static void registerBackCallback(final OnBackInvokedDispatcher dispatcher,
            final android.window.OnBackInvokedCallback callback) {
        // The priority 1000000 is passed as is; callbacks with higher priority are invoked before
        // lower ones.
        dispatcher.registerOnBackInvokedCallback(1000000, callback);
    }

    public static Object getSubIntent(final Intent extras) {
        // Returns null when the extra is absent or is not an Intent.
        return extras.getParcelableExtra("sub_intent_key", android.content.Intent.class);
    }

    public static PackageManager.ResolveInfoFlags getResolveInfoFlags() {
        return PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY);
    }
}
