package com.tencent.beacon.event;

import android.content.Context;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import java.io.PrintStream;

import download.HttpClient;

/**
 * Small shared helpers of the app (the package is the one its callers use): log a
 * request URL and hand out the HTTP client, show or hide a toolbar menu item, toast a message,
 * and report a QQ sign-in error to its listener.
 */
public final class SharedHelpers {

    private SharedHelpers() {
    }

    /** Prints prefix + value (the URL about to be requested) and returns the shared client. */
    public static HttpClient printAndGetClient(String prefix, String value, PrintStream out) {
        // Writes to the given stream, not to the Android log.
        out.println(prefix + value);
        return HttpClient.getInstance();
    }

    /** Shows or hides the toolbar menu item with the given id. */
    public static void setMenuItemVisible(Toolbar toolbar, int itemId, boolean visible) {
        // findItem returns null when the menu has no item with this id, and the next line then
        // throws NullPointerException.
        MenuItem item = toolbar.getMenu().findItem(itemId);
        item.setVisible(visible);
    }

    /** Appends the message to the prefix already in the builder and toasts the whole text. */
    public static void appendAndToast(StringBuilder sb, String message, Context context) {
        // This changes the caller's builder, so the message stays appended after the call.
        sb.append(message);
        Toast.makeText(context, sb.toString(), Toast.LENGTH_SHORT).show();
    }

    /** Hands a QQ sign-in error (code, message, detail) to the listener. */
    public static void reportQqError(int code, String message, String detail, com.tencent.tauth.IUiListener listener) {
        // Runs on the caller's thread, the same as any listener callback.
        listener.onError(new com.tencent.tauth.UiError(code, message, detail));
    }
}
