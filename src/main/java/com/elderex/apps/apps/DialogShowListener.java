/*
 * Runs when a dialog is shown, with behaviour picked by mode: mode 0 focuses an edit field in the
 * app-details screen, and any other mode chains two other show listeners.
 */
package com.elderex.apps.apps;

import android.content.DialogInterface;
import android.widget.EditText;

import app.ui.helpers.DispatchRunnable;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final Object primary;
    public final Object secondary;
    public final int mode;

    public DialogShowListener(Object primary, int mode, Object secondary) {
        this.mode = mode;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Callback for edit dialog show
     */
    @Override
    public final void onShow(DialogInterface dialog) {
        final Object captured = secondary;
        final Object self = primary;
        switch (mode) {
            case 0: {
                appDetailsActivity activity = (appDetailsActivity) self;
                EditText editText = (EditText) captured;
                // Focus is taken at once, and a DispatchRunnable (mode 3) holding the activity and
                // the field is queued on the EditText 200 ms later.
                editText.requestFocus();
                editText.postDelayed(new DispatchRunnable(activity, 3, editText), 200);
                return;
            }
            // Any non-zero mode expects both stored objects to be OnShowListeners and calls
            // primary first, then secondary, with the same dialog.
            default: {
                ((DialogInterface.OnShowListener) self).onShow(dialog);
                ((DialogInterface.OnShowListener) captured).onShow(dialog);
                return;
            }
        }
    }
}
