/*
 * Background thread that checks, by package name, whether the app being viewed is installed on
 * this device. If it is not, a TaskRunnable is posted to the activity's handler. If it is, the
 * installed app's icon is converted to PNG bytes and saved in the cache directory, and the file
 * path is posted back in a DispatchRunnable. The nested IconDownloadCallback turns upload results
 * into UploadResultTask runs on the same handler: type 0 carries the error text and type 1 carries
 * the URL.
 */
package com.elderex.apps.apps;

import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import java.io.File;

import app.apk.ApkInstaller;
import app.ui.helpers.DispatchRunnable;
import tasks.TaskRunnable;
import app.cloud.upload.CosUploader;
import utils.AppUtils;

public final class IconCacheThread extends Thread {
    public final appDetailsActivity activity;

    public IconCacheThread(appDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        System.out.println("packetage.getPackageName() = " + this.activity.appInfo.getPackageName());
        // The package lookup and the file write run on this thread, and results reach the activity
        // only through runnables posted to its handler.
        PackageInfo packageInfoOrNull = ApkInstaller.getPackageInfoOrNull(this.activity.context, this.activity.appInfo.getPackageName());
        Handler handler = this.activity.handler;
        if (packageInfoOrNull == null) {
            handler.post(new TaskRunnable(this, 15));
            return;
        }
        // cache the installed app's icon as a PNG file
        Drawable loadIcon = packageInfoOrNull.applicationInfo.loadIcon(this.activity.getPackageManager());
        // The file name is built from the current time in milliseconds inside the activity's cache
        // directory.
        String str = this.activity.getCacheDir() + "/" + System.currentTimeMillis() + ".png";
        if (!new File(str).exists()) {
            byte[] png = AppUtils.toPng(AppUtils.drawableToBitmap(loadIcon));
            AppUtils.saveBitmap(str, png);
        }
        handler.post(new DispatchRunnable(this,6,str));
    }

    public static final class IconDownloadCallback implements CosUploader.UploadCallback {
        public final IconCacheThread thread;

        public IconDownloadCallback(IconCacheThread thread) {
            this.thread = thread;
        }

        @Override // app.cloud.upload.CosUploader.UploadCallback
        public void onFailure(String error) {
            this.thread.activity.handler.post(new UploadResultTask(this, error, 0));
        }

        @Override // app.cloud.upload.CosUploader.UploadCallback
        public void onProgress(long uploaded, long total) {
        }

        @Override // app.cloud.upload.CosUploader.UploadCallback
        public void onSuccess(String url) {
            this.thread.activity.handler.post(new UploadResultTask(this, url, 1));
        }
    }
}
