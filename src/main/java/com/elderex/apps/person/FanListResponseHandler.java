/*
 * Turns a follower or following list reply into user objects on fansActivity and posts the UI
 * refresh to its handler. Success posts the account UiUpdateTask with 0. A non-200 code, a parse
 * error and a transport failure each post the notification UiUpdateTask with 2 and the refresh
 * flag.
 */
package com.elderex.apps.person;

import com.elderex.apps.entity.user;

import java.io.IOException;
import java.util.ArrayList;

import download.HttpClient;

import http.HttpResponse;

import json.JsonParser;

import org.json.JSONArray;
import org.json.JSONObject;

import app.account.tasks.UiUpdateTask;

// Failures use app.notification.callback.UiUpdateTask (kind 2), named in full.

/**
 * HTTP 回调：处理粉丝/关注列表响应
 */
public final class FanListResponseHandler implements HttpClient.HttpCallback {
    public final fansActivity activity;
    public final boolean refresh;

    public FanListResponseHandler(fansActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onResponse(HttpResponse response) {
        try {
            activity.responseText = response.body.string();
            System.out.println("数据 = " + activity.responseText);

            JSONObject jsonObject = new JSONObject(activity.responseText);
            // The hashmore flag is stored in isLoading, so a reply without that flag sets it to
            // false.
            activity.isLoading = jsonObject.optBoolean("hashmore", false);
            // A missing code counts as 500 and takes the failure path.
            int code = jsonObject.optInt("code", 500);

            if (code == 200) {
                JSONArray objects = jsonObject.getJSONArray("data");
                ArrayList<user> listData = new ArrayList<>();

                for (int i = 0; i < objects.length(); i++) {
                    // Each array element is read as a string and parsed on its own, and elements
                    // that parse to null are skipped.
                    String j = objects.getString(i);
                    user user1 = JsonParser.getInstance().fromJson(user.class, j);
                    if (user1 != null) {
                        // On the user's own following list (isSelf and not isFans), every entry is
                        // marked as followed.
                        if (activity.isSelf && !activity.isFans) {
                            user1.setHasFollow(true);
                        }
                        listData.add(user1);
                    }
                }

                // When refresh is true the new page is appended, and when it is false the list is
                // replaced. For example, 20 existing users and a 10-user reply give 30 users or 10
                // users.
                if (refresh)
                    activity.users.addAll(listData);
                else {
                    activity.users.clear();
                    activity.users.addAll(listData);
                }

                activity.handler.post(new UiUpdateTask(this, 0));
            } else {
                activity.handler.post(new app.notification.callback.UiUpdateTask(activity, 2, refresh));
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.handler.post(new app.notification.callback.UiUpdateTask(activity, 2, refresh));
        }
    }

    @Override
    public void onFailure(IOException e) {
        activity.handler.post(new app.notification.callback.UiUpdateTask(activity, 2, refresh));
    }
}
