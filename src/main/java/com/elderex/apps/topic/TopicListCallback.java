/*
 * Handles the HTTP reply for one page of topic posts. It parses the JSON envelope, decodes and
 * filters each item into a post, then either appends to or replaces the fragment's posts and posts
 * the new items to the fragment's handler. Every failure path posts a LoadMoreResultRunnable of
 * type 17 with the same flag, whether it is a non-200 code, a parse error or a network error.
 */
package com.elderex.apps.topic;

import android.os.Handler;

import com.elderex.apps.apps.LoadMoreResultRunnable;
import com.elderex.apps.entity.dynamic;
import com.elderex.apps.entity.post;

import download.HttpClient;
import json.JsonParser;
import http.HttpResponse;
import app.ui.helpers.DispatchRunnable;
import utils.AppUtils;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TopicListCallback implements HttpClient.HttpCallback {
    public final TopicFragment fragment;
    /**
     * True for an append request; false means the fetched page replaces the current list.
     */
    public final boolean refresh;

    @Override
    public void onSuccess(HttpResponse response) {
        boolean refresh = this.refresh;
        TopicFragment fragment = this.fragment;
        try {
            fragment.responseBody = response.body.string();
            JSONObject jsonObject = new JSONObject(fragment.responseBody);
            // A missing code defaults to 500, so a response without one is treated as a failure.
            int status = jsonObject.optInt("code", 500);
            Handler handler = fragment.handler;
            try {
                if (status != 200) {
                    handler.post(new LoadMoreResultRunnable(fragment, 17, refresh));
                    return;
                }

                JSONArray array = jsonObject.getJSONArray("data");
                // optBoolean returns false when the key is absent, which stops further
                // scroll-triggered appends.
                fragment.hasMore = jsonObject.optBoolean("hashmore");
                ArrayList<post> data = new ArrayList<>();
                for (int i = 0; i < array.length(); ++i) {

                    String originText = array.getString(i);
                    // Each array entry is a string that is decoded before it is parsed as JSON.
                    String decodedText = AppUtils.decode(originText);

                    com.elderex.apps.entity.post post = JsonParser.getInstance().fromJson(com.elderex.apps.entity.post.class, decodedText);

                    if (post == null) {
                        continue;
                    }

                    // Only types 0, 2, 10 and 13 are kept. Their content string is parsed as a
                    // dynamic and init is called before the post is added; other types are
                    // dropped.
                    if (post.getType() == 0 || post.getType() == 2 || post.getType() == 10 || post.getType() == 13) {
                        post.setDynamic(JsonParser.getInstance().fromJson(dynamic.class, post.getContent()));
                        post.init();
                        data.add(post);
                    }
                }

                ArrayList<post> target;
                if (refresh) {
                    target = fragment.posts;
                } else {
                    // A fresh load clears the old list only here, after parsing has succeeded, so
                    // a failed reload leaves the previous posts in place.
                    fragment.posts.clear();
                    target = fragment.posts;
                }
                target.addAll(data);
                // Only the newly parsed items are passed along, not the whole list.
                handler.post(new DispatchRunnable(this, 24, data));
            } catch (Exception e) {
                e.printStackTrace();
                fragment.handler.post(new LoadMoreResultRunnable(fragment, 17, refresh));
            }
        } catch (Exception e) {
            e.printStackTrace();
            fragment.handler.post(new LoadMoreResultRunnable(fragment, 17, refresh));
        }
    }

    @Override
    public void onFailure(IOException e) {
        TopicFragment fragment = this.fragment;
        fragment.handler.post(new LoadMoreResultRunnable(fragment, 17, refresh));
    }

    public TopicListCallback(TopicFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }
}
