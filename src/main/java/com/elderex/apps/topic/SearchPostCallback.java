/*
 * Handles the post search response. Each array entry is passed through AppUtils.decode, parsed as
 * a post, filtered by type, given its parsed dynamic content and initialised. The kept posts are
 * appended to or replace the activity's posts list, depending on the append flag fixed at
 * construction, and then a TopicUiTask is posted to the activity's handler. Non-200 codes,
 * exceptions and transport failures all post a LoadMoreResultRunnable carrying that same flag.
 */
package com.elderex.apps.topic;

import android.os.Handler;

import com.elderex.apps.apps.LoadMoreResultRunnable;
import com.elderex.apps.entity.dynamic;
import com.elderex.apps.entity.post;

import java.io.IOException;
import java.util.ArrayList;

import download.HttpClient;
import http.HttpResponse;
import json.JsonParser;

import org.json.JSONArray;
import org.json.JSONObject;

import utils.AppUtils;

public final class SearchPostCallback implements HttpClient.HttpCallback {
    public final searchPostFromTopicActivity activity;
    public final boolean append;

    public SearchPostCallback(searchPostFromTopicActivity searchpostfromtopicactivity, boolean z) {
        this.activity = searchpostfromtopicactivity;
        this.append = z;
    }

    @Override
    public final void onResponse(HttpResponse response) {
        boolean z = this.append;
        searchPostFromTopicActivity searchpostfromtopicactivity = this.activity;
        try {
            searchpostfromtopicactivity.responseText = response.body.string();
            System.out.println("数据 = " + searchpostfromtopicactivity.responseText);
            JSONObject jSONObject = new JSONObject(searchpostfromtopicactivity.responseText);
            // This is read before the code check, so hasMore follows the response even when the
            // code is not 200. An absent flag means false.
            searchpostfromtopicactivity.hasMore = jSONObject.optBoolean("hashmore", false);
            int optInt = jSONObject.optInt("code", 500);
            Handler handler = searchpostfromtopicactivity.handler;
            if (optInt == 200) {
                JSONArray jSONArray = jSONObject.getJSONArray("data");
                ArrayList arrayList = new ArrayList();
                for (int i = 0; i < jSONArray.length(); i++) {
                    // Every entry is decoded before parsing. If getString or decode throws, the
                    // whole page goes to the catch block.
                    String str = AppUtils.decode(jSONArray.getString(i));
                    post post = JsonParser.getInstance().fromJson(post.class, str);
                    // Only types 0, 2, 10 and 13 are kept. Other types and null parse results are
                    // dropped, so a page can hold fewer posts than the server sent.
                    if (post != null && (post.getType() == 0 || post.getType() == 2 || post.getType() == 10 || post.getType() == 13)) {
                        // The post's content string is parsed a second time, as a dynamic, and
                        // attached before init() runs on the post.
                        post.setDynamic(JsonParser.getInstance().fromJson(dynamic.class, post.getContent()));
                        post.init();
                        arrayList.add(post);
                    }
                }
                if (z) {
                    searchpostfromtopicactivity.posts.addAll(arrayList);
                } else {
                    // A fresh search (append false) clears the old results first.
                    searchpostfromtopicactivity.posts.clear();
                    searchpostfromtopicactivity.posts.addAll(arrayList);
                }
                handler.post(new TopicUiTask(this, 4));
                return;
            }
            handler.post(new LoadMoreResultRunnable(searchpostfromtopicactivity, 16, z));
        } catch (Exception e) {
            e.printStackTrace();
            searchpostfromtopicactivity.handler.post(new LoadMoreResultRunnable(searchpostfromtopicactivity, 16, z));
        }
    }

    @Override
    public final void onFailure(IOException iOException) {
        searchPostFromTopicActivity searchpostfromtopicactivity = this.activity;
        searchpostfromtopicactivity.handler.post(new LoadMoreResultRunnable(searchpostfromtopicactivity, 16, this.append));
    }
}
