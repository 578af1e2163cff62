/*
 * Turns the server's reply to a coin gift from CoinDialog into a main-thread action: either
 * success or an error message.
 */
package com.elderex.apps.dialog;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.IOException;

import app.ui.helpers.DispatchRunnable;
import download.HttpClient;
import http.HttpResponse;
import tasks.TaskRunnable;

/**
 * Result of giving a coin: success goes to TaskRunnable kind 26, a failure message to
 * DispatchRunnable kind 7, both on the main thread.
 */
public final class CoinCallback implements HttpClient.HttpCallback {
    public final CoinDialog activity;
    /**
     * Bound to the main looper, so the runnables run there whatever thread calls onResponse or
     * onFailure.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public CoinCallback(CoinDialog dialog) {
        this.activity = dialog;
    }

    @Override
    public final void onResponse(HttpResponse response) {
        try {
            String body = response.body.string();
            // Success is any body that contains 成功. Otherwise the body must be JSON, and its msg
            // is shown, or 未知错误 when msg is absent. A non-JSON body lands in the catch.
            if (body.contains("成功")) {
                handler.post(new TaskRunnable(this, 26));
                return;
            }
            handler.post(new DispatchRunnable(activity, 7, new JSONObject(body).optString("msg", "未知错误")));
        } catch (Exception e) {
            e.printStackTrace();
            handler.post(new DispatchRunnable(activity, 7, String.valueOf(e.getMessage())));
        }
    }

    @Override
    public final void onFailure(IOException e) {
        handler.post(new DispatchRunnable(activity, 7, String.valueOf(e.getMessage())));
    }
}
