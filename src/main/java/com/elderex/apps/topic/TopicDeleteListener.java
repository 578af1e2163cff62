/*
 * Deletes the current topic once the user confirms in the alert. Only the neutral callback acts:
 * it shows a spinner and sends a GET to the delete URL with the topic id appended. DeleteCallback
 * then posts the result to the activity's handler, a TopicUiTask in mode 6 on success or a
 * DeleteFailedTask otherwise.
 */
package com.elderex.apps.topic;

import com.elderex.apps.dialog.DialogManager;

import java.io.IOException;

import app.api.ApiUrls;
import download.HttpClient;
import http.HttpResponse;
import tasks.DeleteFailedTask;

public final class TopicDeleteListener implements DialogManager.DialogCallback {
    public final topicActivity activity;

    public TopicDeleteListener(topicActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNegative() {
    }

    @Override
    public final void onNeutral() {
        DialogManager.getInstance().showSpinner(this.activity.context, "正在删除");
        HttpClient.getInstance().get(ApiUrls.deleteTopicUrl + this.activity.topicId, new DeleteCallback(this));
    }

    @Override
    public final void onPositive() {
    }

    // Handles the server's answer to the delete request.
    public static final class DeleteCallback implements HttpClient.HttpCallback {
        public final TopicDeleteListener listener;

        public DeleteCallback(TopicDeleteListener listener) {
            this.listener = listener;
        }

        @Override
        public final void onResponse(HttpResponse response) {
            topicActivity activity = listener.activity;
            try {
                activity.responseData = response.body.string();
                System.out.println("data = " + activity.responseData);
                // Success is judged only by the body containing "成功". Mode 6 lands in
                // TopicUiTask's default branch, which dismisses the spinner and closes the screen.
                if (activity.responseData.contains("成功")) {
                    activity.handler.post(new TopicUiTask(this, 6));
                    return;
                }
                activity.handler.post(new DeleteFailedTask(activity));
            } catch (Exception e) {
                // Reading or handling the body can throw, and that also counts as a failed delete.
                activity.handler.post(new DeleteFailedTask(activity));
            }
        }

        @Override
        public final void onFailure(IOException e) {
            topicActivity activity = listener.activity;
            activity.handler.post(new DeleteFailedTask(activity));
        }
    }
}
