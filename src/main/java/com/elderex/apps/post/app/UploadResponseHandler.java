/*
 * Handles the HTTP reply to the app submission and passes every outcome to the activity's handler
 * instead of acting on it here. Network errors, a reply without '成功', and any read or JSON error
 * each post a BaseInfoRunnable2 in mode 2 with a message; a successful reply posts a
 * SwitchTaskRunnable.
 */
package com.elderex.apps.post.app;

import android.os.Handler;

import com.elderex.apps.dialog.SwitchTaskRunnable;

import java.io.IOException;

import org.json.JSONObject;

import download.HttpClient;
import http.HttpResponse;

public final class UploadResponseHandler implements HttpClient.HttpCallback {
    public final detailsActivity activity;

    public UploadResponseHandler(detailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(IOException e) {
        String message = e.getMessage();
        detailsActivity activity = this.activity;
        activity.handler.post(new BaseInfoRunnable2(activity, message, 2));
    }

    @Override
    public final void onResponse(HttpResponse response) {
        detailsActivity activity = this.activity;
        try {
            String responseBody = response.body.string();
            activity.responseText = responseBody;
            // Success is judged only by whether the raw body contains '成功'. Otherwise the body is
            // parsed as JSON for its msg field, and a parse failure drops to the catch below.
            boolean success = responseBody.contains("成功");
            Handler handler = activity.handler;
            if (!success) {
                String string = new JSONObject(activity.responseText).getString("msg");
                handler.post(new BaseInfoRunnable2(activity, string, 2));
                return;
            }
            handler.post(new SwitchTaskRunnable(this, 24));
        } catch (Exception e) {
            String message = e.getMessage();
            activity.handler.post(new BaseInfoRunnable2(activity, message, 2));
        }
    }
}
