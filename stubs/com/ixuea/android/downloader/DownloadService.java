/*
 * Stand-in for ixuea's AndroidDownloader (com.ixuea.android.downloader, not served here):
 * downloads files over HTTP with OkHttp on background threads, resumes from the bytes already on
 * disk, keeps its records in SQLite and reports each step to the download's listener on the
 * main thread.
 */
package com.ixuea.android.downloader;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.ixuea.android.downloader.callback.DownloadManager;

/** Hands out the one DownloadManager of the process; as a service it only keeps it alive. */
public class DownloadService extends Service {
    public static DownloadManager downloadManager;

    public static synchronized DownloadManager getDownloadManager(Context context) {
        if (downloadManager == null) {
            downloadManager = DownloadManagerImpl.getInstance(context.getApplicationContext());
        }
        return downloadManager;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        if (downloadManager != null) {
            downloadManager.onDestroy();
        }
        super.onDestroy();
    }
}
