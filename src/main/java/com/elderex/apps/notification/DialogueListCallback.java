/*
 * Handles the HTTP reply for a page of dialogue entries by parsing each JSON item into a
 * notification, then, on the activity's handler, prepending them and rebuilding the list with a
 * viewtype-7 time label wherever consecutive entries are more than 600000 apart, dropping any
 * viewtype-10 entry. It shares responseBody, loadingMore, handler and notifications with
 * DialogueListActivity and ScrollToTopTask. Parse and network errors post DialogueUpdateTask
 * instead.
 */
package com.elderex.apps.notification;

import com.elderex.apps.entity.notification;

import app.download.UiUpdateTask;
import app.notification.callback.DialogueUpdateTask;

import download.HttpClient;

import java.io.IOException;
import java.util.ArrayList;

import json.JsonParser;

import http.HttpResponse;

import org.json.JSONArray;
import org.json.JSONObject;

// 会话列表数据回调
public final class DialogueListCallback implements HttpClient.HttpCallback {
    /**
     * Activity whose responseBody, loadingMore, handler and notifications this callback reads and
     * writes.
     */
    public final DialogueListActivity activity;

    // 构造函数
    public DialogueListCallback(DialogueListActivity activity, boolean refresh) {
        this.activity = activity;
    }


    @Override
    public void onResponse(HttpResponse response) {
        try {
            // The raw body is kept on the activity before parsing, so it is set even when the JSON
            // below fails to parse.
            activity.responseBody = response.body.string();
            System.out.println("会话列表 = " + activity.responseBody);
            JSONObject jsonObject = new JSONObject(activity.responseBody);
            // A missing hashmore key yields false, which stops ScrollToTopTask from inserting a
            // top entry and requesting more when the list reaches its top.
            activity.loadingMore = jsonObject.optBoolean("hashmore", false);
            ArrayList<notification> list = new ArrayList<>();
            JSONArray jsonArray = jsonObject.optJSONArray("data");
            // A missing data array makes optJSONArray return null, so length() throws and the
            // catch posts DialogueUpdateTask; an empty array takes the else branch.
            if (jsonArray.length() != 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    String optString = jsonArray.optString(i);
                    notification notification = JsonParser.getInstance().fromJson(notification.class, optString);
                    notification.initMessage();
                    list.add(notification);
                }
                // The chat's list is rebuilt on the handler's thread, just before the UI task.
                activity.handler.post(() -> {
                    //逆序添加在第一个位置
                    for (notification notification : list) {
                        // Inserting each item at index 0 reverses the page: parsed [A, B, C] over
                        // existing [X] becomes [C, B, A, X].
                        activity.notifications.add(0, notification);
                    }

                    // ordered collects the real entries seen so far and labeled holds the same
                    // entries with time labels interleaved; the last entry in ordered is the
                    // reference for the gap check.
                    ArrayList ordered = new ArrayList();
                    ArrayList labeled = new ArrayList();
                    for (notification notification : activity.notifications) {
                        if (ordered.isEmpty()) {
                            // The first entry always gets a label carrying its own createtime.
                            labeled.add(new notification(7, notification.getCreatetime()));
                        } else {
                            notification notification_per = (notification) ordered.get(ordered.size() - 1);
                            if (notification_per != null) {
                                // A label goes in only when this entry is more than 600000 after
                                // the previous one, e.g. createtimes 1000000 then 1700000 give a
                                // label, 1000000 then 1500000 do not, and a smaller later time
                                // never does.
                                if (notification.getCreatetime() - notification_per.getCreatetime() > 600000) {
                                    System.out.println("notification_per.getViewtype() = " + notification_per.getViewtype());
                                    labeled.add(new notification(7, notification.getCreatetime()));
                                }
                            }
                        }
                        ordered.add(notification);
                        labeled.add(notification);
                    }
                    notification previous = null;
                    ArrayList filtered = new ArrayList();
                    // Drops every viewtype-10 entry and any label directly after another label;
                    // previous is updated even for dropped items, so labels 7, 7, 7 before a
                    // message collapse to one.
                    for (int i = 0; i < labeled.size(); i++) {
                        notification informations_per = (notification) labeled.get(i);
                        if (previous != null && previous.getViewtype() == 7 && informations_per.getViewtype() == 7) {
                            // 跳过连续的时间标签
                        } else if (informations_per.getViewtype() != 10) {
                            filtered.add(informations_per);
                        }
                        previous = informations_per;
                    }
                    // Clearing and refilling keeps the same notifications list object rather than
                    // assigning a new one.
                    activity.notifications.clear();
                    activity.notifications.addAll(filtered);
                });
            } else {
                activity.handler.post(() -> {
                    // With an empty page, only a viewtype-10 entry at the top is removed; nothing
                    // else in the list changes.
                    if (!activity.notifications.isEmpty() && activity.notifications.get(0).getViewtype() == 10) {
                        activity.notifications.remove(0);
                    }
                });
            }

            // Queued after the list-changing task on the same handler, on both the empty and
            // non-empty paths.
            activity.handler.post(new UiUpdateTask(this, 25));
        } catch (Exception e) {
            e.printStackTrace();
            // Parse errors, including the null data case, end the same way as a network failure in
            // onFailure.
            activity.handler.post(new DialogueUpdateTask(activity, 2));
        }
    }

    @Override
    public void onFailure(IOException e) {
        activity.handler.post(new DialogueUpdateTask(activity, 2));
        e.printStackTrace();
    }
}
