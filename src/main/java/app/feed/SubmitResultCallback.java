/*
 * Handles the reply to a request made for the post at one adapter position. A body containing the
 * success word posts a UiTaskRunnable with code 9 and that position. Network failure, any other
 * body or a body read error posts a UiUpdateTask with code 23 for the adapter. Both go through the
 * fragment's handler, so the UI work runs on that handler's thread.
 */
package app.feed;

import java.io.IOException;

import app.download.UiUpdateTask;
import app.runner.UiTaskRunnable;
import download.HttpClient;
import http.HttpResponse;

public final class SubmitResultCallback implements HttpClient.HttpCallback {
    public final RatingListFragment.PostAdapter postAdapter;
    public final int position;

    public SubmitResultCallback(RatingListFragment.PostAdapter postAdapter, int position) {
        this.postAdapter = postAdapter;
        this.position = position;
    }

    @Override
    public void onFailure(IOException e) {
        RatingListFragment fragment = this.postAdapter.fragment;
        fragment.handler.post(new UiUpdateTask(this.postAdapter, 23));
    }

    @Override
    public void onResponse(HttpResponse response) {
        RatingListFragment fragment = this.postAdapter.fragment;
        try {
            String data = response.body.text();
            System.out.println("data = ".concat(data));
            // Success is a plain substring test anywhere in the body text.
            if (data.contains("成功")) {
                fragment.handler.post(new UiTaskRunnable(this.position, 9, this));
            } else {
                fragment.handler.post(new UiUpdateTask(this.postAdapter, 23));
            }
        } catch (IOException e) {
            e.printStackTrace();
            fragment.handler.post(new UiUpdateTask(this.postAdapter, 23));
        }
    }
}
