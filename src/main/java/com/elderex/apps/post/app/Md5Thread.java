/*
 * Copies a shared package into the app cache, hashes it and asks the server whether that hash is
 * already listed, all off the main thread. run copies and hashes, then hands path and hash to
 * Md5Callback with the HTTP request. Every later screen step is posted to the activity's
 * main-thread handler, because neither run nor the HTTP callback is on that thread.
 */
package com.elderex.apps.post.app;

import android.net.Uri;

import com.elderex.apps.dialog.PermissionRequestHandler;
import com.elderex.apps.dialog.SwitchTaskRunnable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.api.ApiUrls;
import app.apk.ApkInfoLoader;
import app.ui.helper.ToastUtil;
import download.HttpClient;
import http.HttpResponse;

/**
 * Copies an APK shared to FileShareActivity into the cache, computes its MD5 off the main thread
 * and asks the server whether that package is already listed.
 */
public final class Md5Thread extends Thread {
    public final FileShareActivity activity;
    public final Uri uri;

    public Md5Thread(FileShareActivity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public final void run() {
        super.run();
        // The name is fixed, so each share overwrites the previous copy; the path handed on points
        // at whatever was copied last.
        File file = new File(activity.getCacheDir(), "share.apk");
        // Both streams are closed by try-with-resources, whether the copy ends normally or through
        // an exception.
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while opening or copying stops here, so no hash is taken of a partly
            // written file.
            activity.handler.post(new SwitchTaskRunnable(activity, 20));
            return;
        }
        String path = file.getAbsolutePath();
        // The hash is taken from the finished copy on this worker thread, since the whole file is
        // read.
        String md5 = ToastUtil.fileMd5(path);
        // The hash is appended directly to the check URL; the callback keeps both path and hash
        // for the next step.
        HttpClient.getInstance().get(ApiUrls.checkMd5Url + md5, new Md5Callback(this, path, md5));
    }

    /**
     * "无重复应用" goes on to parse the package and open the upload screen; any other reply means
     * the package is already listed (SwitchTaskRunnable 21); failures post 20.
     */
    public static final class Md5Callback implements HttpClient.HttpCallback {
        public final Md5Thread thread;
        public final String path;
        public final String md5;

        public Md5Callback(Md5Thread thread, String path, String md5) {
            this.thread = thread;
            this.path = path;
            this.md5 = md5;
        }

        @Override
        public final void onResponse(HttpResponse response) {
            FileShareActivity activity = thread.activity;
            try {
                // Reading the body can fail too; that lands in the catch below and is handled like
                // a network failure.
                String text = response.body.string();
                if (text.contains("无重复应用")) {
                    // The loader is built and started on the main thread through the handler; it
                    // gets the same path and hash that were checked.
                    activity.handler.post(() -> new ApkInfoLoader(activity.context, path,
                            new PermissionRequestHandler(activity, md5, path, 1)).execute(new Void[0]));
                } else {
                    activity.handler.post(new SwitchTaskRunnable(this, 21));
                }
            } catch (Exception e) {
                e.printStackTrace();
                activity.handler.post(new SwitchTaskRunnable(activity, 20));
            }
        }

        @Override
        public final void onFailure(IOException e) {
            e.printStackTrace();
            thread.activity.handler.post(new SwitchTaskRunnable(thread.activity, 20));
        }
    }
}
