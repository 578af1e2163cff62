/*
 * Exports an installed app's package file into the activity's cache directory on a background
 * thread, then hands the result string back to the main thread through the activity's handler.
 */
package com.elderex.apps.post.app;

import app.apk.ApkFileUtils;

// 缓存写入工作线程
public final class CacheWriteThread extends Thread {
    public final myAppListActivity activity;
    public final String packageName;
    public final String fileName;
    public final String extension;

    public CacheWriteThread(myAppListActivity activity, String packageName, String fileName,
            String extension) {
        super();
        this.packageName = packageName;
        this.fileName = fileName;
        this.extension = extension;
        this.activity = activity;
    }

    @Override
    public final void run() {
        super.run();
        // The target name is fileName with extension appended directly, so extension must carry
        // its own dot, for example "app" + ".apk".
        String result = ApkFileUtils
                .exportInstalledApk(this.activity.baseActivity, this.packageName, this.fileName + this.extension,
                        this.activity.getCacheDir().getAbsolutePath());
        // Posting to the handler moves handling of the result onto the handler's thread; code 3 is
        // passed through to BaseInfoRunnable2.
        this.activity.handler.post(new BaseInfoRunnable2(this, result, 3));
    }
}
