/*
 * Closes the dialog held by the DialogManager singleton and shows a thank-you toast, using the
 * context of the activity held by the given AppUploadThread. Both modes do the same thing. It must
 * run on the main thread, since it touches a dialog and a toast.
 */
package app.settings.listeners;

import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.setting.AppUploadThread;

import app.ui.helper.ToastUtil;

public final class ShareCompleteRunnable implements Runnable {
    public final int mode;
    public final AppUploadThread settings;

    public ShareCompleteRunnable(AppUploadThread thread, int mode) {
        this.mode = mode;
        this.settings = thread;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                DialogManager.getInstance().dismiss();
                ToastUtil.show(this.settings.activity.context, "分享完成，感谢您的支持！");
                return;
            default:
                DialogManager.getInstance().dismiss();
                ToastUtil.show(this.settings.activity.context, "分享完成，感谢您的支持！");
                return;
        }
    }
}
