package com.elderex.apps.notification;

import android.view.View;

import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.entity.notification;

import app.api.ApiUrls;

import app.session.UserBroadcaster;
import app.session.UserSession;

import download.HttpClient;

import java.io.IOException;

import http.HttpResponse;

import org.json.JSONObject;

// 删除单个会话的对话框监听器
public final class DeleteMessageDialogListener implements DialogManager.DialogCallback {
    public final com.elderex.apps.notification.messageListActivity.MessageAdapter holder;
    public final notification notification;
    public final int position;

    // 构造方法
    public DeleteMessageDialogListener(com.elderex.apps.notification.messageListActivity.MessageAdapter messageAdapter, notification notification, int position) {
        this.holder = messageAdapter;
        this.notification = notification;
        this.position = position;
    }

    @Override
    public void onNegative() {

    }

    @Override
    public void onNeutral() {
        // Only an unread conversation counts toward the badges, so both counters drop by one at
        // most once, and only for unread items.
        if (!notification.isReaded()) {
            notification.setReaded(true);
            UserSession.currentUser.setNotifyNumber(UserSession.currentUser.getNotifyNumber() - 1);
            UserSession.saveCurrentUser();
            holder.activity.chatMessage = holder.activity.chatMessage - 1;
            UserBroadcaster.broadcastPageRefresh(holder.activity.context);
        }
        // position must still point at this conversation in notifications; removing it shifts
        // every later row down by one.
        holder.activity.notifications.remove(position);
        holder.notifyItemRemoved(position);
        // Rebind rows from position onward so the shifted rows pick up their new indices.
        holder.notifyItemRangeChanged(position, holder.activity.notifications.size());
        if (holder.activity.notifications.isEmpty()) {
            holder.activity.binding.emptyView.setVisibility(View.VISIBLE);
        }
        String url = ApiUrls.hideUserMessageUrl + notification.getId_show();
        System.out.println("url = " + url);
        HttpClient.getInstance().get(url, new HttpClient.HttpCallback() {
            @Override
            public void onResponse(HttpResponse response) {
                try {
                    holder.activity.responseBody = response.body.string();
                    System.out.println("隐藏会话后 = " + holder.activity.responseBody);
                    // The server's counts replace the local decrement made above. If "data" is
                    // missing the exception is only printed, and the local counts stay.
                    JSONObject optJSONObject = new JSONObject(holder.activity.responseBody).optJSONObject("data");
                    holder.activity.chatMessage = optJSONObject.optInt("chatMessage");
                    int allMessage = optJSONObject.optInt("allMessage");
                    UserSession.currentUser.setNotifyNumber(allMessage);
                    UserBroadcaster.broadcastPageRefresh(holder.activity.context);
                } catch (Exception e) {
                    e.printStackTrace();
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
