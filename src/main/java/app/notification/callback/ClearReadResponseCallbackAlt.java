/*
 * Handles the response to a clear-read request by storing the body in activity.responseJson and
 * printing it to standard output. Read errors and network failures are ignored, so the screen is
 * not updated.
 */
package app.notification.callback;

import com.elderex.apps.notification.notificationActivity;
import download.HttpClient;
import http.HttpResponse;
import java.io.IOException;

public final class ClearReadResponseCallbackAlt implements HttpClient.HttpCallback {
    public final notificationActivity activity;

    public ClearReadResponseCallbackAlt(notificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(HttpResponse response) {
        try {

            // This replaces whatever response text the activity held before.
            activity.responseJson = response.body.string();
            System.out.println("清空已读返回 = " + activity.responseJson);

        } catch (Exception e) {

        }

    }

    /**
     * Network errors are ignored without any log or UI change.
     */
    @Override
    public void onFailure(IOException e) {


    }
}
