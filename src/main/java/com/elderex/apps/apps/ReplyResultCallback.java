/*
 * Handles the reply to a request from the app-details screen, treating the body as a success only
 * if it contains the text 成功. Success posts TaskRunnable mode 12 to the activity's handler. Any
 * other body, an error reading the body, or a network failure posts AppDetailsUiUpdater mode 4, so
 * each of those paths ends in one screen update.
 */
package com.elderex.apps.apps;

import android.os.Handler;

import download.HttpClient;

import java.io.IOException;

import http.HttpResponse;

import tasks.TaskRunnable;

public final class ReplyResultCallback implements HttpClient.HttpCallback {
    public final appDetailsActivity activity;

    public ReplyResultCallback(appDetailsActivity activity) {
        this.activity = activity;
    }

    /**
     * Posts the request result to the UI
     */
    @Override
    public final void onResponse(HttpResponse response) {
        ReplyResultCallback replyResultCallback;
        appDetailsActivity activity = this.activity;
        try {
            activity.responseData = response.body.string();
            System.out.println("data = " + activity.responseData);
            // The body is printed before it is judged, so every reply that is read gets logged.
            boolean success = activity.responseData.contains("成功");
            Handler handler = activity.handler;
            if (success) {
                handler.post(new TaskRunnable(this, 12));
            } else {
                handler.post(new AppDetailsUiUpdater(activity, 4));
            }
        } catch (IOException e) {
            replyResultCallback = this;
            replyResultCallback.activity.handler.post(new AppDetailsUiUpdater(replyResultCallback.activity, 4));
        }
    }

    /**
     * Callback for request fail
     */
    @Override
    public final void onFailure(IOException iOException) {
        appDetailsActivity activity = this.activity;
        activity.handler.post(new AppDetailsUiUpdater(activity, 4));
    }
}
