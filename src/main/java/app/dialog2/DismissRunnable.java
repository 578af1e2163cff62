/*
 * Runnable that dismisses the dialog through its holder with a null argument, and does nothing
 * when the holder is null.
 */
package app.dialog2;

public final class DismissRunnable implements Runnable {
    public DismissRunnable(MessageDialog dialog) {
        this.dialog = dialog;
    }

    public final MessageDialog dialog;

    @Override
    public final void run() {
        if (dialog.holder == null) return;
        dialog.holder.dismiss(null);
    }
}
