/*
 * Receives the HTTP result of publishing a dynamic and reports the outcome through the activity's
 * handler. A body containing "成功" counts as success: its "data" field is parsed into the new post
 * id and posted with code 27. Any other body, any exception and any network failure post an error
 * message with code 29.
 */
package app.forum.listeners;

import app.action.ActionRunnable;
import com.google.gson.Gson;
import com.elderex.apps.post.forum.postDynamicActivity;
import download.HttpClient;
import utils.AppUtils;
import http.HttpResponse;

import java.io.IOException;

import org.json.JSONObject;

// HTTP回调
public final class PostResponseHandler implements HttpClient.HttpCallback {
    public final postDynamicActivity activity;
    public final Gson callback;

    public PostResponseHandler(postDynamicActivity activity, Gson callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onResponse(HttpResponse response) {
        try {
            // The body is read once here and kept on the activity as responseData.
            activity.responseData = response.body.string();
            System.out.println("发布返回的数据 = " + activity.responseData);

            JSONObject jsonObject = new JSONObject(activity.responseData);
            // Success is judged by a substring of the raw body. The JSON is parsed first, so a
            // body that cannot be parsed goes to the catch path even if it contains the word.
            if (activity.responseData.contains("成功")) {
                String id = jsonObject.optString("data", "");
                id = AppUtils.parseData(id);
                System.out.println("新发表的帖子 = ".concat(id));
                activity.handler.post(new androidx.emoji2.text.MainThreadTask(this, callback, id, 27));
            } else {
                String error = jsonObject.optString("msg", "未知错误");
                activity.handler.post(new ActionRunnable(activity, 29, error));
            }

        } catch (Exception e) {
            e.getMessage();
            String error = e.getMessage();
            activity.handler.post(new ActionRunnable(activity, 29, error));
        }
    }

    @Override
    public void onFailure(IOException e) {
        String error = e.getMessage();
        activity.handler.post(new ActionRunnable(activity, 29, error));
    }
}
