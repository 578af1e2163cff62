/*
 * Handles the reply to a nickname change and keeps the requested nickname so it can be applied on
 * success. Every outcome is posted to the activity's handler. When the body contains "成功", that is
 * an ActionRunnable carrying the nickname. Otherwise it is a LoginResultTask whose message starts
 * with "更改昵称失败".
 */
package com.elderex.apps.person;

import android.os.Handler;

import java.io.IOException;

import app.action.ActionRunnable;

import app.account.tasks.LoginResultTask;

import http.HttpResponse;

import download.HttpClient;

import org.json.JSONObject;

public final class NicknameUpdateCallback implements HttpClient.HttpCallback {
    public final myAccountActivity activity;
    public final String nickname;

    public NicknameUpdateCallback(myAccountActivity myaccountactivity, String str) {
        this.activity = myaccountactivity;
        this.nickname = str;
    }

    @Override
    public final void onFailure(IOException iOException) {
        myAccountActivity myaccountactivity = this.activity;
        myaccountactivity.handler.post(new LoginResultTask(myaccountactivity, "更改昵称失败", 0));
    }

    @Override
    public final void onSuccess(HttpResponse httpResponse) {
        myAccountActivity myaccountactivity = this.activity;
        // Read before the try so the catch block can post through the same handler.
        Handler handler = myaccountactivity.handler;
        try {
            String text2 = httpResponse.body.text();
            myaccountactivity.responseText = text2;
            if (text2.contains("成功")) {
                handler.post(new ActionRunnable(this, 25, this.nickname));
                return;
            } else {
                // The reason comes from the JSON "msg" field and defaults to "未知错误". A body that
                // is not JSON makes JSONObject throw, which the catch below handles.
                String text = "更改昵称失败：" + new JSONObject(myaccountactivity.responseText).optString("msg", "未知错误");
                handler.post(new LoginResultTask(myaccountactivity, text, 0));
            }
        } catch (Exception e) {
            // Uses the exception's own message, so a non-JSON reply shows the parser's message.
            String text3 = "更改昵称失败：" + e.getMessage();
            handler.post(new LoginResultTask(myaccountactivity, text3, 0));
        }
    }
}
