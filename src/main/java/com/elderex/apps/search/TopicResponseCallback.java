/*
 * Processes the HTTP reply to a topic search for the topic search activity. The raw body is saved
 * on the activity, and "hashmore" is read into activity.loaded. When "code" is 200, each entry of
 * the "data" array is decoded with AppUtils.decodeString, parsed into a topic and initialised. The
 * batch is then appended to activity.topics or replaces it, depending on loadMore. Results go back
 * through the activity's handler: ActionRunnable with 4 on success, and LoadMoreResultRunnable
 * with 14 on network failure, a non-200 code or any exception.
 */
package com.elderex.apps.search;

import android.os.Handler;

import com.elderex.apps.apps.LoadMoreResultRunnable;
import com.elderex.apps.entity.topic;
import com.elderex.apps.post.forum.emoji.ActionRunnable;

import download.HttpClient;

import http.HttpResponse;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import json.JsonParser;

import utils.AppUtils;

public final class TopicResponseCallback implements HttpClient.HttpCallback {
    /**
     * When true, parsed topics are appended to the current list; when false, they replace it.
     */
    public final boolean loadMore;
    public final searchTopicActivity activity;

    public TopicResponseCallback(searchTopicActivity activity, boolean loadMore) {
        this.activity = activity;
        this.loadMore = loadMore;
    }

    @Override
    public final void onFailure(IOException iOException) {
        this.activity.handler.post(new LoadMoreResultRunnable(this.activity, 14, this.loadMore));
    }

    @Override
    public final void onResponse(HttpResponse httpResponse) {
        topic parsedTopic;
        try {
            this.activity.responseBody = httpResponse.body.string();
            StringBuilder sb = new StringBuilder("数据 = ");
            sb.append(this.activity.responseBody);
            System.out.println(sb.toString());
            JSONObject jsonObject = new JSONObject(this.activity.responseBody);
            // A missing flag counts as false, and it is set before the code check, so error
            // replies also update it.
            this.activity.loaded = jsonObject.optBoolean("hashmore", false);
            // A missing code defaults to 500, which takes the failure path.
            int optInt = jsonObject.optInt("code", 500);
            Handler handler = this.activity.handler;
            if (optInt == 200) {
                // getJSONArray throws when "data" is absent; the catch below reports that as a
                // failure.
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                // Topics are gathered here first, so a parse error partway through leaves
                // activity.topics untouched.
                ArrayList arrayList = new ArrayList();
                for (int i = 0; i < jsonArray.length(); i++) {
                    String decodeString = AppUtils.decodeString(jsonArray.getString(i));
                    parsedTopic = JsonParser.getInstance().fromJson(topic.class, decodeString);
                    parsedTopic.init();
                    arrayList.add(parsedTopic);
                }
                if (this.loadMore) {
                    this.activity.topics.addAll(arrayList);
                } else {
                    this.activity.topics.clear();
                    this.activity.topics.addAll(arrayList);
                }
                StringBuilder sb2 = new StringBuilder("arrayList.size() = ");
                sb2.append(this.activity.topics.size());
                System.out.println(sb2.toString());
                handler.post(new ActionRunnable(this, 4));
                // Returning here skips the failure post that follows.
                return;
            }
            handler.post(new LoadMoreResultRunnable(this.activity, 14, this.loadMore));
        } catch (Exception e) {
            e.printStackTrace();
            // This handles any exception from reading the body, JSON parsing, decoding or init(),
            // with the same failure post used for a non-200 code.
            this.activity.handler.post(new LoadMoreResultRunnable(this.activity, 14, this.loadMore));
        }
    }
}
