/*
 * Combines two dismiss listeners into one, passing each dismissal to first and then to second with
 * the same dialog.
 */
package app.dialog;

import android.content.DialogInterface;

public final class ChainedDismissListener implements DialogInterface.OnDismissListener {
    public final DialogInterface.OnDismissListener first;
    public final DialogInterface.OnDismissListener second;

    public ChainedDismissListener(DialogInterface.OnDismissListener first, DialogInterface.OnDismissListener second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // If first throws, second is not called.
        first.onDismiss(dialog);
        second.onDismiss(dialog);
    }
}
