/*
 * Handles the server's reply to a nickname change. A reply body containing "成功" saves the current
 * user and posts action 20, carrying the new name, to the activity's main handler. Any other body
 * is parsed as JSON, and its "msg" is shown through showMessage.
 */
package com.elderex.apps.person;

import java.io.IOException;

import app.action.ActionRunnable;

import http.HttpResponse;

import app.session.UserSession;

import download.HttpClient;

import org.json.JSONObject;

public final class accountActivity$ChangeNameCallback implements HttpClient.HttpCallback {
    public final accountActivity activity;
    public final String newName;
    public accountActivity$ChangeNameCallback(accountActivity a, String n) { this.activity = a; this.newName = n; }

    @Override
    public void onResponse(HttpResponse response) {
        try {
            // The body is stored in the activity's shared responseBody field, replacing any
            // earlier reply. If the body is not a JSON object, the JSONObject constructor throws,
            // and the catch shows the exception message instead.
            activity.responseBody = response.body.string();
            if (activity.responseBody.contains("成功")) {
                UserSession.saveCurrentUser();
                activity.mainHandler.post(new ActionRunnable(this, 20, newName));
            } else {
                JSONObject json = new JSONObject(activity.responseBody);
                accountActivity.showMessage(activity,"更改昵称失败：" + json.optString("msg", "未知错误"));
            }
        } catch (Exception e) {
            accountActivity.showMessage(activity,"更改昵称失败：" + e.getMessage());
        }
    }

    @Override
    public void onFailure(IOException e) {
        accountActivity.showMessage(activity,"更改昵称失败");
    }
}
