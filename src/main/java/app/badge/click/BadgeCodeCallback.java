/*
 * Interprets the refresh-badge response. A code of 200 hands the "data" count to a UiTaskRunnable
 * with action 10. A non-200 code, a read or parse exception, or a network failure each post
 * BadgeUpdateTask with action 1, which shows the "no new badges" message. All UI work is posted to
 * the activity's handler rather than run on the callback's thread.
 */
package app.badge.click;

import app.runner.UiTaskRunnable;
import com.elderex.apps.person.badge.badgeActivity;
import download.HttpClient;
import http.HttpResponse;
import java.io.IOException;
import org.json.JSONObject;

/**
 * 徽章代码回调
 * 处理刷新徽章API的响应
 * 
 * 响应格式:
 * {
 *   "code": 200,
 *   "data": 3  // 新增的徽章数量
 * }
 */
public final class BadgeCodeCallback implements HttpClient.HttpCallback {

    public final badgeActivity activity;

    /**
     * 构造函数
     * 
     * @param activity 徽章页面Activity
     */
    public BadgeCodeCallback(badgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(HttpResponse response) {
        // The try covers both reading the body and parsing it, so any exception there still gives
        // the user feedback.
        try {
            // activity.responseJson is shared with the page's other callbacks, so it holds
            // whichever response was stored last.
            activity.responseJson = response.body.string();
            JSONObject jsonObject = new JSONObject(activity.responseJson);
            
            // optInt gives 0 when "code" is missing or not numeric, so such a response takes the
            // else branch.
            int code = jsonObject.optInt("code");
            if (code == 200) {
                // 成功：获取新增的徽章数量
                int badgeCount = jsonObject.optInt("data", 0);
                activity.handler.post(new UiTaskRunnable(badgeCount, 10, this));

            } else {
                // code不等于200，显示没有新增
                activity.handler.post(new BadgeUpdateTask(activity, 1));
            }
            
        } catch (Exception e) {
            // JSON解析失败，显示没有新增的提示
            activity.handler.post(new BadgeUpdateTask(activity, 1));
        }
    }

    /**
     * Network errors are reported the same way as a non-200 code.
     */
    @Override
    public void onFailure(IOException e) {
        // 网络错误时，显示没有新增的提示
        activity.handler.post(new BadgeUpdateTask(activity, 1));
    }
}
