/*
 * Handles the response to a clear-read request by storing the body in activity.responseJson and
 * printing it to standard output. Read errors and network failures are ignored, so the
 * notification screen gets no UI update from this callback.
 */
package app.notification.callback;

import com.elderex.apps.notification.notificationActivity;
import download.HttpClient;
import http.HttpResponse;
import java.io.IOException;

public final class ClearReadResponseCallback implements HttpClient.HttpCallback {
    public final notificationActivity activity;

    public ClearReadResponseCallback(notificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(HttpResponse response) {
        try {

            // This overwrites the response text kept on the activity, which other callbacks of the
            // screen also write.
            activity.responseJson = response.body.string();
            System.out.println("清空已读返回 = " + activity.responseJson);

        } catch (Exception e) {

        }

    }

    /**
     * Failures are dropped without logging or feedback.
     */
    @Override
    public void onFailure(IOException e) {

        
    }
}
