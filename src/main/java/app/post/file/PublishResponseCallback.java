/*
 * Interprets the server reply to a publish request and hands the outcome to the activity's
 * mainHandler. A raw body containing "activetime" counts as success, and its "data" field is
 * passed on along with the Gson instance. Otherwise the "msg" field, or a fallback text, goes to a
 * PostTaskRunnable. Parse errors and network failures take the same PostTaskRunnable path with the
 * exception message.
 */
package app.post.file;

import android.os.Handler;

import com.elderex.apps.post.files.postFileActivity;

import app.forum.listeners.PostTaskRunnable;
import http.HttpResponse;
import download.HttpClient;

import java.io.IOException;

import org.json.JSONObject;

public final class PublishResponseCallback implements HttpClient.HttpCallback {
    public final postFileActivity activity;
    public final com.google.gson.Gson gson;

    public PublishResponseCallback(postFileActivity activity, com.google.gson.Gson gson) {
        this.activity = activity;
        this.gson = gson;
    }

    @Override
    public final void onResponse(HttpResponse httpResponse) {
        postFileActivity postFileActivity = activity;
        try {
            postFileActivity.responseBody = httpResponse.body.string();
            System.out.println("发布资源返回的数据 = " + postFileActivity.responseBody);
            // The body is parsed before the success test, so a body that is not a JSON object
            // throws and reaches the catch block even if it contains "activetime".
            JSONObject jSONObject = new JSONObject(postFileActivity.responseBody);
            // Success is decided by a substring of the raw body, not by a parsed field.
            boolean contains = postFileActivity.responseBody.contains("activetime");
            Handler handler = postFileActivity.mainHandler;
            if (contains) {
                String optString = jSONObject.optString("data", "");
                System.out.println("新发表的帖子 = " + optString);
                handler.post(new androidx.emoji2.text.MainThreadTask(this, this.gson, optString, 28));
                return;
            }
            System.out.println("发布失败");
            String optString2 = jSONObject.optString("msg", "未知错误");
            handler.post(new PostTaskRunnable(postFileActivity, 1, optString2));
        } catch (Exception e) {
            e.printStackTrace();
            String message = e.getMessage();
            postFileActivity.mainHandler.post(new PostTaskRunnable(postFileActivity, 1, message));
        }
    }

    @Override
    public final void onFailure(IOException iOException) {
        String message = iOException.getMessage();
        postFileActivity postFileActivity = activity;
        postFileActivity.mainHandler.post(new PostTaskRunnable(postFileActivity, 1, message));
    }
}
