/*
 * Builds a confirm dialog showing the app's version and formatted size, then maps its three
 * buttons. "下载" downloads the given app at once. "选择版本" opens appVersionSelectActivity through the
 * PagingHelper and downloads the version that comes back in the result Intent. "取消" does nothing.
 */
package com.elderex.apps.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.elderex.apps.apps.appVersionSelectActivity;
import com.elderex.apps.entity.packetage;

import app.apk.ApkDownloader;
import paging.PagingHelper;

/**
 * Asks before downloading an app; another version can be picked first through the screen's
 * result launcher.
 */
public final class DownloadDialog {
    public final Context context;
    public final packetage app;
    public final PagingHelper launcher;

    public DownloadDialog(Context context, packetage app, PagingHelper launcher) {
        this.context = context;
        this.app = app;
        this.launcher = launcher;
    }

    public final void show() {
        // formatFileSize turns the byte count from getSize into a size string whose units are
        // chosen by the platform.
        String message = "版本：" + app.getVersionName() + "\n大小：" + android.text.format.Formatter.formatFileSize(context, app.getSize());
        // showAlert hands the first label to onNegative, the second to onNeutral, the third to onPositive
        DialogManager.showAlert(context, new DialogManager.DialogCallback() {
            @Override
            public void onPositive() {
                Intent intent = new Intent(context, appVersionSelectActivity.class);
                // The current app is sent under "packetage", the same key the picked version is
                // read back from.
                intent.putExtra("packetage", app);
                launcher.launch(intent, (Object result) -> {
                    PagingHelper.ActivityResult activityResult = (PagingHelper.ActivityResult) result;
                    // Cancelling the version screen, or returning without data, downloads nothing.
                    if (activityResult.resultCode == Activity.RESULT_OK && activityResult.data != null) {
                        ApkDownloader.download(context, (packetage) activityResult.data.getSerializableExtra("packetage"));
                    }
                });
            }

            @Override
            public void onNegative() {
                ApkDownloader.download(context, app);
            }

            @Override
            public void onNeutral() {
            }
        }, "下载 " + app.getTitle(), message, "下载", "取消", "选择版本", true);
    }
}
