/*
 * Parses one page of the notification list for notificationListActivity. It records the "hashmore"
 * flag, deserializes each list entry and sets its view type from the current tab name. It then
 * posts, in order, a task that merges the page into activity.notifications and
 * app.download.UiUpdateTask with action 29. Any exception or network failure instead posts this
 * package's UiUpdateTask with action 1 and the reload flag.
 */
package app.notification.callback;

import app.download.UiUpdateTask;
import com.elderex.apps.entity.notification;
import com.elderex.apps.notification.notificationListActivity;
import download.HttpClient;
import http.HttpResponse;
import java.io.IOException;
import java.util.ArrayList;
import json.JsonParser;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 通知列表加载回调
 * 处理API返回的通知列表数据
 */
public final class NotificationListLoadCallback implements HttpClient.HttpCallback {

    public final notificationListActivity activity;
    /**
     * Read only when building the failure task; the success path does not use it.
     */
    public final boolean reload;

    public NotificationListLoadCallback(notificationListActivity activity, boolean reload) {
        this.activity = activity;
        this.reload = reload;
    }

    @Override
    public void onResponse(HttpResponse response) {
        try {
            activity.responseJson = response.body.string();
            System.out.println("通知消息列表 = " + activity.responseJson);
            
            JSONObject json = new JSONObject(activity.responseJson);
            // The server key is spelled "hashmore". optBoolean gives false when it is absent.
            activity.hasMore = json.optBoolean("hashmore");
            JSONObject data = json.optJSONObject("data");
            
            ArrayList<notification> cache = new ArrayList<>();
            // If "data" or "list" is missing, the value here is null. The loop below then throws,
            // and control goes to the catch and its failure task.
            JSONArray jsonArray = data.optJSONArray("list");
            
            for (int a = 0; a < jsonArray.length(); a++) {
                String string = jsonArray.optString(a);
                // An entry the parser cannot turn into a notification comes back null and is
                // skipped, not allowed to abort the page.
                notification notification = JsonParser.getInstance().fromJson(notification.class, string);
                if (notification == null) {
                    continue;
                }
                
                // 根据当前标签页设置对象类型
                int objectType = -1;
                // The tab name maps to objectType 0–3. An unrecognised tab leaves -1, and the
                // entry keeps whatever view type the parser gave it. For example, tab "关注" gives
                // objectType 2, and view type 1 below.
                switch (activity.type) {
                    case "点赞":
                        objectType = 0;
                        break;
                    case "系统":
                        objectType = 1;
                        break;
                    case "关注":
                        objectType = 2;
                        break;
                    case "艾特":
                        objectType = 3;
                        break;
                }
                
                if (objectType != -1) {
                    switch (objectType) {
                        case 0: // 点赞
                            notification.setViewtype(3);
                            System.out.println("notification.getObjectTitle() = " + notification.getObjectTitle());
                            break;
                        case 1: // 系统
                            notification.setViewtype(4);
                            break;
                        case 2: // 关注
                            notification.setViewtype(1);
                            break;
                        case 3: // 艾特
                            notification.setViewtype(2);
                            break;
                    }
                }
                
                cache.add(notification);
            }
            
            // Posted before the UiUpdateTask. The handler runs posts in order, so the list is
            // already updated when that task runs.
            activity.handler.post(() -> {
                // Checked when the task runs on the UI thread. During a pull-to-refresh the old
                // items are dropped; otherwise the page is appended.
                if (activity.binding.refreshLayout.isRefreshing()) {
                    activity.notifications.clear();
                }
                activity.notifications.addAll(cache);
            });
            
            // This UiUpdateTask is the imported app.download class and receives the callback
            // itself, not the activity.
            activity.handler.post(new UiUpdateTask(this, 29));
        } catch (Exception e) {
            e.printStackTrace();
            // Fully qualified because it is this package's UiUpdateTask, not the imported
            // app.download one.
            activity.handler.post(new app.notification.callback.UiUpdateTask(activity, 1, reload));
        }
    }
    

    @Override
    public void onFailure(IOException e) {
        // Network errors get the same failure task as parse errors. The stack trace is printed
        // afterwards.
        activity.handler.post(new app.notification.callback.UiUpdateTask(activity, 1, reload));
        e.printStackTrace();
    }
}
