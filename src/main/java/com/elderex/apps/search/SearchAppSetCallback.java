/*
 * Handles the HTTP reply of a paged app-set search for searchAppSetActivity. onResponse stores the
 * raw body in activity.responseData and sets loaded from the hashmore flag. When code is 200 it
 * parses each data element into a post, merges the results into posts according to append, and
 * posts an ActionRunnable with code 2 to the activity's handler. Any other code, any exception
 * while parsing and any I/O failure instead post a LoadMoreResultRunnable with code 12 and the
 * same append flag, so every outcome is handed to the handler.
 */
package com.elderex.apps.search;

import com.elderex.apps.apps.LoadMoreResultRunnable;
import com.elderex.apps.entity.post;
import com.elderex.apps.post.forum.emoji.ActionRunnable;

import java.io.IOException;
import java.util.ArrayList;

import download.HttpClient;

import json.JsonParser;

import http.HttpResponse;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SearchAppSetCallback implements HttpClient.HttpCallback {
    public final searchAppSetActivity activity;
    public final boolean append;

    public SearchAppSetCallback(searchAppSetActivity activity, boolean append) {
        this.activity = activity;
        this.append = append;
    }

    @Override
    public final void onResponse(HttpResponse response) {
        searchAppSetActivity activity = this.activity;
        try {
            String string = response.body.readString();
            activity.responseData = string;
            System.out.println("数据 = " + activity.responseData);
            JSONObject jSONObject = new JSONObject(activity.responseData);
            // Read before the code check, so loaded changes even on a non-200 reply; a missing
            // hashmore key gives false.
            activity.loaded = jSONObject.optBoolean("hashmore");

             // A missing code field defaults to 500, so a body such as {"data":[]} takes the
             // failure branch and posts the code 12 runnable.
             int code = jSONObject.optInt("code", 500);
            if (code==200) {
                JSONArray jSONArray = jSONObject.getJSONArray("data");
                ArrayList<post> arrayList = new ArrayList<>();
                for (int i = 0; i < jSONArray.length(); i++) {
                    String string2 = jSONArray.getString(i);
                    // Each element is read as a string and parsed on its own; elements the parser
                    // returns null for are skipped rather than failing the page.
                    post post = JsonParser.getInstance().fromJson(post.class, string2);
                    if (post != null) {
                        post.init();
                        arrayList.add(post);
                    }
                }

                // With append true earlier pages are kept, e.g. 20 existing plus 10 parsed gives
                // 30; with false the list is cleared first, so a refresh or new sort starts from
                // empty.
                if (append) {
                    activity.posts.addAll(arrayList);
                } else {
                    activity.posts.clear();
                    activity.posts.addAll(arrayList);
                }
                System.out.println("arrayList.size() = " + activity.posts.size());
                activity.handler.post(new ActionRunnable(this, 2));
            } else {
                activity.handler.post(new LoadMoreResultRunnable(activity, 12, append));
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.handler.post(new LoadMoreResultRunnable(activity, 12, append));
        }
    }

    @Override
    public final void onFailure(IOException e) {
        searchAppSetActivity activity = this.activity;
        // An I/O failure is reported with the same code 12 and append flag as a bad reply.
        activity.handler.post(new LoadMoreResultRunnable(activity, 12, append));
    }
}
