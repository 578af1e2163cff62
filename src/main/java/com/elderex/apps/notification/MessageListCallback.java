/*
 * Handles the HTTP reply for a page of private messages: each JSON item becomes a notification
 * with viewtype 0, entries whose userId matches the current user are marked read, and the handler
 * then replaces or extends activity.notifications depending on whether a pull-to-refresh is
 * showing. Parse and network errors post UiUpdateTask with the stored reloadOnError flag.
 */
package com.elderex.apps.notification;

import com.elderex.apps.entity.notification;

import app.notification.callback.UiUpdateTask;

import app.session.UserSession;

import download.HttpClient;

import java.io.IOException;
import java.util.ArrayList;

import json.JsonParser;

import http.HttpResponse;

import org.json.JSONArray;
import org.json.JSONObject;

// 私信列表数据回调
public final class MessageListCallback implements HttpClient.HttpCallback {
    public final messageListActivity activity;
    /**
     * Copied from the refresh constructor argument and passed on only in the error paths.
     */
    public final boolean reloadOnError;

    // 构造函数
    public MessageListCallback(messageListActivity activity, boolean refresh) {
        this.activity = activity;
        reloadOnError = refresh;
    }

    @Override
    public void onResponse(HttpResponse response) {
        try {
            activity.responseBody = response.body.string();
            System.out.println("私信列表 = " + activity.responseBody);
            JSONObject jsonObject = new JSONObject(activity.responseBody);
            // optBoolean without a default gives false when hashmore is missing.
            activity.isLoading = jsonObject.optBoolean("hashmore");

            ArrayList<notification> informations = new ArrayList<>();
            JSONArray jsonArray = jsonObject.optJSONArray("data");

            // A missing data array makes length() throw here, which the catch turns into the error
            // UiUpdateTask.
            for (int i = 0; i < jsonArray.length(); i++) {

                String optString = jsonArray.optString(i);
                notification informations_per = JsonParser.getInstance().fromJson(notification.class, optString);
                // Items the parser returns as null are skipped rather than added.
                if (informations_per != null) {
                    informations_per.setViewtype(0);
                    informations_per.initMessage();

                    // 当前用户自己发出的消息视为已读
                    if (informations_per.getUserId().equals(UserSession.currentUser.getUserId())) {
                        informations_per.setReaded(true);
                    }
                    informations.add(informations_per);
                }
            }

            activity.handler.post(() -> {
                ArrayList<notification> target;
                // While a pull-to-refresh is showing, the page replaces the list; otherwise it is
                // appended after the existing entries.
                if (activity.binding.refresh.isRefreshing()) {
                    activity.notifications.clear();
                    target = activity.notifications;
                } else {
                    target = activity.notifications;
                }
                target.addAll(informations);
            });

            // Queued after the list update on the same handler.
            activity.handler.post(new app.download.UiUpdateTask(this, 27));
        } catch (Exception e) {
            e.printStackTrace();
            activity.handler.post(new UiUpdateTask(activity, 0, reloadOnError));
        }
    }

    @Override
    public void onFailure(IOException e) {
        activity.handler.post(new UiUpdateTask(activity, 0, reloadOnError));
        e.printStackTrace();
    }
}
