/*
 * Handles a user search response for searchUserActivity. It stores the body and hashmore flag,
 * parses each data element into a user, then appends to or replaces users depending on append.
 * After that it may insert a leading user(1) entry, copies users into visibleUsers and posts
 * update task 21. A non-200 code, an exception or an HTTP failure instead calls loadPage with the
 * same append flag.
 */
package com.elderex.apps.post.forum;

import com.elderex.apps.entity.user;

import java.io.IOException;
import java.util.ArrayList;

import download.HttpClient;

import http.HttpResponse;

import json.JsonParser;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SearchUsersResponseCallback implements HttpClient.HttpCallback {
    public final searchUserActivity activity;
    public final boolean append;

    @Override // download.HttpClient.HttpCallback
    public final void onResponse(HttpResponse httpResponse) {
        boolean append = this.append;
        searchUserActivity searchuseractivity = this.activity;
        try {
            searchuseractivity.responseData = httpResponse.body.string();
            System.out.println("数据 = " + searchuseractivity.responseData);
            JSONObject jSONObject = new JSONObject(searchuseractivity.responseData);
            searchuseractivity.hasMore = jSONObject.optBoolean("hashmore", false);
            int optInt = jSONObject.optInt("code", 500);
            if (optInt == 200) {
                JSONArray jSONArray = jSONObject.getJSONArray("data");
                ArrayList arrayList = new ArrayList();
                for (int i = 0; i < jSONArray.length(); i++) {
                    // Entries that parse to null are dropped.
                    user User = JsonParser.getInstance().fromJson(user.class, jSONArray.getString(i));
                    if (User != null) {
                        arrayList.add(User);
                    }
                }
                if (append) {
                    searchuseractivity.users.addAll(arrayList);
                } else {
                    searchuseractivity.users.clear();
                    searchuseractivity.users.addAll(arrayList);
                }
                // A new user(1) is placed at index 0 only when the first entry has view type 0.
                // For example, a fresh result [a, b] of type 0 becomes [user(1), a, b].
                if (!searchuseractivity.users.isEmpty() && searchuseractivity.users.get(0).getViewtype() == 0) {
                    searchuseractivity.users.add(0, new user(1));
                }
                // visibleUsers mirrors users here so the text watcher can restore it when the
                // query is cleared.
                searchuseractivity.visibleUsers.clear();
                searchuseractivity.visibleUsers.addAll(searchuseractivity.users);
                searchuseractivity.handler.post(new app.account.tasks.UiUpdateTask(this, 21));
                return;
            }
            searchUserActivity.loadPage(searchuseractivity, append);
        } catch (Exception e) {
            e.printStackTrace();
            searchUserActivity.loadPage(searchuseractivity, append);
        }
    }

    @Override // download.HttpClient.HttpCallback
    public final void onFailure(IOException iOException) {
        searchUserActivity.loadPage(this.activity, this.append);
    }

    public SearchUsersResponseCallback(searchUserActivity searchuseractivity, boolean z) {
        this.activity = searchuseractivity;
        this.append = z;
    }
}
