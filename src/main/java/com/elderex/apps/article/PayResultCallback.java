/*
 * Decides from an HTTP response whether the article is already paid, then schedules the next step
 * on the activity's handler. The body is stored in activity.payData. The text 已支付 selects
 * ActionTask code 0 and anything else selects code 1. A body-read error or a network failure posts
 * PostUpdateTask code 6 instead.
 */
package com.elderex.apps.article;

import java.io.IOException;

import download.HttpClient;

import http.HttpResponse;

import app.article.callbacks.ActionTask;
import app.article.callbacks.PostUpdateTask;

/**
 * 支付结果回调
 */
public final class PayResultCallback implements HttpClient.HttpCallback {

    public final articleDetailsActivity activity;

    public PayResultCallback(articleDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(HttpResponse result) {
        try {
            this.activity.payData = result.body.string();
            System.out.println("data = " + this.activity.payData);
            final boolean isPaid = this.activity.payData.contains("已支付");
            ActionTask task;
            if (isPaid) {
                task = new ActionTask(this, 0);
            } else {
                // This log line runs only on the unpaid branch.
                System.out.println("post.getFileInfo().getResource() = " + this.activity.post.getFileInfo().getResource());
                task = new ActionTask(this, 1);
            }
            this.activity.handler.post(task);
        } catch (IOException e) {
            e.printStackTrace();
            this.activity.handler.post(new PostUpdateTask(this.activity, 6));
        }
    }

    @Override
    public final void onFailure(IOException e) {
        this.activity.handler.post(new PostUpdateTask(this.activity, 6));
    }
}
