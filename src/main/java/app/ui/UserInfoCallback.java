/*
 * Refreshes the signed-in user's info from a server response. A body containing the ban message
 * clears the session, broadcasts a page refresh and posts action 11. Otherwise the "user" field of
 * "data" is passed to UserBroadcaster.
 */
package app.ui;

import com.elderex.apps.MainActivity;
import com.elderex.apps.post.forum.emoji.ActionRunnable;

import app.session.UserBroadcaster;
import app.session.UserSession;

import java.io.IOException;

import download.HttpClient;
import http.HttpResponse;

import org.json.JSONObject;

public final class UserInfoCallback implements HttpClient.HttpCallback {
    public final MainActivity activity;

    public UserInfoCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(HttpResponse response) {
        MainActivity activity = this.activity;
        // The refresh flag is cleared first on success, and also in onFailure, so it ends up false
        // after either outcome.
        activity.refresh = false;
        try {
            activity.responseBody = response.body.string();
            // The ban is detected by a substring match on the raw body, before any JSON parsing.
            if (activity.responseBody.contains("您已被系统封禁账号")) {
                UserSession.clearUserData();
                UserBroadcaster.broadcastPageRefresh(activity.context);
                activity.handler.post(new ActionRunnable(this, 11));
                return;
            }
            System.out.println("刷新用户信息 = " + activity.responseBody);
            JSONObject jSONObject = new JSONObject(activity.responseBody);
            // A missing "data" object throws into the catch and is only logged.
            String userInfo = jSONObject.getJSONObject("data").optString("user");
            UserBroadcaster.handleUserResponse(activity.context, userInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(IOException iOException) {
        iOException.printStackTrace();
        activity.refresh = false;
    }
}
