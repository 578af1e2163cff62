/*
 * Reads the server's reply after the new avatar URL has been submitted. A body containing "成功"
 * first persists the current user through UserSession.saveCurrentUser, then posts action 18,
 * carrying the URL, to the activity's main handler. Any other body is parsed as JSON, and its
 * "msg" is shown through showMessage, defaulting to "未知错误". JSON errors show the exception
 * message, and network failures show only the bare text.
 */
package com.elderex.apps.person;

import java.io.IOException;

import app.action.ActionRunnable;

import http.HttpResponse;

import app.session.UserSession;

import download.HttpClient;

import org.json.JSONObject;

public final class accountActivity$HeaderPickResultListener$HeaderUploadCallback$HeaderUpdateCallback implements HttpClient.HttpCallback {
    public final accountActivity$HeaderPickResultListener$HeaderUploadCallback uploadCallback;
    public final String url;
    public accountActivity$HeaderPickResultListener$HeaderUploadCallback$HeaderUpdateCallback(accountActivity$HeaderPickResultListener$HeaderUploadCallback upc, String url) {
        this.uploadCallback = upc;
        this.url = url;
    }

    @Override
    public void onResponse(HttpResponse response) {
        try {
            uploadCallback.listener.activity.responseBody = response.body.string();
            if (uploadCallback.listener.activity.responseBody.contains("成功")) {
                // The session is saved before the post, so it is already stored by the time action
                // 18 is queued.
                UserSession.saveCurrentUser();
                uploadCallback.listener.activity.mainHandler.post(new ActionRunnable(this, 18, url));
            } else {
                JSONObject json = new JSONObject(uploadCallback.listener.activity.responseBody);
                accountActivity.showMessage(uploadCallback.listener.activity,"更改头像失败：" + json.optString("msg", "未知错误"));
            }
        } catch (Exception e) {
            accountActivity.showMessage(uploadCallback.listener.activity,"更改头像失败：" + e.getMessage());
        }
    }
    @Override public void onFailure(IOException e) {
        accountActivity.showMessage(uploadCallback.listener.activity,"更改头像失败");
    }

}
