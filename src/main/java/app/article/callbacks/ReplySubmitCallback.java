/*
 * Handles the server response to a reply submission. The body is read and logged. If it contains
 * the success text, ActionRunnable mode 21 is posted to the activity's handler. Otherwise
 * ActivityRunnable mode 4 is posted. Network failures and exceptions while reading also lead to
 * mode 4, so every path ends in exactly one posted runnable.
 */
package app.article.callbacks;

import android.os.Handler;

import com.elderex.apps.article.articleDetailsActivity;
import com.elderex.apps.post.forum.emoji.ActionRunnable;

import app.action.ActivityRunnable;

import download.HttpClient;

import java.io.IOException;

import http.HttpResponse;

public final class ReplySubmitCallback implements HttpClient.HttpCallback {
    public final articleDetailsActivity activity;

    public ReplySubmitCallback(articleDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(IOException e) {
        // A network failure takes the same path as a rejected reply.
        activity.handler.post(new ActivityRunnable(activity, 4));
    }

    @Override
    public final void onResponse(HttpResponse response) {
        articleDetailsActivity detailsActivity;
        boolean flag;
        detailsActivity = activity;
        try {
            detailsActivity.responseText = response.body.string();
            System.out.println((new StringBuilder()).append("data = ").append(detailsActivity.responseText).toString());
            // Success is judged only by whether the raw body contains the success text; the body
            // is not parsed.
            flag = detailsActivity.responseText.contains("成功");
        }
        catch (Exception exception) {
            detailsActivity.handler.post(new ActivityRunnable(detailsActivity, 4));
            return;
        }
        Handler handler = detailsActivity.handler;
        try {
            if (!flag) {
                handler.post(new ActivityRunnable(detailsActivity, 4));
                return;
            } else {
                // The success follow-up is built with this callback, not with the activity.
                handler.post(new ActionRunnable(this, 21));
                return;
            }
        }
        catch (Exception exception) {
            detailsActivity.handler.post(new ActivityRunnable(detailsActivity, 4));
        }
    }
}
