package com.elderex.apps.notification;

import app.session.UserBroadcaster;
import app.session.UserSession;

import download.HttpClient;

import java.io.IOException;

import http.HttpResponse;

import org.json.JSONObject;

// 会话标记已读后的回调，同步未读数
public final class MarkChatReadCallback implements HttpClient.HttpCallback {
    public final com.elderex.apps.notification.messageListActivity.MessageAdapter holder;

    // 构造方法
    public MarkChatReadCallback(com.elderex.apps.notification.messageListActivity.MessageAdapter messageAdapter) {
        holder = messageAdapter;
    }

    @Override
    public void onResponse(HttpResponse response) {
        try {
            holder.activity.responseBody = response.body.string();
            // The server's counts overwrite local ones. Missing fields become 0, but a missing
            // "data" object throws and leaves every count unchanged.
            JSONObject optJSONObject = new JSONObject(holder.activity.responseBody).optJSONObject("data");
            System.out.println("已读会话后 = " + holder.activity.responseBody);
            holder.activity.chatMessage = optJSONObject.optInt("chatMessage", 0);
            int allMessage = optJSONObject.optInt("allMessage", 0);
            System.out.println("所有消息数 = " + allMessage);
            UserSession.currentUser.setNotifyNumber(allMessage);
            UserSession.saveCurrentUser();
            UserBroadcaster.broadcastPageRefresh(holder.activity.context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On a network failure the local counts stay as they were before the read.
     */
    @Override
    public void onFailure(IOException e) {
    }
}
