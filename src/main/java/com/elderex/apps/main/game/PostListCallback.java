/*
 * Receives the post-ranking reply for PostRankFragment and turns it into list updates on that
 * fragment's handler. The body is kept in responseText and "hashmore" goes to canLoadMore. With
 * code 200 each element of "data" is parsed into a post, initialized and collected; the list
 * change is posted before SwitchTaskRunnable code 6, so that step sees the updated posts. Any
 * other code, a parse error or a network failure posts LoadMoreResultRunnable code 4 with the same
 * load-more flag.
 */
package com.elderex.apps.main.game;

import android.os.Handler;

import com.elderex.apps.apps.LoadMoreResultRunnable;
import com.elderex.apps.dialog.SwitchTaskRunnable;
import com.elderex.apps.entity.post;

import download.HttpClient;
import json.JsonParser;
import http.HttpResponse;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PostListCallback implements HttpClient.HttpCallback {
    public final PostRankFragment fragment;
    public final boolean append;

    public PostListCallback(PostRankFragment fragment, boolean append) {
        this.fragment = fragment;
        this.append = append;
    }

    @Override
    public void onResponse(HttpResponse response) {
        PostRankFragment fragment = this.fragment;
        boolean isLoadMore = this.append;
        try {
            fragment.responseText = response.body.string();
            System.out.println("数据 = " + fragment.responseText);
            JSONObject jSONObject = new JSONObject(fragment.responseText);
            // optBoolean without a default gives false when "hashmore" is absent, so a missing
            // flag means no further pages.
            fragment.canLoadMore = jSONObject.optBoolean("hashmore");
            // A reply without a code is treated as 500 and takes the failure path.
            int code = jSONObject.optInt("code", 500);
            Handler handler = fragment.handler;
            if (code == 200) {
                JSONArray jSONArray = jSONObject.getJSONArray("data");
                ArrayList arrayList = new ArrayList();
                for (int i = 0; i < jSONArray.length(); i++) {
                    String jsonString = jSONArray.getString(i);
                    post packageEntity = JsonParser.getInstance().parse(post.class, jsonString);
                    // Null parse results are dropped, so the list can hold fewer posts than "data"
                    // has elements.
                    if (packageEntity != null) {
                        packageEntity.init();
                        arrayList.add(packageEntity);
                    }
                }
                // load-more appends, a refresh replaces the list
                handler.post(() -> {
                    if (isLoadMore) {
                        fragment.posts.addAll(arrayList);
                    } else {
                        fragment.posts.clear();
                        fragment.posts.addAll(arrayList);
                    }
                    // Runs after the change, so it logs the size the adapter will see: after a
                    // refresh, the new count; after load-more, the old count plus the new posts.
                    System.out.println("arrayList.size() = " + fragment.posts.size());
                });
                handler.post(new SwitchTaskRunnable(this, 6));
                return;
            }
            // Any code other than 200 reports the result without touching posts.
            handler.post(new LoadMoreResultRunnable(fragment, 4, isLoadMore));
        } catch (Exception e) {
            e.printStackTrace();
            // A malformed body or a missing "data" array reports the same result as a non-200
            // code.
            fragment.handler.post(new LoadMoreResultRunnable(fragment, 4, isLoadMore));
        }
    }

    @Override
    public void onFailure(IOException e) {
        PostRankFragment fragment = this.fragment;
        boolean isLoadMore = this.append;
        fragment.handler.post(new LoadMoreResultRunnable(fragment, 4, isLoadMore));
    }
}
