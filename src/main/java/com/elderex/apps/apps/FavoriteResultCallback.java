/*
 * Handles the server reply to a request from the app-details screen, judging success only by
 * whether the body contains the text 成功. Success posts TaskRunnable mode 14 to the activity's
 * handler, while a reply without that text, or a network failure, posts AppDetailsUiUpdater mode
 * 3.
 */
package com.elderex.apps.apps;

import android.os.Handler;

import download.HttpClient;

import java.io.IOException;

import http.HttpResponse;

import tasks.TaskRunnable;

public final class FavoriteResultCallback implements HttpClient.HttpCallback {
    public final appDetailsActivity activity;

    public FavoriteResultCallback(appDetailsActivity activity) {
        this.activity = activity;
    }

    /**
     * Posts the request result to the UI
     */
    @Override
    public final void onResponse(HttpResponse response) {
        appDetailsActivity activity = this.activity;
        // If reading the body throws, only the stack trace is printed and neither update is
        // posted.
        try {
            activity.responseData = response.body.string();
            boolean success = activity.responseData.contains("成功");
            Handler handler = activity.handler;
            if (success) {
                handler.post(new TaskRunnable(this, 14));
            } else {
                handler.post(new AppDetailsUiUpdater(activity, 3));
            }
            // The body is printed after the update is queued, so the log line can appear after the
            // handler has already run.
            System.out.println("data = " + activity.responseData);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // Failed
    @Override
    public final void onFailure(IOException iOException) {
        appDetailsActivity activity = this.activity;
        activity.handler.post(new AppDetailsUiUpdater(activity, 3));
    }
}
