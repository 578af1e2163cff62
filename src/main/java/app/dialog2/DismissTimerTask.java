/*
 * Timer task that, when it fires, hands a DismissRunnable for its dialog to BaseDialog.OooOo
 * instead of dismissing directly.
 */
package app.dialog2;

import com.kongzue.dialogx.interfaces.BaseDialog;

import java.util.TimerTask;

public final class DismissTimerTask extends TimerTask {
    public DismissTimerTask(MessageDialog dialog) {this.dialog = dialog;}

    public final MessageDialog dialog;

    @Override
    public final void run() {
        BaseDialog.OooOo(new DismissRunnable(dialog));
    }
}
