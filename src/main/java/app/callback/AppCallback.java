package app.callback;

/**
 * Holder of what the crash guard needs (the application's AppCrashCallback).
 */
public interface AppCallback {
}
