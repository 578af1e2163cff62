/*
 * Closes the progress dialog through the DialogManager singleton when run on the handler it is
 * posted to. SetPasswordResponseCallback posts it with 0, 1 or 2, and every branch makes the same
 * call.
 */
package app.ui.flow;

import com.elderex.apps.dialog.DialogManager;

/**
 * Dismisses the progress dialog; the action only tells the posting places apart.
 */
public final class DismissDialogRunnable implements Runnable {

    public final int action;

    public DismissDialogRunnable(int action) {
        this.action = action;
    }

    @Override
    public void run() {
        switch (action) {
        case 0:
            DialogManager.getInstance().dismissProgress();
            break;
        case 1:
            DialogManager.getInstance().dismissProgress();
            break;
        default:
            DialogManager.getInstance().dismissProgress();
            break;
        }
    }
}
