/*
 * Runs a computation for a key on a background thread and then moves back to the main thread; an
 * inner callback checks a server reply for a marker saying there is no duplicate app. run computes
 * ToastUtil.fileMd5 of the key and posts task 17 with the result and the key.
 * DuplicateCheckCallback, when used for an HTTP request, posts task 18, 28 or 26 depending on the
 * outcome. Results reach the UI only through the activity's handler.
 */
package com.elderex.apps.post.app;

import android.os.Handler;

import com.elderex.apps.dialog.SwitchTaskRunnable;

import java.io.IOException;

import download.HttpClient;
import http.HttpResponse;
import app.ui.helper.ToastUtil;

public final class PackageFetchThread extends Thread {

    public final myAppListActivity activity;
    public final String key;

    public PackageFetchThread(myAppListActivity activity, String key) {
        super();
        this.activity = activity;
        this.key = key;
    }

    @Override
    public final void run() {
        super.run();
        String name = this.key;
        // fileMd5 runs on this worker thread, and its result and the original key are handed on
        // together.
        String normalized = ToastUtil.fileMd5(name);
        this.activity.handler.post(new androidx.emoji2.text.MainThreadTask(this, normalized, name, 17));
    }

    public static final class DuplicateCheckCallback implements HttpClient.HttpCallback {

        /**
         * The enclosing thread, kept so the callback can reach its activity.
         */
        public final PackageFetchThread fetchThread;
        public final String name;
        public final String normalized;

        public DuplicateCheckCallback(PackageFetchThread fetchThread, String name, String normalized) {
            this.fetchThread = fetchThread;
            this.name = name;
            this.normalized = normalized;
        }

        @Override
        public final void onResponse(HttpResponse response) {
            try {
                // The body text is stored on the activity before the check.
                this.fetchThread.activity.responseText = response.body.text();
                // The reply counts as duplicate-free only if it contains this exact marker; any
                // other body, including an empty one, goes to task 28.
                if (this.fetchThread.activity.responseText.contains("无重复应用")) {
                    myAppListActivity activity = this.fetchThread.activity;
                    Handler handler = activity.handler;
                    String str = this.name;
                    // Here name comes before normalized, the reverse of the order run passes them
                    // in.
                    handler.post(new androidx.emoji2.text.MainThreadTask(this, str, this.normalized, 18));
                } else {
                    myAppListActivity activity = this.fetchThread.activity;
                    activity.handler.post(new SwitchTaskRunnable(this,28));
                }
            } catch (Exception e) {
                e.printStackTrace();
                myAppListActivity activity = this.fetchThread.activity;
                // Errors while reading or checking the body end the same way as a network failure,
                // with task 26 posted for the activity; the duplicate branch passes this callback
                // instead.
                activity.handler.post(new SwitchTaskRunnable(activity,26));
            }
        }

        @Override
        public final void onFailure(IOException e) {
            e.printStackTrace();
            myAppListActivity activity = this.fetchThread.activity;
            activity.handler.post(new SwitchTaskRunnable(activity,26));
        }
    }
}
