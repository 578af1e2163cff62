/*
 * Handles a server reply for the emoji admin screen. A reply containing the success text posts
 * EmojiStatusRunnable with tag 2. Any other outcome posts DispatchRunnable with tag 19 and a
 * message: the server's "msg", a fallback text, or the message of the exception.
 */
package com.elderex.apps.post.forum.emoji;

import java.io.IOException;

import app.ui.helpers.DispatchRunnable;
import http.HttpResponse;
import download.HttpClient;

import org.json.JSONObject;

public final class EmojiResponseCallback implements HttpClient.HttpCallback {
    public final emojiAdminActivity activity;

    @Override
    public final void onResponse(HttpResponse response) {
        // The fallback text is used only when the reply parses as JSON but has no "msg" key.
        String errorMsg = "未知错误";
        try {
            emojiAdminActivity activity = this.activity;
            activity.response = response.body.string();
            System.out.println("data = " + activity.response);
            if (activity.response.contains("成功")) {
                activity.handler.post(new EmojiStatusRunnable(activity, 2));
            } else {
                // A reply that is not a JSON object makes the JSONObject constructor throw, so the
                // catch posts the parser's message instead.
                activity.handler.post(new DispatchRunnable(activity, 19, new JSONObject(activity.response).optString("msg", errorMsg)));
            }
        } catch (Exception e) {
            // The message of an exception can be null, so the posted text may be null.
            activity.handler.post(new DispatchRunnable(activity, 19, e.getMessage()));
        }
    }

    @Override
    public final void onFailure(IOException iOException) {
        this.activity.handler.post(new DispatchRunnable(this.activity, 19, iOException.getMessage()));
    }

    public EmojiResponseCallback(emojiAdminActivity this$0) {
        this.activity = this$0;
    }
}
