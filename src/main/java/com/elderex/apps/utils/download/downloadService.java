/*
 * Creates the notification channel and a DownloadManager, and registers a UserReceiver for
 * "downloadService" broadcasts. handleCommand either reattaches a Listener to a download the
 * manager already knows, or records a downloadHistory row and starts a new DownloadInfo. Each
 * Listener turns library callbacks into a per-id notification plus a broadcast built by
 * sendStatus, and on success may ask MainActivity to install. The receiver registered in onCreate
 * is released in onDestroy.
 */
package com.elderex.apps.utils.download;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.elderex.apps.database.downloadHistory;
import com.elderex.apps.dialog.UserReceiver;
import com.ixuea.android.downloader.DownloadService;
import com.ixuea.android.downloader.callback.DownloadListener;
import com.ixuea.android.downloader.callback.DownloadManager;
import com.ixuea.android.downloader.domain.DownloadInfo;
import com.ixuea.android.downloader.exception.DownloadException;
import com.tencent.mmkv.MMKV;

import java.io.File;

import org.litepal.LitePal;

import app.notification.ReceiverCompat;

/**
 * Downloads APKs for the store. A command (started intent or "downloadService" broadcast) carries
 * id (the app id the download list matches), url, name and icon. Progress goes out to the download list
 * as "downloadFragment" broadcasts: action 18 with size and progress, action 17 with status (4 =
 * done). A finished APK is installed when the autoInstall setting is on.
 */
public class downloadService extends Service {
    public static final int NOTIFICATION_ID = 1;
    public NotificationManager notificationManager;
    public DownloadManager downloadManager;
    public UserReceiver receiver;

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel is created before anything is posted; showNotification builds every
        // notification for the channel id download.
        notificationManager.createNotificationChannel(ReceiverCompat.createDownloadChannel());
        downloadManager = DownloadService.getDownloadManager(this);
        receiver = new UserReceiver(this, 12);
        ReceiverCompat.registerDownloadReceiver(this, receiver, new IntentFilter("downloadService"));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getExtras() != null) {
            handleCommand(intent.getExtras());
        }
        // START_NOT_STICKY means a killed process does not get this service recreated with a null
        // intent. The null checks still guard against an intent without extras.
        return START_NOT_STICKY;
    }

    // Starts the download named in the extras, or resumes it when it is already known.
    public final void handleCommand(Bundle extras) {
        String id = extras.getString("id");
        String url = extras.getString("url");
        String name = extras.getString("name", "");
        // id and url are required, and a command missing either is dropped without any reply. name
        // falls back to "".
        if (id == null || url == null) {
            return;
        }
        DownloadInfo info = downloadManager.getDownloadById(id);
        // A removed entry counts as unknown, so it is downloaded afresh with a new history row.
        // For a known entry the Listener is replaced, so callbacks use this command's name while
        // the stored path is kept.
        if (info != null && info.getStatus() != DownloadInfo.STATUS_REMOVED) {
            info.setDownloadListener(new Listener(id, name, info.getPath()));
            // Only paused, failed or waiting entries are resumed. A completed or running download
            // just gets the new listener, so a repeated command does not restart it.
            if (info.getStatus() != DownloadInfo.STATUS_COMPLETED && info.getStatus() != DownloadInfo.STATUS_DOWNLOADING) {
                downloadManager.resume(info);
            }
            return;
        }
        // getExternalFilesDir returns null when shared storage is unavailable; the apk folder
        // under internal files is then used. mkdirs also returns false when the folder already
        // exists, which is why its result is not needed.
        File dir = getExternalFilesDir("apk");
        if (dir == null) {
            dir = new File(getFilesDir(), "apk");
        }
        dir.mkdirs();
        // Named "<name>_<id>.apk": the download list reads the title before "_" and the id after it.
        String fileName = name + "_" + id + ".apk";
        // For example, name Foo and id 42 give Foo_42.apk inside dir.
        String path = new File(dir, fileName).getAbsolutePath();
        // The list shows the name and icon kept under the id.
        LitePal.deleteAll(downloadHistory.class, "appid = ?", id);
        // deleteAll runs before save, so each appid keeps at most one row. The row stores the file
        // name, not the plain name.
        downloadHistory history = new downloadHistory();
        history.setAppid(id);
        history.setName(fileName);
        history.setIcon(extras.getString("icon"));
        history.save();
        // The app id is also the library's download id, which is how getDownloadById finds this
        // entry on the next command.
        info = new DownloadInfo.Builder().setId(id).setUrl(url).setPath(path).build();
        info.setDownloadListener(new Listener(id, name, path));
        downloadManager.download(info);
    }

    // Tells the download list about one download.
    public final void sendStatus(String id, int action, Bundle values) {
        Intent intent = new Intent("downloadFragment");
        // setPackage keeps the broadcast inside this app.
        intent.setPackage(getPackageName());
        intent.putExtras(values);
        // action and id are written after putExtras, so they override any same-named keys in
        // values.
        intent.putExtra("action", action);
        intent.putExtra("id", id);
        sendBroadcast(intent);
    }

    public final void showNotification(String id, String title, String text, int progress, boolean ongoing) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "download")
                .setSmallIcon(ongoing ? android.R.drawable.stat_sys_download : android.R.drawable.stat_sys_download_done)
                .setContentTitle(title)
                .setContentText(text)
                .setOngoing(ongoing)
                .setOnlyAlertOnce(true);
        if (ongoing) {
            // Only ongoing states get a bar. Paused, failed and finished notifications show text
            // alone.
            builder.setProgress(100, progress, false);
        }
        // The same id always maps to the same number, so each call replaces that download's
        // notification. The sum is int arithmetic and may wrap to a negative id, which notify
        // accepts.
        notificationManager.notify(NOTIFICATION_ID + id.hashCode(), builder.build());
    }

    @Override
    public void onDestroy() {
        // The receiver is unregistered here because onCreate registered it unconditionally.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, never bound.
        return null;
    }

    /** Steps of one download; the library calls them on the main thread. */
    public final class Listener implements DownloadListener {
        public final String id;
        public final String name;
        /**
         * The file location; onDownloadSuccess sends it for installing.
         */
        public final String path;

        public Listener(String id, String name, String path) {
            this.id = id;
            this.name = name;
            this.path = path;
        }

        @Override
        public void onStart() {
            showNotification(id, name, "开始下载", 0, true);
        }

        @Override
        public void onPaused() {
            Bundle values = new Bundle();
            values.putInt("status", 1);
            // Paused and failed both report status 1; only success reports 4.
            sendStatus(id, 17, values);
            showNotification(id, name, "已暂停", 0, false);
        }

        @Override
        public void onDownloading(long progress, long size) {
            Bundle values = new Bundle();
            values.putLong("progress", progress);
            values.putLong("size", size);
            sendStatus(id, 18, values);
            // The percent is computed in long arithmetic before the cast, so progress 512 of size
            // 2048 gives 25. A size of 0 or less gives 0 instead of dividing by zero.
            showNotification(id, name, "正在下载", size > 0 ? (int) (progress * 100 / size) : 0, true);
        }

        @Override
        public void onDownloadSuccess() {
            Bundle values = new Bundle();
            values.putInt("status", 4);
            sendStatus(id, 17, values);
            showNotification(id, name, "下载完成", 100, false);
            // The install broadcast is sent only when the setting is on; a missing setting reads
            // as false.
            if (MMKV.defaultMMKV().decodeBool("autoInstall", false)) {
                // MainActivity's receiver (action 15) installs the file.
                Intent intent = new Intent("MainActivity");
                intent.setPackage(getPackageName());
                intent.putExtra("action", 15);
                intent.putExtra("path", path);
                sendBroadcast(intent);
            }
        }

        @Override
        public void onDownloadFailed(DownloadException e) {
            Bundle values = new Bundle();
            values.putInt("status", 1);
            sendStatus(id, 17, values);
            showNotification(id, name, "下载失败", 0, false);
        }
    }
}
