/*
 * Fills activity.cache, a map from badge name to unlock time, from the badge-list response.
 * Whether parsing succeeds or fails, and even when the request fails, it then posts
 * BadgeUpdateTask with action 0 to rebuild the grid. BadgeUpdateTask reads the cache to mark
 * badges as unlocked.
 */
package app.badge.click;

import com.elderex.apps.person.badge.badgeActivity;
import download.HttpClient;
import http.HttpResponse;
import java.io.IOException;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 徽章列表回调
 * 处理获取徽章列表API的响应
 * 
 * 响应格式:
 * {
 *   "data": [
 *     {"badgeName": "徽章名", "createtime": 时间戳},
 *     ...
 *   ]
 * }
 */
public final class BadgeListCallback implements HttpClient.HttpCallback {

    public final badgeActivity activity;

    /**
     * 构造函数
     * 
     * @param activity 徽章页面Activity
     */
    public BadgeListCallback(badgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(HttpResponse response) {
        try {
            activity.responseJson = response.body.string();
            
            // A plain substring test: a body without the text "createtime" counts as having no
            // badges. It skips parsing, and the cache keeps its earlier contents.
            if (activity.responseJson.contains("createtime")) {
                // Only this branch clears and refills the cache, so a successful response replaces
                // earlier entries rather than merging with them.
                JSONObject json = new JSONObject(activity.responseJson);
                JSONArray data = json.optJSONArray("data");
                
                // 解析已解锁的徽章
                activity.cache.clear();
                if (data != null) {
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject item = data.getJSONObject(i);
                        String badgeName = item.optString("badgeName");
                        // A missing createtime becomes 0. A repeated badgeName keeps the last time
                        // seen, and the unlocked count shrinks accordingly.
                        long createTime = item.optLong("createtime");
                        activity.cache.put(badgeName, createTime);
                    }
                }
                
                // 更新UI
                activity.handler.post(new BadgeUpdateTask(activity, 0));
            } else {
                // 没有徽章数据
                activity.handler.post(new BadgeUpdateTask(activity, 0));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // If an exception occurs partway through the loop, the cache keeps the items added so
            // far, and the grid is rebuilt from them.
            activity.handler.post(new BadgeUpdateTask(activity, 0));
        }
    }

    @Override
    public void onFailure(IOException e) {
        // 加载失败也要更新UI
        activity.handler.post(new BadgeUpdateTask(activity, 0));
    }
}
