/*
 * Restores the default avatar when the restore dialog's onNegative callback fires. It shows a
 * spinner, posts the fixed default image URL as the icon parameter to the change-icon endpoint,
 * and judges the reply the same way the nested AvatarUploadCallback does.
 */
package com.elderex.apps.person;

import com.elderex.apps.dialog.DialogManager;

import java.io.IOException;
import java.util.HashMap;

import app.action.ActionRunnable;

import app.api.ApiUrls;

import download.HttpClient;

import http.HttpResponse;

import org.json.JSONObject;

/**
 * 回调：恢复头像弹窗监听器
 * <p>
 * 用于处理「恢复默认头像」弹窗的点击事件
 * </p>
 */
public final class RestoreAvatarDialogListener implements DialogManager.DialogCallback {

    public final iconActivity activity;

    public RestoreAvatarDialogListener(iconActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive() {
    }

    @Override
    public void onNeutral() {
    }

    @Override
    public void onNegative() {
        DialogManager.getInstance().showSpinner(activity.baseActivity, "正在恢复头像");
        HashMap<String, String> params = new HashMap<>();
        String defaultIcon = "https://img.app.example/%E5%BA%94%E7%94%A8%E5%9B%BE%E6%A0%87/momo7.jpg";
        params.put("icon", defaultIcon);
        HttpClient.getInstance().post(ApiUrls.changeIconUrl, params, new HttpClient.HttpCallback() {
            @Override
            public void onResponse(HttpResponse response) {
                try {
                    activity.responseText = response.body.string();
                    // A body containing 成功 counts as success and posts action 23 with the default
                    // URL, which differs from the 24 used after an upload.
                    if (activity.responseText.contains("成功")) {
                        activity.handler.post(new ActionRunnable(RestoreAvatarDialogListener.this, 23, defaultIcon));
                    } else {
                        JSONObject obj = new JSONObject(activity.responseText);
                        iconActivity.postIconUpdate(activity, ("更改头像失败：" + obj.optString("msg", "未知错误")));
                    }
                } catch (Exception e) {
                    // Reached when the body read fails or a failure reply is not JSON.
                    iconActivity.postIconUpdate(activity, "更改头像失败：" + e.getMessage());
                }
            }

            @Override
            public void onFailure(IOException e) {
                // A transport failure shows a fixed message with no detail.
                iconActivity.postIconUpdate(activity, "更改头像失败");
            }
        });
    }
}
