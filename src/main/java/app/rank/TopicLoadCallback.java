/*
 * HTTP callback that turns a topic-list response into topic objects on RankFragment. onResponse
 * stores the raw body, takes hasMore from "hashmore" and, when code is 200, decodes each string in
 * "data" with AppUtils.decode, parses it into a topic and calls init on it. It then replaces or
 * extends fragment.topics according to append. A success posts a UiUpdateTask, and every failure
 * path posts the same LoadMoreResultRunnable carrying append.
 */
package app.rank;

import com.elderex.apps.apps.LoadMoreResultRunnable;
import com.elderex.apps.entity.topic;

import app.download.UiUpdateTask;
import download.HttpClient;
import json.JsonParser;
import http.HttpResponse;
import utils.AppUtils;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TopicLoadCallback implements HttpClient.HttpCallback {
    public final RankFragment page;
    /**
     * True for a load-more request that extends the list, and false for a refresh that replaces
     * it.
     */
    public final boolean append;

    public TopicLoadCallback(RankFragment page, boolean append) {
        this.page = page;
        this.append = append;
    }

    @Override
    public final void onResponse(HttpResponse response) {
        RankFragment fragment = page;
        try {
            // The raw body is kept on the fragment in responseJson before parsing.
            fragment.responseJson = response.body.string();
            System.out.println("数据 = " + fragment.responseJson);
            JSONObject json = new JSONObject(fragment.responseJson);
            fragment.hasMore = json.optBoolean("hashmore");
            // A missing code defaults to 500, so a response without that field takes the failure
            // branch.
            int code = json.optInt("code", 500);
            if (code == 200) {
                JSONArray array = json.getJSONArray("data");
                ArrayList<topic> loaded = new ArrayList<>();
                // Items are first collected in a local list. A decode or parse error partway
                // through the array throws into the catch, and fragment.topics is left unchanged.
                for (int i = 0; i < array.length(); i++) {
                    String item = AppUtils.decode(array.getString(i));
                    topic t = JsonParser.getInstance().fromJson(topic.class, item);
                    t.init();
                    loaded.add(t);
                }
                ArrayList<topic> target = append ? fragment.topics : fragment.topics;
                // With 20 topics already shown and 10 loaded, append gives 30 while a refresh
                // clears the list and leaves 10.
                if (!append) {
                    target.clear();
                }
                target.addAll(loaded);
                // 更新UI
                fragment.handler.post(new UiUpdateTask(this, 15));
            } else {
                // 请求失败，更新UI
                fragment.handler.post(new LoadMoreResultRunnable(fragment, 24, append));
            }
        } catch (Exception e) {
            // 请求失败
            e.printStackTrace();
            // Any exception, whether from reading the body, bad JSON or a failed item parse,
            // reports failure the same way as a non-200 code.
            fragment.handler.post(new LoadMoreResultRunnable(fragment, 24, append));
        }
    }

    @Override
    public final void onFailure(IOException e) {
        RankFragment fragment = page;
        // Network-level failures post the same LoadMoreResultRunnable, so the fragment handles
        // every kind of failure the same way.
        fragment.handler.post(new LoadMoreResultRunnable(fragment, 24, append));
    }
}
