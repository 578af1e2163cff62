/*
 * Shows or ends the screenshot-download progress in the activity reached through
 * thread.outer.owner.fragment. Kind 0 opens a progress dialog. Any other kind closes it and shows
 * a failure message saying the app is not on Google Play or the network is unavailable.
 */
package com.elderex.apps.post.app;

import androidx.fragment.app.FragmentActivity;

import com.elderex.apps.dialog.DialogManager;

public final class DownloadDialogRunnable implements Runnable {
    public final int kind;
    public final ScreenshotDownloader.Callback.DownloadThread thread;

    public DownloadDialogRunnable(ScreenshotDownloader.Callback.DownloadThread callback, int i) {
        this.kind = i;
        this.thread = callback;
    }

    public final void run() {
        switch (this.kind) {
            case 0:
                ScreenshotDownloader.Callback.DownloadThread callback = this.thread;
                DialogManager.getInstance().showProgress(callback.outer.owner.fragment.activity, "正在下载应用截图");
                return;
            // The failure branch dismisses the progress dialog before it shows the message dialog.
            default:
                ScreenshotDownloader.Callback.DownloadThread callback2 = this.thread;
                DialogManager.getInstance().dismissProgress();
                DialogManager instance = DialogManager.getInstance();
                FragmentActivity fragmentActivity = callback2.outer.owner.fragment.activity;
                instance.showMessage(fragmentActivity, "获取失败", "此应用目前并未上架GooglePlay或您的科学网络环境不可用");
                return;
        }
    }
}
