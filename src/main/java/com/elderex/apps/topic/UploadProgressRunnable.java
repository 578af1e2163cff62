/*
 * Pushes one upload progress update into the shared progress dialog.
 */
package com.elderex.apps.topic;

import com.elderex.apps.dialog.DialogManager;

public final class UploadProgressRunnable implements Runnable {
    public final long bytesDone;
    public final long bytesTotal;

    public UploadProgressRunnable(long j, long j2) {
        this.bytesDone = j;
        this.bytesTotal = j2;
    }

    @Override
    public final void run() {
        // The casts keep only the low 32 bits, so byte counts above 2147483647 wrap to negative
        // values.
        DialogManager.getInstance().updateProgressBar((int) this.bytesDone, (int) this.bytesTotal);
    }
}
