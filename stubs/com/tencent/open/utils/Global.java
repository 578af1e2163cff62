/*
 * Stand-in for the QQ open SDK (com.tencent.tauth / com.tencent.connect, not served here): a plain
 * sign-in service that lets the app's login and share code run and reports that QQ is not
 * available on this device.
 */
package com.tencent.open.utils;

import android.content.Context;

/** The application context the SDK was created with. */
public final class Global {
    private static Context context;

    private Global() {
    }

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context c) {
        context = c == null ? null : c.getApplicationContext();
    }
}
