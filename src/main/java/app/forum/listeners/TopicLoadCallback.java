/*
 * Parses a page of topics and merges it into insertTopicActivity. Parsing runs on the HTTP
 * callback's thread. The list changes are posted to the activity's handler and then a
 * UiUpdateTask, so both run in that order on the handler's thread. A non-200 code, any exception,
 * or a network failure goes to showLoadError with the same refresh flag.
 */
package app.forum.listeners;

import com.elderex.apps.entity.topic;
import com.elderex.apps.post.forum.insertTopicActivity;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.account.tasks.UiUpdateTask;
import json.JsonParser;
import http.HttpResponse;
import utils.AppUtils;
import download.HttpClient;

public final class TopicLoadCallback implements HttpClient.HttpCallback {
    public final insertTopicActivity activity;
    public final boolean refresh;

    public TopicLoadCallback(insertTopicActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public final void onResponse(HttpResponse response) {
        boolean r = refresh;
        insertTopicActivity a = activity;
        try {
            a.responseBody = response.body.string();
            System.out.println("数据 = " + a.responseBody);
            JSONObject jsonObject = new JSONObject(a.responseBody);
            // Read before the code check, so hasMore is updated even for an error reply.
            a.hasMore = jsonObject.optBoolean("hashmore", false);
            // A missing code defaults to 500 and is treated as an error.
            if (jsonObject.optInt("code", 500) == 200) {
                JSONArray array = jsonObject.getJSONArray("data");
                ArrayList<topic> temp = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    String json = array.getString(i);
                    // Each element passes through fixUrl before parsing, and init runs on each
                    // parsed topic.
                    json = AppUtils.fixUrl(json);
                    topic t = JsonParser.getInstance().fromJson(topic.class, json);
                    t.init();
                    temp.add(t);
                }
                // The lists change on the handler's thread, just before the UI task.
                a.handler.post(() -> {
                    ArrayList<topic> target;
                    // When refresh is true the new topics are added to items; when false they
                    // replace them. For example, false with 5 parsed topics gives a header plus 5
                    // rows, 6 in all.
                    if (r) {
                        target = a.items;
                    } else {
                        a.items.clear();
                        target = a.items;
                    }
                    target.addAll(temp);
                    // The viewtype 1 header is added only when the first item is not already one,
                    // so later pages add no second header. An empty list gets none.
                    if (!a.items.isEmpty() && a.items.get(0).getViewtype() != 1) {
                        a.items.add(0, new topic(1));
                    }
                    // allItems keeps the copy that TopicTextWatcher restores when the search text
                    // is cleared.
                    a.allItems.clear();
                    a.allItems.addAll(a.items);
                });
                a.handler.post(new UiUpdateTask(this, 16));
            } else {
                insertTopicActivity.showLoadError(a, r);
            }
        } catch (Exception e) {
            e.printStackTrace();
            insertTopicActivity.showLoadError(a, r);
        }
    }

    @Override
    public final void onFailure(IOException e) {
        insertTopicActivity.showLoadError(activity, refresh);
    }
}
