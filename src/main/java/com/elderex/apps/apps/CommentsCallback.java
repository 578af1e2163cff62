/*
 * Handles the server reply that carries the app-details page's list data: similar apps and user
 * posts. onResponse reads the body into the activity's responseData. It parses the "app" array
 * into a shuffled app list and the "post" array into posts, splits out posts written by the
 * current user, and resolves the user's own rating from "myRate". All results are written to
 * fields of the shared activity, and the screen update is handed to the activity's handler as
 * TaskRunnable mode 10 rather than done here.
 */
package com.elderex.apps.apps;

import android.os.Handler;

import com.google.gson.reflect.TypeToken;
import com.elderex.apps.entity.packetage;
import com.elderex.apps.entity.post;

import download.HttpClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import json.JsonParser;

import http.HttpResponse;

import org.json.JSONObject;

import app.session.UserSession;

import tasks.TaskRunnable;

import utils.AppUtils;

public final class CommentsCallback implements HttpClient.HttpCallback {
    public final appDetailsActivity activity;

    public CommentsCallback(appDetailsActivity activity) {
        this.activity = activity;
    }

    /**
     * Callback for comment list
     */
    @Override
    public final void onResponse(HttpResponse response) {
        appDetailsActivity activity = this.activity;
        try {
            activity.responseData = response.body.string();
            System.out.println("评论数据 = " + activity.responseData);
            // A body that does not contain the text "data" anywhere is ignored: no fields change
            // and nothing is posted to the handler.
            if (activity.responseData.contains("data")) {
                JSONObject data = new JSONObject(activity.responseData).optJSONObject("data");
                String serversData = data.optString("app");
                activity.appList = (ArrayList) JsonParser.getInstance().fromJson(serversData, new TypeToken<ArrayList<packetage>>() {
                }.getType());
                // The shuffle reorders the list in place. The next line assigns this same object
                // to three more fields, so all four share one order, and any later change through
                // one of them shows in all.
                Collections.shuffle(activity.appList);
                activity.recommendations = activity.similarApps = activity.recommendApps = activity.appList;
                String posterDynamic = data.optString("post");
                ArrayList<com.elderex.apps.entity.post> posts = (ArrayList<com.elderex.apps.entity.post>) JsonParser.getInstance().fromJson(posterDynamic, new TypeToken<ArrayList<com.elderex.apps.entity.post>>() {
                }.getType());
                // The old list is cleared only after the new posts parse.
                activity.postList.clear();
                ArrayList<com.elderex.apps.entity.post> myDynamicList = new ArrayList<>();
                // Each post is initialised, then routed. Posts whose poster is the current user go
                // to myDynamicList, and the rest are appended to postList in server order.
                for (com.elderex.apps.entity.post post : posts) {
                    post.init();
                    if (UserSession.isSameUser(post.getPosterId())) {
                        myDynamicList.add(post);
                    } else {
                        activity.postList.add(post);
                    }
                }
                String myRateStr = data.optString("myRate", "");
                // An absent key, an empty value or the literal text "null" all mean the user has
                // no rating. Then the user's own posts go back to the top of postList, and
                // inserting each at index 0 reverses them: own posts A, B end up as B, A ahead of
                // the others. When a rating exists, the own posts stay out of postList and myRate
                // holds the parsed rating instead.
                if (myRateStr.isEmpty() || myRateStr.equals("null")) {
                    activity.myRate = null;
                    for (com.elderex.apps.entity.post post2 : myDynamicList) {
                        activity.postList.add(0, post2);
                    }
                } else {
                    activity.myRate = JsonParser.getInstance().parseObject(com.elderex.apps.entity.post.class, myRateStr);
                    activity.myRate.init();
                }
                // topPost and myRating end up pointing at the same object as myRate, or all three
                // are null.
                activity.topPost = activity.myRating = activity.myRate;
                Handler handler = activity.handler;
                handler.post(new TaskRunnable(this, 10));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A reply that fails to parse still shows the page with what was loaded.
            activity.handler.post(new TaskRunnable(this, 10));
        }
    }

    /**
     * Callback for load comments fail
     */
    @Override
    public final void onFailure(IOException iOException) {
        appDetailsActivity activity = this.activity;
        // The layout transition is set after 800 ms, but only while the activity is still alive.
        if (!AppUtils.isDestroyed(activity.context)) {
            Handler handler = activity.handler;
            AppDetailsUiUpdater appDetailsUiUpdater = new AppDetailsUiUpdater(activity, 2);
            handler.postDelayed(appDetailsUiUpdater, 800L);
        }
    }
}
