/*
 * Turns the reply to a topic search into topic objects for TopicListFragment. On code 200 each
 * element of data is normalized with AppUtils.normalizeJson, parsed by JsonParser and initialised.
 * The list change and then a UI update task are posted to the fragment's handler. Any other code,
 * a thrown exception or a network failure posts the error task instead.
 */
package app.discover;

import com.elderex.apps.entity.topic;

import java.io.IOException;
import java.util.ArrayList;

import download.HttpClient;
import http.HttpResponse;

import json.JsonParser;
import app.notification.callback.UiUpdateTask;
import utils.AppUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 处理主题列表加载响应的回调
 */
public final class TopicResponseCallback implements HttpClient.HttpCallback {
    public final TopicListFragment fragment;
    public final boolean append;

    public TopicResponseCallback(TopicListFragment fragment, boolean append) {
        this.fragment = fragment;
        this.append = append;
    }

    @Override
    public final void onResponse(HttpResponse response) {
        try {
            fragment.responseText = response.body().string();
            System.out.println("数据 = " + fragment.responseText);
            JSONObject jsonObject = new JSONObject(fragment.responseText);
            // A missing key counts as no further pages.
            fragment.hasMore =jsonObject.optBoolean("hashmore", false);

            // A missing code defaults to 500, so such a reply takes the failure path.
            int code = jsonObject.optInt("code", 500);
            if (code == 200) {
                // 成功
                JSONArray array1 = jsonObject.getJSONArray("data");
                ArrayList<topic> arrayList1 = new ArrayList<>();
                for (int i = 0; i < array1.length(); i++) {
                    String topicSet = array1.getString(i);
                    String json = AppUtils.normalizeJson(topicSet);

                    // If parsing yields null, init throws and the catch below posts the error
                    // task, so one bad element fails the whole page.
                    topic topic1 = JsonParser.getInstance().fromJson(topic.class, json);
                    topic1.init();
                    arrayList1.add(topic1);
                }
                // A fresh load replaces the list; a load-more appends to it, on the main thread.
                fragment.handler.post(() -> {
                    if (!append) {
                        fragment.topics.clear();
                    }
                    fragment.topics.addAll(arrayList1);
                    System.out.println("arrayList.size() = " + fragment.topics.size());
                });
                // Posted after the list change, so the handler runs this update only once the new
                // topics are in place.
                fragment.handler.post(new app.account.tasks.UiUpdateTask(this, 11));
            } else {
                // 失败
                fragment.handler.post(new UiUpdateTask(fragment, 8, append));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A missing data array or an unreadable body lands here as well, with the same result
            // as a non-200 code.
            fragment.handler.post(new UiUpdateTask(fragment, 8, append));
        }
    }

    @Override
    public final void onFailure(IOException e) {
        fragment.handler.post(new UiUpdateTask(fragment, 8, append));
    }
}
