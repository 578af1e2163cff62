/*
 * Parses a page of notifications for notificationActivity. Every entry gets view type 0. Unless it
 * is one of the three rating kinds, its content is reduced by AppUtils.getPlainText and parsed as
 * a comment (for "帖子") or a subReply (anything else), and initMessage is then called. The page is
 * merged into activity.notifications on the UI thread, and an ActionRunnable with action 16
 * receives the raw data object. Any exception or network failure posts app.download.UiUpdateTask
 * with action 28 instead.
 */
package app.notification.callback;

import app.action.ActionRunnable;
import app.download.UiUpdateTask;
import com.elderex.apps.entity.comment;
import com.elderex.apps.entity.notification;
import com.elderex.apps.entity.subReply;
import com.elderex.apps.notification.notificationActivity;
import download.HttpClient;
import http.HttpResponse;
import java.io.IOException;
import java.util.ArrayList;
import json.JsonParser;
import org.json.JSONArray;
import org.json.JSONObject;
import utils.AppUtils;

/**
 * 通知加载回调
 * 处理API返回的通知数据
 */
public final class NotificationLoadCallback implements HttpClient.HttpCallback {

    public final notificationActivity activity;

    
    public NotificationLoadCallback(notificationActivity activity, boolean reload) {
        this.activity = activity;
    }
    
    @Override
    public void onResponse(HttpResponse response) {
        try {
            activity.responseJson = response.body.string();
            System.out.println("通知消息列表 = " + activity.responseJson);
            JSONObject json = new JSONObject(activity.responseJson);
            // The server's "hashmore" flag is written to activity.isLoading, which is false when
            // the key is absent.
            activity.isLoading = json.optBoolean("hashmore");
            JSONObject data = json.optJSONObject("data");
            
            ArrayList<notification> cache = new ArrayList<>();
            // A missing "data" or "list" leaves a null here, so the loop throws and the whole page
            // goes to the failure task.
            JSONArray jsonArray = data.optJSONArray("list");
            
            for (int a = 0; a < jsonArray.length(); a++) {
                String string = jsonArray.optString(a);
                notification notification = JsonParser.getInstance().fromJson(notification.class, string);
                // Entries the parser returns as null are skipped, not allowed to fail the page.
                if (notification == null) {
                    continue;
                }
                // Every entry gets view type 0 regardless of kind. The objectType test that
                // follows throws if objectType is null, which abandons the whole page.
                notification.setViewtype(0);
                
                // 根据objectType进行相应的处理
                if (notification.getObjectType().equals("评分对象") || 
                    notification.getObjectType().equals("评分关联对象") ||
                    notification.getObjectType().equals("评分集")) {
                    // 评分类通知不解析内容
                } else if (notification.getObjectType().equals("帖子")) {
                    // The content is stripped to plain text and then parsed as JSON. If fromJson
                    // returns null, init() throws and the page fails.
                    comment comment = JsonParser.getInstance().fromJson(comment.class, AppUtils.getPlainText(notification.getContent()));
                    comment.init();
                    if (comment.getShortcuts() != null && !comment.getShortcuts().isEmpty()) {
                        comment.getCommentBody().setContent(comment.getCommentBody().getContent());
                        comment.getCommentBody().setContent_show(comment.getCommentBody().getContent_show());
                    }
                    notification.setComment(comment);
                } else {
                    subReply subReply = JsonParser.getInstance().fromJson(subReply.class, AppUtils.getPlainText(notification.getContent()));
                    // The subReply branch covers every objectType other than the rating kinds and
                    // "帖子".
                    subReply.init(true);
                    if (subReply.getShortcuts() != null && !subReply.getShortcuts().isEmpty()) {
                        subReply.getCommentBody().setContent(subReply.getCommentBody().getContent());
                        subReply.getCommentBody().setContent_show(subReply.getCommentBody().getContent_show());
                    }
                    notification.setSubReply(subReply);
                }
                
                // Called for every kind, including rating notifications that have no comment or
                // subReply attached.
                notification.initMessage();
                cache.add(notification);
            }
            
            // Posted before the ActionRunnable, so the list is updated first by the handler's
            // in-order execution.
            activity.handler.post(() -> {
                if (activity.binding.refreshLayout.isRefreshing()) {
                    activity.notifications.clear();
                }
                activity.notifications.addAll(cache);
            });

            activity.handler.post(new ActionRunnable(this, 16, data));
            
        } catch (Exception e) {
            e.printStackTrace();
            // Uses the imported app.download.UiUpdateTask, the same failure task that onFailure
            // posts.
            activity.handler.post(new UiUpdateTask(activity, 28));
        }
    }

    @Override
    public void onFailure(IOException e) {
        activity.handler.post(new UiUpdateTask(activity, 28));
        e.printStackTrace();
    }
}
