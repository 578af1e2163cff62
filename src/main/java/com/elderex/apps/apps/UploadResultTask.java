/*
 * Runs on the activity's handler with the outcome of an icon upload, and both branches first
 * dismiss the progress dialog. On failure the error text and a failure prefix are passed to
 * appendAndToast with the activity's context. On success the uploaded URL goes to
 * IconChangeDialogCallback, and an alert asks whether to change the site-wide icon or only this
 * app's icon.
 */
package com.elderex.apps.apps;

import base.BaseActivity;
import com.elderex.apps.dialog.DialogManager;

public final class UploadResultTask implements Runnable {
    // 0: the upload failed; any other value: the upload succeeded
    public final int type;
    public final IconCacheThread.IconDownloadCallback parent;
    public final String message;

    public UploadResultTask(IconCacheThread.IconDownloadCallback parent, String message, int type) {
        this.type = type;
        this.parent = parent;
        this.message = message;
    }

    @Override // java.lang.Runnable
    public void run() {
        IconCacheThread.IconDownloadCallback parent2 = parent;
        String str = message;
        switch (type) {
            case 0:
                DialogManager.getInstance().dismissProgress();
                com.tencent.beacon.event.SharedHelpers.appendAndToast(new StringBuilder("上传失败："), str, parent2.thread.activity.context);
                return;
            default:
                DialogManager.getInstance().dismissProgress();
                appDetailsActivity activity = parent2.thread.activity;
                int i = appDetailsActivity.requestCode;
                activity.getClass();
                DialogManager instance = DialogManager.getInstance();
                BaseActivity baseActivity = activity.context;
                // When type is nonzero, message holds the URL that IconDownloadCallback.onSuccess
                // received, and it is handed to the dialog callback here.
                IconChangeDialogCallback iconChangeDialogCallback = new IconChangeDialogCallback(activity, str);
                instance.getClass();
                DialogManager.showAlert(baseActivity, iconChangeDialogCallback, "更换图标", "请问要更换全站图标还是要更换本应用图标？", "全站图标", "仅本应用", "", false);
                return;
        }
    }
}
