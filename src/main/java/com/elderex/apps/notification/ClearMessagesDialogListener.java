package com.elderex.apps.notification;

import android.view.View;

import com.elderex.apps.dialog.DialogManager;

import app.api.ApiUrls;

import app.session.UserBroadcaster;
import app.session.UserSession;

import download.HttpClient;

import java.io.IOException;

import http.HttpResponse;

import util.UrlBuilder;

// 清空私信对话框监听器
public final class ClearMessagesDialogListener implements DialogManager.DialogCallback {
    public final messageListActivity activity;

    // 构造方法
    public ClearMessagesDialogListener(messageListActivity messageListActivity) {
        this.activity = messageListActivity;
    }

    @Override
    public void onNegative() {

    }

    @Override
    public void onNeutral() {
        activity.notifications.clear();
        activity.adapter.notifyDataSetChanged();
        activity.binding.emptyView.setVisibility(View.VISIBLE);
        // Subtract this page's unread count from the global total before zeroing chatMessage;
        // doing it in the other order would subtract nothing.
        UserSession.currentUser.setNotifyNumber(UserSession.currentUser.getNotifyNumber() - activity.chatMessage);
        UserSession.saveCurrentUser();
        UserBroadcaster.broadcastPageRefresh(activity.context);
        activity.chatMessage = 0;

        // 发送请求到服务器
        HttpClient instance = HttpClient.getInstance();
        StringBuilder urlBuilder = new StringBuilder();
        // The list and counts are already cleared locally and stay cleared whatever the server
        // answers; the response is only logged.
        instance.get(UrlBuilder.build(ApiUrls.deleteNotificationUrl, "私信", urlBuilder), new HttpClient.HttpCallback() {
            @Override
            public void onResponse(HttpResponse response) {
                try {
                    activity.responseBody = response.body.string();
                    System.out.println("清空私信 = " + activity.responseBody);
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
