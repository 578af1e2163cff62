package com.elderex.apps.notification;

import com.elderex.apps.dialog.DialogManager;

import app.api.ApiUrls;

import app.session.UserBroadcaster;
import app.session.UserSession;

import download.HttpClient;

import java.io.IOException;

import http.HttpResponse;

import util.UrlBuilder;

//删除所有回复的监听器
public final class ClearRepliesDialogListener implements DialogManager.DialogCallback {
    public final notificationActivity activity;

    // 构造方法
    public ClearRepliesDialogListener(notificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNegative() {

    }

    @Override
    public void onNeutral() {
        activity.notifications.clear();
        activity.adapter.notifyDataSetChanged();
        // systemCount comes off the global total before it is reset to 0; swapping the two lines
        // would leave the badge unchanged.
        UserSession.currentUser.setNotifyNumber(UserSession.currentUser.getNotifyNumber() - activity.systemCount);
        UserBroadcaster.broadcastPageRefresh(activity.context);
        activity.systemCount = 0;

        // 发送请求到服务器
        HttpClient instance = HttpClient.getInstance();
        StringBuilder urlBuilder = new StringBuilder();
        // The local clear does not wait for this request and is not undone if it fails; the reply
        // is only logged.
        instance.get(UrlBuilder.build(ApiUrls.deleteNotificationUrl, "回复", urlBuilder), new HttpClient.HttpCallback() {
            @Override
            public void onResponse(HttpResponse response) {
                try {
                    activity.responseBody = response.body.string();
                    System.out.println("清空所有通知 = " + activity.responseBody);
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onFailure(IOException e) {
            }
        });
    }

    @Override
    public void onPositive() {

    }
}
