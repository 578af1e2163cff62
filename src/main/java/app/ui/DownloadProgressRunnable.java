/*
 * Posted from the download listener to show download progress as a percentage on the update
 * dialog's positive button.
 */
package app.ui;

import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

public final class DownloadProgressRunnable implements Runnable {
    public final ProgressCallback owner;
    public final long bytesDone;
    public final long bytesTotal;

    public DownloadProgressRunnable(ProgressCallback owner, long bytesDone, long bytesTotal) {
        this.owner = owner;
        this.bytesDone = bytesDone;
        this.bytesTotal = bytesTotal;
    }

    @Override
    public final void run() {
        AlertDialog dialog = owner.activity.dialog;
        if (dialog != null) {
            // -1 is AlertDialog's BUTTON_POSITIVE. If the dialog or the button is absent, nothing
            // changes.
            TextView button = dialog.getButton(-1);
            if (button != null) {
                // Checking the total first avoids dividing by zero when the size is unknown; 512
                // of 2048 bytes shows "25.0%".
                if (bytesTotal > 0) {
                    button.setText(String.format("%.1f%%", (double) bytesDone / bytesTotal * 100.0));
                } else {
                    button.setText("0.0%");
                }
            }
        }
    }
}
