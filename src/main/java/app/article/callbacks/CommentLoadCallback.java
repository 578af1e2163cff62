/*
 * Parses the response for a single comment, stores it on the activity and posts the follow-up to
 * the activity's handler. Code 200 decodes "data", parses it into a comment, parses its content
 * into a commentBody and posts an ActionRunnable with action 25. Any other code, a thrown
 * exception or a network failure posts CommentScrollTask action 4, which falls to its default
 * branch and calls showLoadFailed.
 */
package app.article.callbacks;

import android.os.Handler;

import com.elderex.apps.article.commentDetailsActivity;
import com.elderex.apps.entity.comment;
import com.elderex.apps.entity.commentBody;
import com.elderex.apps.post.forum.emoji.ActionRunnable;

import java.io.IOException;

import download.HttpClient;
import http.HttpResponse;
import json.JsonParser;
import utils.AppUtils;

import org.json.JSONObject;

/**
 * 评论加载回调
 */
public  final class CommentLoadCallback implements HttpClient.HttpCallback {
    public final commentDetailsActivity activity;

    public CommentLoadCallback(commentDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(HttpResponse response) {
        try {
            activity.responseData = response.body.string();
            System.out.println("评论数据 = " + activity.responseData);
            JSONObject jsonObject = new JSONObject(activity.responseData);
            // A missing code defaults to 500, so it takes the failure branch.
            int status = jsonObject.optInt("code", 500);

            Handler handler = activity.handler;

            if (status == 200) {
                String data = AppUtils.decode(jsonObject.getString("data"));
                activity.comment = activity.jsonParser.
                        parse(comment.class, data);
                commentBody commentBody = JsonParser.getInstance().parse(
                        commentBody.class, activity.comment.getContent());
                activity.comment.setCommentBody(commentBody);
                // init runs only after the body is attached.
                activity.comment.init();
                handler.post(new ActionRunnable(this,25));
            } else {
                handler.post(new CommentScrollTask(activity,4));
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.handler.post(new CommentScrollTask(activity,4));
        }

    }

    @Override
    public  final void onFailure(IOException e) {
        e.printStackTrace();
        activity.handler.post(new CommentScrollTask(activity,4));
    }
}
