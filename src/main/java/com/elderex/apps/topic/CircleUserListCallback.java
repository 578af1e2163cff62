/*
 * Turns a paged response of circle members into circleUser objects, marks the one whose id matches
 * the activity's creatorId, and merges them into the activity's users list. The append flag fixed
 * at construction decides whether the page goes after the current list or replaces it. On success
 * it posts a TopicUiTask to the activity's handler. A non-200 code, a thrown exception and a
 * transport failure each post a LoadMoreResultRunnable carrying the same flag instead.
 */
package com.elderex.apps.topic;

import android.os.Handler;

import com.elderex.apps.apps.LoadMoreResultRunnable;
import com.elderex.apps.entity.circleUser;

import java.io.IOException;
import java.util.ArrayList;

import download.HttpClient;
import http.HttpResponse;
import json.JsonParser;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CircleUserListCallback implements HttpClient.HttpCallback {
    public final circleUserListActivity activity;
    public final boolean append;

    public CircleUserListCallback(circleUserListActivity circleuserlistactivity, boolean z) {
        this.activity = circleuserlistactivity;
        this.append = z;
    }

    @Override
    public final void onResponse(HttpResponse response) {
        boolean z;
        boolean z2 = this.append;
        circleUserListActivity activity = this.activity;
        try {
            activity.responseText = response.body.string();
            System.out.println("数据 = " + activity.responseText);
            JSONObject jSONObject = new JSONObject(activity.responseText);
            // The "hashmore" flag is stored before the code is checked, so it changes even for
            // failed responses. It defaults to false when absent.
            activity.loading = jSONObject.optBoolean("hashmore", false);
            // A missing code defaults to 500 and takes the failure path.
            int optInt = jSONObject.optInt("code", 500);
            Handler handler = activity.handler;
            if (optInt == 200) {
                JSONArray jSONArray = jSONObject.getJSONArray("data");
                ArrayList arrayList = new ArrayList();
                for (int i = 0; i < jSONArray.length(); i++) {
                    circleUser circleuser = JsonParser.getInstance().fromJson(circleUser.class, jSONArray.getString(i));
                    // Entries that the parser returns as null are skipped.
                    if (circleuser != null) {
                        // getUserId() must not be null here, or the exception sends the whole page
                        // to the catch block below.
                        if (circleuser.getUserId().equals(activity.creatorId)) {
                            z = true;
                        } else {
                            z = false;
                        }
                        circleuser.setCreator(z);
                        arrayList.add(circleuser);
                    }
                }
                if (z2) {
                    activity.users.addAll(arrayList);
                } else {
                    // A refresh (append false) empties the list first, so old members do not
                    // survive next to the new page.
                    activity.users.clear();
                    activity.users.addAll(arrayList);
                }
                handler.post(new TopicUiTask(this, 2));
                return;
            }
            handler.post(new LoadMoreResultRunnable(activity, 15, z2));
        } catch (Exception e) {
            e.printStackTrace();
            activity.handler.post(new LoadMoreResultRunnable(activity, 15, z2));
        }
    }

    @Override
    public final void onFailure(IOException iOException) {
        circleUserListActivity activity = this.activity;
        activity.handler.post(new LoadMoreResultRunnable(activity, 15, this.append));
    }
}
