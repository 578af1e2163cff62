/*
 * handleCommand reads name, postID and apkUrl, resets the notification to 正在上传 at 0 and passes
 * apkUrl to UploadManager.upload as a file path, with an UploadStateListener. The listener redraws
 * the notification on the main handler when the percent changes, then asks for share info through
 * UploadCallback. That callback posts MultiTaskRunnable on success and sends every failure back to
 * UploadStateListener.onFailure. The fields name, postId, apkUrl and lastPercent, and the one
 * notificationId, live on the service, so a command that arrives during an upload replaces them
 * for both uploads.
 */
package com.elderex.apps.utils.upload;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.elderex.apps.dialog.MultiTaskRunnable;
import com.elderex.apps.dialog.UserReceiver;

import org.json.JSONObject;

import java.io.IOException;

import app.forum.listeners.PostTaskRunnable;
import app.notification.ReceiverCompat;
import download.HttpClient;
import http.HttpResponse;
import notification.NotificationBuilder;

/**
 * Uploads an APK to the cloud drive for detailsActivity (extras name, postID, apkUrl) with a
 * progress notification. The result goes out as a "detailsFragment" broadcast (action 10) with
 * the share address and password, through MultiTaskRunnable or PostTaskRunnable 11.
 */
public class uploadService extends Service {
    public static final int NOTIFICATION_ID = 2;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Context context;
    public NotificationManager notificationManager;
    public NotificationBuilder notificationBuilder;
    // The same builder under the name the success path uses.
    public NotificationBuilder notification;
    /**
     * A single id for all uploads, so each upload redraws the same notification.
     */
    public int notificationId = NOTIFICATION_ID;
    public UserReceiver receiver;
    public String postId = "";
    public String name = "";
    public String apkUrl = "";
    // Last percent shown, so the notification is not redrawn for every buffer.
    public int lastPercent = -1;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Low importance means the channel shows its notifications without sound.
        notificationManager.createNotificationChannel(new NotificationChannel("upload", "上传服务通知", NotificationManager.IMPORTANCE_LOW));
        notificationBuilder = new NotificationBuilder(this, "upload");
        notificationBuilder.setSmallIcon(android.R.drawable.stat_sys_upload);
        notification = notificationBuilder;
        // Commands sent while the service runs arrive as "uploadService" broadcasts.
        receiver = new UserReceiver(this, 13);
        ReceiverCompat.registerUploadReceiver(this, receiver, new IntentFilter("uploadService"));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getExtras() != null) {
            handleCommand(intent.getExtras());
        }
        return START_NOT_STICKY;
    }

    // Starts uploading the APK named in the extras.
    public final void handleCommand(Bundle extras) {
        name = extras.getString("name", "");
        postId = extras.getString("postID", "");
        apkUrl = extras.getString("apkUrl", "");
        // -1 can never equal a computed percent, so the first progress report, even 0, always
        // redraws.
        lastPercent = -1;
        notificationBuilder.contentTitle = NotificationBuilder.limitText(name);
        notificationBuilder.contentText = NotificationBuilder.limitText("正在上传");
        // The title and text fields are set before applyChanges, and setProgress and build follow
        // it; onProgress uses the same order.
        notificationBuilder.applyChanges();
        notificationBuilder.setProgress(100, 0, false);
        notificationManager.notify(notificationId, notificationBuilder.build());
        // apkUrl is used as a local file path here, because UploadManager.upload opens it with new
        // File.
        UploadManager.upload(apkUrl, name, new UploadStateListener(this));
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Progress and failure of the file upload; once uploaded it asks for the share link. */
    public static final class UploadStateListener implements UploadManager.UploadListener {
        public final uploadService outer;

        public UploadStateListener(uploadService outer) {
            this.outer = outer;
        }

        @Override
        public void onProgress(long sent, long total) {
            // Computed in long before the cast: 1048576 sent of 4194304 gives 25. A total of 0 or
            // less gives 0.
            int percent = total > 0 ? (int) (sent * 100 / total) : 0;
            // lastPercent is compared and written on the OkHttp thread before posting, so repeated
            // chunks at the same percent post nothing.
            if (percent == outer.lastPercent) {
                return;
            }
            outer.lastPercent = percent;
            // percent is captured by the lambda, so the main thread shows the value computed for
            // this chunk.
            outer.handler.post(() -> {
                outer.notificationBuilder.contentText = NotificationBuilder.limitText("正在上传 " + percent + "%");
                outer.notificationBuilder.applyChanges();
                outer.notificationBuilder.setProgress(100, percent, false);
                outer.notificationManager.notify(outer.notificationId, outer.notificationBuilder.build());
            });
        }

        @Override
        public void onUploaded(String fileId) {
            // Starts the second request from the OkHttp thread. Its answer goes to UploadCallback,
            // which keeps this listener for reporting failures.
            UploadManager.requestShareInfo(fileId, new UploadCallback(outer, this));
        }

        @Override
        public void onFailure(String message) {
            // Upload failures and share-info failures both end here, so they reach the same
            // PostTaskRunnable.
            outer.handler.post(new PostTaskRunnable(this, 11, message));
        }
    }

    /** Share info of the uploaded file: info.is_newd + "/" + info.f_id and info.pwd. */
    public static final class UploadCallback implements HttpClient.HttpCallback {
        public final uploadService service;
        public final UploadStateListener stateListener;

        public UploadCallback(uploadService service, UploadStateListener stateListener) {
            this.service = service;
            this.stateListener = stateListener;
        }

        @Override
        public void onResponse(HttpResponse response) {
            try {
                JSONObject json = new JSONObject(response.body.string());
                if (json.optInt("zt") == 1) {
                    JSONObject info = json.getJSONObject("info");
                    // With is_newd A and f_id B the address is A/B. A missing key throws and is
                    // reported through the catch below.
                    String url = info.getString("is_newd") + "/" + info.getString("f_id");
                    // The password is sent only when onof is 1. A missing onof reads as 0 and
                    // gives an empty password.
                    String pwd = info.optInt("onof") == 1 ? info.optString("pwd") : "";
                    // service.name is read when this runs, so a newer command's name would be used
                    // if one replaced it meanwhile.
                    service.handler.post(new MultiTaskRunnable(this, url, pwd, service.name, 2));
                } else {
                    // Failures here reuse the listener's path, so share-info errors look the same
                    // as upload errors.
                    stateListener.onFailure(json.optString("info", "获取分享链接失败"));
                }
            } catch (Exception e) {
                stateListener.onFailure("获取分享链接失败：" + e.getMessage());
            }
        }

        @Override
        public void onFailure(IOException e) {
            stateListener.onFailure("网络错误：" + e.getMessage());
        }
    }
}
