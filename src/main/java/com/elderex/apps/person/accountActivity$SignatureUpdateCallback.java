/*
 * Handles the server's reply to a signature change. A body containing "成功" saves the current user
 * and posts action 21, carrying the new signature, to the main handler. Any other body is parsed
 * as JSON, and its "msg" is shown through showMessage. Parse errors and network failures show a
 * failure message.
 */
package com.elderex.apps.person;

import java.io.IOException;

import app.action.ActionRunnable;

import http.HttpResponse;

import app.session.UserSession;

import download.HttpClient;

import org.json.JSONObject;

public final class accountActivity$SignatureUpdateCallback implements HttpClient.HttpCallback {
    public final accountActivity activity;
    public final String signature;
    public accountActivity$SignatureUpdateCallback(accountActivity a, String s) { this.activity = a; this.signature = s; }

    @Override
    public void onResponse(HttpResponse response) {
        try {
            // The body replaces whatever the activity's shared responseBody held. A reply that is
            // not JSON makes the JSONObject constructor throw into the catch below.
            activity.responseBody = response.body.string();
            if (activity.responseBody.contains("成功")) {
                UserSession.saveCurrentUser();
                activity.mainHandler.post(new ActionRunnable(this, 21, signature));
            } else {
                JSONObject json = new JSONObject(activity.responseBody);
                accountActivity.showMessage(activity,"更改签名失败：" + json.optString("msg", "未知错误"));
            }
        } catch (Exception e) {
            accountActivity.showMessage(activity,"更改签名失败：" + e.getMessage());
        }
    }
    @Override public void onFailure(IOException e) {
        accountActivity.showMessage(activity,"更改签名失败");
    }
}
