/*
 * Runnable that calls runCallback on the dialog's holder, and skips the call when that holder is
 * null.
 */
package app.dialog2;

public final class CallbackRunnable implements Runnable {
    public CallbackRunnable(MessageDialog dialog) {
        this.dialog = dialog;
    }

    public final MessageDialog dialog;

    @Override
    public final void run() {
        if (dialog.holder != null) {
            dialog.holder.runCallback();
        }
    }
}
