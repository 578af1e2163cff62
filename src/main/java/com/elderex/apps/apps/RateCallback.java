/*
 * Handles the HTTP reply to a rating request, posting follow-up work to the rateListActivity
 * handler so it runs on that handler's thread. A body containing the success text posts a
 * UiTaskRunnable; a non-success body, a read error or a network failure each post the same
 * TaskRunnable with id 25.
 */
package com.elderex.apps.apps;

import download.HttpClient;
import http.HttpResponse;
import app.runner.UiTaskRunnable;
import tasks.TaskRunnable;

import java.io.IOException;

public final class RateCallback implements HttpClient.HttpCallback {
    public final rateListActivity.PostAdapter holder;
    /**
     * Forwarded unchanged to UiTaskRunnable on success; the callback makes no other use of it.
     */
    public final int code;


    public RateCallback(rateListActivity.PostAdapter holder, int code) {
        this.holder = holder;
        this.code = code;
    }

    @Override
    public final void onResponse(HttpResponse response) {
        try {
            String data = response.body.readString();
            System.out.println("data = " + data);
            if (data.contains("成功")) {
                holder.this$0.handler.post(new UiTaskRunnable(this.code, 1, this));
            } else {
                holder.this$0.handler.post(new TaskRunnable(holder, 25));
            }

        } catch (IOException e) {
            e.printStackTrace();
            holder.this$0.handler.post(new TaskRunnable(holder, 25));
        }
    }

    @Override
    public final void onFailure(IOException e) {
        holder.this$0.handler.post(new TaskRunnable(holder, 25));
    }
}
