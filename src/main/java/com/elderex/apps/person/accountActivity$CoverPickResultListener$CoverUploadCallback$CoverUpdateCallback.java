/*
 * Reads the server's reply after the new cover URL has been submitted, which is the last step of
 * the cover change. A body containing "成功" posts action 19, carrying the URL, to the activity's
 * main handler. Any other body is parsed as JSON, and its "msg" is shown through showMessage,
 * falling back to "未知错误" when the key is absent. A network failure shows only the bare failure
 * text.
 */
package com.elderex.apps.person;

import java.io.IOException;

import app.action.ActionRunnable;

import http.HttpResponse;

import download.HttpClient;

import org.json.JSONObject;

public final class accountActivity$CoverPickResultListener$CoverUploadCallback$CoverUpdateCallback implements HttpClient.HttpCallback {
    public final accountActivity$CoverPickResultListener$CoverUploadCallback uploadCallback;
    public final String url;
    public accountActivity$CoverPickResultListener$CoverUploadCallback$CoverUpdateCallback(accountActivity$CoverPickResultListener$CoverUploadCallback upc, String url) {
        this.uploadCallback = upc;
        this.url = url;
    }

    @Override
    public void onResponse(HttpResponse response) {
        try {
            // The activity is reached through the upload callback's listener, so every message
            // goes to the same activity instance that started the pick. A reply that is not a JSON
            // object ends up in the catch below.
            uploadCallback.listener.activity.responseBody = response.body.string();
            if (uploadCallback.listener.activity.responseBody.contains("成功")) {
                uploadCallback.listener.activity.mainHandler.post(new ActionRunnable(this, 19, url));
            } else {
                JSONObject json = new JSONObject(uploadCallback.listener.activity.responseBody);
                accountActivity.showMessage(uploadCallback.listener.activity, "更改封面失败：" + json.optString("msg", "未知错误"));
            }
        } catch (Exception e) {
            accountActivity.showMessage(uploadCallback.listener.activity,"更改封面失败：" + e.getMessage());
        }
    }
    @Override public void onFailure(IOException e) {
        accountActivity.showMessage(uploadCallback.listener.activity,"更改封面失败");
    }

}
