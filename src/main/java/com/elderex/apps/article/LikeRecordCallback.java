package com.elderex.apps.article;

import java.io.IOException;

import download.HttpClient;
import http.HttpResponse;

/**
 * Answer to liking the comment at the top of a thread; the screen already shows the new state.
 */
public final class LikeRecordCallback implements HttpClient.HttpCallback {
    public final commentDetailsActivity activity;

    public LikeRecordCallback(commentDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(HttpResponse response) {
        try {
            // The body is only kept as responseData and printed. Its code is not checked, so the
            // shown like state stays either way.
            activity.responseData = response.body.string();
            System.out.println("点赞评论 = " + activity.responseData);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(IOException e) {
    }
}
