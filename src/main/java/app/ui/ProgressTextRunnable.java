/*
 * Sets a fixed status text on the update dialog's positive button, chosen by an action code from
 * ProgressCallback.
 */
package app.ui;

import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

public final class ProgressTextRunnable implements Runnable {
    public final int action;
    public final ProgressCallback owner;

    public ProgressTextRunnable(ProgressCallback owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void run() {
        TextView positiveButton;
        // Only 0 is handled explicitly. Every other action, including the 1 posted on pause, shows
        // the paused label "暂停中".
        switch (action) {
            case 0: {
                AlertDialog dialog = owner.activity.dialog;
                // Does nothing when no dialog is stored or the dialog has no positive button (-1).
                if (dialog != null && (positiveButton = dialog.getButton(-1)) != null) {
                    positiveButton.setText("0.0%");
                }
                return;
            }
            default: {
                AlertDialog dialog = owner.activity.dialog;
                if (dialog != null && (positiveButton = dialog.getButton(-1)) != null) {
                    positiveButton.setText("暂停中");
                }
                return;
            }
        }
    }
}
