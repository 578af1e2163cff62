/*
 * Handles the server's reply to adding the current picture to the saved emoji collection. A body
 * containing "成功" counts as success: a toast runnable is posted and a favor_emoji row is stored
 * for the picture the view pager shows at that moment. Any other body is parsed as JSON for its
 * msg field, and that text, like any exception or network failure, is reported by posting an
 * ActionRunnable with code 5. All user-facing work is posted to the activity's handler.
 */
package app.listeners;

import com.elderex.apps.browse.picturesBrowserActivity;
import com.elderex.apps.database.favor_emoji;
import com.elderex.apps.entity.picture;
import com.elderex.apps.myViews.viewpager.NoScrollViewPager;

import java.io.IOException;

import app.action.ActionRunnable;
import download.HttpClient;
import http.HttpResponse;

import org.json.JSONObject;

/**
 * 表情保存回调
 * 用于处理表情保存结果
 */
public final class EmojiSaveCallback implements HttpClient.HttpCallback {
    public final picturesBrowserActivity activity;

    public EmojiSaveCallback(picturesBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(HttpResponse response) {
        try {
            // Stored on the activity so the body stays available after this callback returns.
            activity.responseBody = response.body.string();
            // A plain substring test on the raw body, not a parsed status field.
            if (activity.responseBody.contains("成功")) {
                activity.handler.post(new PicturesToastRunnable(activity, 0));
                //保存数据库
                favor_emoji emoji = new favor_emoji();
                // The picture is chosen by the pager's index when the reply arrives, so swiping
                // during the request stores whichever picture is on screen then.
                picture pic = activity.pictures.get(activity.binding.viewPager.getCurrentItem());
                emoji.setUrl(pic.getUrl());
                // Creation time is stored in milliseconds since the epoch.
                emoji.setCreatetime(System.currentTimeMillis());
                emoji.setHeight(pic.getHeight());
                emoji.setWidget(pic.getWidget());
                emoji.save();
            } else {
                // optString falls back to "未知错误" when msg is absent; a body that is not JSON
                // throws here and goes to the catch below.
                String msg = new JSONObject(activity.responseBody).optString("msg", "未知错误");
                activity.handler.post(new ActionRunnable(activity, 5, msg));
            }
        } catch (Exception e) {
            // Any failure during parsing or saving is reported the same way as a server error.
            String errorMsg = e.getMessage();
            activity.handler.post(new ActionRunnable(activity, 5, errorMsg));
        }
    }

    @Override
    public final void onFailure(IOException e) {
        String errorMsg = e.getMessage();
        activity.handler.post(new ActionRunnable(activity, 5, errorMsg));
    }
}
