/*
 * Parses one comments page on the HTTP callback thread, then hands the results to the activity's
 * main handler. One posted task merges the items and hasMore into the activity, RefreshUiTask
 * follows it, and for a first-page jump ScrollTask comes 300 ms later. A transport failure or any
 * parse exception clears loadingComments and posts LoadMoreResultRunnable kind 19 instead.
 */
package com.elderex.apps.article;

import com.elderex.apps.apps.LoadMoreResultRunnable;
import com.elderex.apps.entity.comment;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;

import app.article.callbacks.RefreshUiTask;
import app.article.callbacks.ScrollTask;
import download.HttpClient;
import http.HttpResponse;
import json.JsonParser;

/**
 * One page of a post's comments ({hashmore, data: [comment]}). Page 1 replaces the list; when the
 * screen was opened on a comment, the list then scrolls there and highlights it.
 */
public final class ArticleDetailsTarget implements HttpClient.HttpCallback {
    public final articleDetailsActivity activity;
    public final articleDetailsActivity outer;
    public final boolean loadMore;

    public ArticleDetailsTarget(articleDetailsActivity activity, boolean loadMore) {
        this.activity = activity;
        this.outer = activity;
        this.loadMore = loadMore;
    }

    @Override
    public void onResponse(HttpResponse response) {
        try {
            JSONObject json = new JSONObject(response.body.string());
            JSONArray data = json.optJSONArray("data");
            ArrayList<comment> newItems = new ArrayList<>();
            // With no commentId to look for, found starts true, so the not-found case passed to
            // RefreshUiTask can only arise when a comment was asked for.
            boolean found = activity.commentId.isEmpty();
            for (int i = 0; data != null && i < data.length(); i++) {
                comment item = JsonParser.getInstance().fromJson(comment.class, data.optString(i));
                item.init();
                newItems.add(item);
                if (item.getCommentId().equals(activity.commentId)) {
                    found = true;
                }
            }
            boolean more = json.optBoolean("hashmore", false);
            boolean hasData = !newItems.isEmpty();
            // jump is worked out here, on the callback thread, from page and scrollToComment as
            // they are when the answer arrives.
            boolean jump = activity.page == 1 && activity.scrollToComment;
            activity.handler.post(() -> {
                activity.hasMore = more;
                // The page check runs inside the posted task on the main thread, so the old list
                // is cleared just before the first page's items are added.
                if (activity.page == 1) {
                    activity.comments.clear();
                }
                activity.comments.addAll(newItems);
            });
            // A comment asked for but not on the first page counts as deleted.
            activity.handler.post(new RefreshUiTask(this, hasData, newItems, !loadMore && !found));
            if (jump) {
                activity.handler.postDelayed(new ScrollTask(this, 0), 300L);
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.loadingComments = false;
            activity.handler.post(new LoadMoreResultRunnable(activity, 19, loadMore));
        }
    }

    @Override
    public void onFailure(IOException e) {
        activity.loadingComments = false;
        activity.handler.post(new LoadMoreResultRunnable(activity, 19, loadMore));
    }
}
