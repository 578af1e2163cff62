/*
 * Handles the reply to the pass request sent by DealAppRunnable action 0. The body is stored and
 * printed, and a body containing "成功" posts ActionRunnable action 15. Any other body, an
 * unreadable body or a network error calls dealAppActivity.showFailedState.
 */
package admin.handlers;

import com.elderex.apps.admin.dealAppActivity;
import com.elderex.apps.post.forum.emoji.ActionRunnable;

import java.io.IOException;

import download.HttpClient;
import http.HttpResponse;

public final class DealAppResponseCallback implements HttpClient.HttpCallback {
    public final dealAppActivity activity;

    public DealAppResponseCallback(dealAppActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onResponse(HttpResponse response) {
        dealAppActivity activity = this.activity;
        try {
            activity.responseData = response.body.string();
            System.out.println("data = " + activity.responseData);
            if (activity.responseData.contains("成功")) {
                activity.handler.post(new ActionRunnable(this, 15));
            } else {
                // Unlike the success case, this call is made directly on the callback's thread,
                // not posted through the handler.
                dealAppActivity.showFailedState(activity);
            }
        } catch (IOException e) {
            e.printStackTrace();
            dealAppActivity.showFailedState(activity);
        }
    }

    @Override
    public final void onError(IOException iOException) {
        dealAppActivity.showFailedState(activity);
    }
}
