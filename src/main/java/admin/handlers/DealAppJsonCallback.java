/*
 * Handles a server reply for the app review screen. The raw body is stored on the activity and
 * printed, and a body containing "成功" posts ActionRunnable action 17 on the activity's handler.
 * Otherwise, the JSON "msg" field or the exception message is posted with DispatchRunnable action
 * 28.
 */
package admin.handlers;

import android.os.Handler;

import com.elderex.apps.admin.dealAppActivity;
import com.elderex.apps.post.forum.emoji.ActionRunnable;

import java.io.IOException;

import download.HttpClient;
import app.ui.helpers.DispatchRunnable;
import http.HttpResponse;

import org.json.JSONObject;

public final class DealAppJsonCallback implements HttpClient.HttpCallback {
    public final dealAppActivity activity;

    public DealAppJsonCallback(dealAppActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onResponse(HttpResponse response) {
        dealAppActivity activity = this.activity;
        try {
            activity.responseData = response.body.string();
            System.out.println("data = " + activity.responseData);
            // This is a plain substring test, so any body containing that word counts as success,
            // whatever its JSON says.
            boolean contains = activity.responseData.contains("成功");
            Handler handler = activity.handler;
            if (contains) {
                handler.post(new ActionRunnable(this, 17));
                return;
            }
            // getString throws if the body is not JSON or has no "msg". The catch below then posts
            // the exception's message instead.
            String string = new JSONObject(activity.responseData).getString("msg");
            handler.post(new DispatchRunnable(activity, 28, string));
        } catch (Exception e) {
            String message = e.getMessage();
            activity.handler.post(new DispatchRunnable(activity, 28, message));
        }
    }

    @Override
    public final void onError(IOException iOException) {
        // A network failure takes the same action 28 path, carrying the IOException message.
        String message = iOException.getMessage();
        dealAppActivity activity = this.activity;
        activity.handler.post(new DispatchRunnable(activity, 28, message));
    }
}
