/*
 * Parses the server reply to a comment post and reports the outcome to postCommentActivity through
 * its handler. On success the decoded data and a Gson instance go to a main-thread task. Otherwise
 * an ActionRunnable receives the server message, the error message or the exception message.
 */
package app.forum.listeners;

import android.os.Handler;

import app.action.ActionRunnable;
import download.HttpClient;
import http.HttpResponse;
import utils.AppUtils;
import com.elderex.apps.post.forum.postCommentActivity;

import java.io.IOException;

import org.json.JSONObject;

public final class PostResponseCallback implements HttpClient.HttpCallback {
    public final postCommentActivity activity;
    public final com.google.gson.Gson gson;

    @Override
    public final void onError(IOException iOException) {
        String string = iOException.getMessage();
        this.activity.handler.post(new ActionRunnable(this.activity, 27, string));
    }

    @Override
    public final void onResponse(HttpResponse httpResponse) {
        postCommentActivity activity = this.activity;
        try {
            // The raw body is stored on the activity before parsing, so it is kept even when the
            // JSON is invalid.
            activity.responseData = httpResponse.body.readString();
            System.out.println("data = " + activity.responseData);
            JSONObject object = new JSONObject(activity.responseData);
            // Success is judged by the body containing the literal "成功", not by a status field,
            // and a body that is not a JSON object throws first and lands in the catch.
            boolean bl = activity.responseData.contains("成功");
            Handler handler = activity.handler;
            if (bl) {
                String data = AppUtils.decodeData(object.optString("data", ""));
                handler.post(new androidx.emoji2.text.MainThreadTask(this, data, this.gson, 25));
                return;
            }
            // Without a msg field, the fallback literal is reported instead.
            String string = object.optString("msg", "未知错误");
            handler.post(new ActionRunnable(activity, 27, string));
        }
        catch (Exception exception) {
            String message = exception.getMessage();
            activity.handler.post(new ActionRunnable(activity, 27, message));
        }
    }

    public PostResponseCallback(postCommentActivity activity, com.google.gson.Gson gson) {
        this.activity = activity;
        this.gson = gson;
    }
}
