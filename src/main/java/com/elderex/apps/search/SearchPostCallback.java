/*
 * Handles a paged post-search reply for searchPostActivity. It stores the raw body, sets loaded
 * from hashmore and, on code 200, builds post objects, merges them into posts according to append
 * and posts an ActionRunnable with code 3. Non-200 codes, exceptions and I/O failures post a
 * LoadMoreResultRunnable with code 13. Each data element passes through AppUtils.toPostId before
 * parsing, and the content of each kept post is parsed again into a dynamic that is attached
 * before init.
 */
package com.elderex.apps.search;

import com.elderex.apps.apps.LoadMoreResultRunnable;
import com.elderex.apps.entity.dynamic;
import com.elderex.apps.entity.post;
import com.elderex.apps.post.forum.emoji.ActionRunnable;

import java.io.IOException;
import java.util.ArrayList;

import download.HttpClient;

import utils.AppUtils;
import json.JsonParser;

import http.HttpResponse;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SearchPostCallback implements HttpClient.HttpCallback {
    public final searchPostActivity activity;
    public final boolean append;

    public SearchPostCallback(searchPostActivity activity, boolean append) {
        this.activity = activity;
        this.append = append;
    }

    @Override
    public final void onResponse(HttpResponse response) {
        searchPostActivity activity = this.activity;
        try {
            String string = response.body.readString();
            activity.responseData = string;
            System.out.println("数据 = " + activity.responseData);
            JSONObject jSONObject = new JSONObject(activity.responseData);
            activity.loaded = jSONObject.optBoolean("hashmore");
             // A missing code field defaults to 500, so such a reply is treated as a failure even
             // if data is present.
             int code = jSONObject.optInt("code", 500);
            if (code==200) {
                JSONArray jSONArray = jSONObject.getJSONArray("data");
                ArrayList<post> arrayList = new ArrayList<>();
                for (int i = 0; i < jSONArray.length(); i++) {
                    String str = AppUtils.toPostId(jSONArray.getString(i));
                    post post = JsonParser.getInstance().fromJson(post.class, str);
                    // Only type 0 posts are kept; their content holds the dynamic's JSON
                    if (post != null && post.getType() == 0) {
                        // The dynamic is attached before init is called, so init runs on a post
                        // that already has it.
                        post.setDynamic(JsonParser.getInstance().fromJson(dynamic.class, post.getContent()));
                        post.init();
                        arrayList.add(post);
                    }
                }

                // With append false the list is cleared first; a refresh over 25 posts that
                // returns 10 kept posts leaves exactly 10, while append true would leave 35.
                if (append) {
                    activity.posts.addAll(arrayList);
                } else {
                    activity.posts.clear();
                    activity.posts.addAll(arrayList);
                }
                System.out.println("arrayList.size() = " + activity.posts.size());
                activity.handler.post(new ActionRunnable(this, 3));
            } else {
                // This screen reports with code 13 where the app-set screen uses 12; append is
                // passed along unchanged.
                activity.handler.post(new LoadMoreResultRunnable(activity, 13, append));
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.handler.post(new LoadMoreResultRunnable(activity, 13, append));
        }
    }

    @Override
    public final void onFailure(IOException e) {
        searchPostActivity activity = this.activity;
        // An I/O failure is reported exactly like a bad reply.
        activity.handler.post(new LoadMoreResultRunnable(activity, 13, append));
    }
}
