/*
 * Turns the dialog's HTTP result into a post on its handler. A body containing the success marker
 * posts a TaskRunnable, and any other outcome posts DispatchRunnable type 9 with a message.
 */
package com.elderex.apps.dialog;

import java.io.IOException;

import org.json.JSONObject;

import tasks.TaskRunnable;
import download.HttpClient;
import http.HttpResponse;
import app.ui.helpers.DispatchRunnable;

public final class UploadResponseHandler implements HttpClient.HttpCallback {

    public final ComplaintDialog owner;

    public UploadResponseHandler(ComplaintDialog complaintdialog) {
        this.owner = complaintdialog;
    }

    @Override
    public final void onFailure(IOException error) {
        // A network failure reaches the dialog through the same type-9 path, carrying the
        // IOException's message.
        this.owner.handler.post(new DispatchRunnable(this.owner, 9, error.getMessage()));
    }

    @Override
    public final void onResponse(HttpResponse response) {
        try {
            String responseString = response.body.string();
            System.out.println("data = ".concat(responseString));
            // Success is decided by a substring match on the body text, not by the HTTP status.
            if (responseString.contains("成功")) {
                this.owner.handler.post(new TaskRunnable(this, 28));
                return;
            }
            // The message is the JSON "msg" field, or a fixed fallback when it is absent. A body
            // that is not valid JSON throws here and is reported by the catch below with the
            // exception's message.
            this.owner.handler.post(new DispatchRunnable(this.owner, 9, new JSONObject(responseString).optString("msg", "未知错误")));
        } catch (Exception e) {
            e.printStackTrace();
            ComplaintDialog owner = this.owner;
            owner.handler.post(new DispatchRunnable(owner, 9, e.getMessage()));
        }
    }

}
