package com.elderex.apps.notification;

import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.entity.notification;

import android.view.View;
import android.widget.TextView;

import app.api.ApiUrls;

import app.session.UserBroadcaster;
import app.session.UserSession;

import download.HttpClient;

import java.io.IOException;

import http.HttpResponse;

//全部已读的监听器
public final class MarkAllReadDialogListener implements DialogManager.DialogCallback {
    public final notificationActivity activity;

    // 构造方法
    public MarkAllReadDialogListener(notificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNegative() {

    }

    @Override
    public void onNeutral() {
        // 隐藏各分类的未读角标
        activity.binding.replyBadge.setVisibility(View.GONE);
        activity.binding.likeBadge.setVisibility(View.GONE);
        activity.binding.followBadge.setVisibility(View.GONE);
        activity.binding.systemBadge.setVisibility(View.GONE);
        activity.binding.mentionBadge.setVisibility(View.GONE);
        // Only the items loaded so far are marked read, but the global total is set to 0 no matter
        // how many exist on the server.
        for (notification notification : activity.notifications) {
            notification.setReaded(true);
        }
        activity.adapter.notifyDataSetChanged();
        UserSession.currentUser.setNotifyNumber(0);
        // Broadcast so other pages redraw their badge from the new total.
        UserBroadcaster.broadcastPageRefresh(activity.context);
        // 发送请求到服务器
        HttpClient.getInstance().get(ApiUrls.allIsReadUrl, new HttpClient.HttpCallback() {
            @Override
            public void onResponse(HttpResponse response) {
                try {
                    activity.responseBody = response.body.string();
                    System.out.println("已读所有通知 = " + activity.responseBody);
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
