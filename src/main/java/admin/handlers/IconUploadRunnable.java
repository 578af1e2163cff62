package admin.handlers;

import com.elderex.apps.admin.dealAppActivity;
import com.elderex.apps.dialog.DialogManager;

import base.BaseActivity;

/**
 * Multiplexed {@link Runnable} called from the {@link IconUploadCallback} listener bodies:
 * <ul>
 *   <li>action 0 — icon upload succeeded: apply URL, show spinner</li>
 *   <li>action 1 — icon upload failed: hide spinner, report the failure</li>
 * </ul>
 */
public final class IconUploadRunnable implements Runnable {

    /**
     * Upload result (URL or error text) for action 0 or 1.
     */
    public final int action;
    public final IconUploadCallback callback;
    public final String message;

    public IconUploadRunnable(IconUploadCallback iconUploadCallback, String str, int i) {
        this.action = i;
        this.callback = iconUploadCallback;
        this.message = str;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                // Icon upload succeeded — apply the uploaded URL and pass the app
                dealAppActivity activity = callback.activity;
                // The uploaded URL replaces the local path, so a later pass will not upload the
                // icon again.
                activity.packetInfo.setIcon(message);
                // Shows the pass spinner for the pass request that follows. Whether the upload
                // spinner is replaced depends on DialogManager.
                DialogManager.getInstance().showSpinner(activity.context, "正在通过");
                activity.handler.post(new DealAppRunnable(activity, 0));
                return;
            default:
                // Icon upload failed — hide spinner, report the failure
                IconUploadCallback uploadCallback = callback;
                uploadCallback.getClass();
                DialogManager.getInstance().dismissProgress();
                BaseActivity baseActivity = uploadCallback.activity.context;
                // Joins "上传失败：" with the failure message for display.
                com.tencent.beacon.event.SharedHelpers.appendAndToast(new StringBuilder("上传失败："), message, baseActivity);
                return;
        }
    }
}
