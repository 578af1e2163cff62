/*
 * Handles the server's reply to a rating post sent by RateClickListener. A response stores its raw
 * body on the activity and parses it as JSON. If the body contains "成功", the data field is decoded
 * and passed with the Gson instance to a MainThreadTask. Otherwise, and also on any exception or
 * network failure, a PostTaskRunnable with code 3 and a message is posted through the activity's
 * handler.
 */
package app.post.rate;

import android.os.Handler;

import androidx.emoji2.text.MainThreadTask;

import com.google.gson.Gson;
import com.elderex.apps.post.rate.postRateActivity;

import java.io.IOException;
import java.io.PrintStream;

import download.HttpClient;

import http.HttpResponse;

import org.json.JSONObject;

import app.forum.listeners.PostTaskRunnable;

import utils.AppUtils;

public final class PostRateCallback implements HttpClient.HttpCallback {

    public final postRateActivity activity;
    public final Gson gson;

    public PostRateCallback(postRateActivity activity, Gson gson) {
        this.activity = activity;
        this.gson = gson;
    }

    @Override
    public final void onResponse(HttpResponse response) {
        postRateActivity activity = this.activity;
        try {
            activity.responseText = response.body.string();
            PrintStream stream = System.out;
            stream.println("发布返回的数据 = " + activity.responseText);
            JSONObject ok = new JSONObject(activity.responseText);
            // Success depends on a substring search over the whole raw body, not on a JSON field,
            // so the word counts wherever it appears, even inside msg.
            boolean success = activity.responseText.contains("成功");
            Handler handler = activity.handler;
            if (success) {
                String post = AppUtils.decodeData(ok.optString("data", ""));
                stream.println("新发表的帖子 = ".concat(post));
                Gson gson = this.gson;
                handler.post(new MainThreadTask(this, gson, post, 29));
                return;
            }
            // "未知错误" is used when the reply has no msg key.
            String msg = ok.optString("msg", "未知错误");
            handler.post(new PostTaskRunnable(activity, 3, msg));
        } catch (Exception e) {
            e.getMessage();
            String msg = e.getMessage();
            activity.handler.post(new PostTaskRunnable(activity, 3, msg));
        }
    }

    @Override
    public final void onFailure(IOException e) {
        String msg = e.getMessage();
        activity.handler.post(new PostTaskRunnable(activity, 3, msg));
    }
}
