/*
 * Handles the reply that fills searchActivity's items list with apps. If the body contains
 * "title", it appends a header entry labelled popular apps, then the packetage list parsed from
 * the data field, and posts an ActionRunnable with code 1. Otherwise, and also on any exception or
 * I/O failure, it posts a SearchRunnable with code 1.
 */
package com.elderex.apps.search;

import com.elderex.apps.entity.packetage;
import com.elderex.apps.post.forum.emoji.ActionRunnable;

import download.HttpClient;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import json.JsonParser;

import http.HttpResponse;

import org.json.JSONObject;

public final class SearchAppsCallback implements HttpClient.HttpCallback {
    public final searchActivity activity;

    public SearchAppsCallback(searchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(HttpResponse response) {
        try {
            activity.responseData = response.body.readString();
            System.out.println("data = " + activity.responseData);

            // The body is parsed only when the text "title" appears anywhere in it; any other body
            // takes the same path as a failure.
            if (activity.responseData.contains("title")) {
                JSONObject jsonObject = new JSONObject(activity.responseData);
                // Entries are appended to items, and nothing here clears the list first.
                activity.items.add(new packetage("热门应用", 1));


                // The Type from searchActivity$1$1 carries the generic list type, so JsonParser
                // can build an ArrayList<packetage> from the data string.
                Type ASC = new searchActivity$1$1(this).getType();
                ArrayList<packetage> arrayList = (ArrayList<packetage>) JsonParser.getInstance().fromJson(jsonObject.getString("data"), ASC);

                activity.items.addAll(arrayList);
                activity.handler.post(new ActionRunnable(this, 1));
            } else {
                activity.handler.post(new SearchRunnable(activity, 1));
            }
        } catch (Exception e) {
            activity.handler.post(new SearchRunnable(activity, 1));
        }
    }

    @Override
    public final void onFailure(IOException e) {
        activity.handler.post(new SearchRunnable(activity, 1));
    }
}
