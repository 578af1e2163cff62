/*
 * Turns the server reply for PostListFragment into post objects. The raw body is kept in
 * fragment.json, hashmore sets fragment.hasMore, and each non-null parsed entry is initialised and
 * kept whatever its type. On code 200 the list is replaced or extended per the append flag and a
 * UiUpdateTask tagged 9 is posted; otherwise, or on any exception or network failure, a task
 * tagged 6 is posted with the flag.
 */
package app.discover;

import com.elderex.apps.entity.post;

import java.io.IOException;
import java.util.ArrayList;

import app.account.tasks.UiUpdateTask;
import json.JsonParser;
import download.HttpClient;
import http.HttpResponse;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PostLoadCallback implements HttpClient.HttpCallback {
    public final PostListFragment fragment;
    public final boolean append;

    public PostLoadCallback(PostListFragment fragment, boolean append) {
        this.fragment = fragment;
        this.append = append;
    }

    @Override
    public final void onResponse(HttpResponse response) {
        try {
            fragment.json = response.body.string();
            System.out.println("数据 = " + fragment.json);
            JSONObject jsonObject = new JSONObject(fragment.json);
            fragment.hasMore = jsonObject.optBoolean("hashmore");

            int code = jsonObject.optInt("code", 500);
            if (code == 200) {
                // getJSONArray throws when data is absent, which lands in the catch and posts the
                // failure task.
                JSONArray data = jsonObject.getJSONArray("data");

                ArrayList<post> arrayList = new ArrayList<>();
                for (int i = 0; i < data.length(); i++) {
                    // Entries are parsed directly here, without a decodeField step.
                    String itemString = data.getString(i);
                    // 反序列化为post对象
                    post post = JsonParser.instance().fromJson(post.class, itemString);
                    if (post != null) {
                        post.init();
                        arrayList.add(post);
                    }
                }

                // Because posts are replaced only after the loop, an exception while parsing
                // aborts before the old list is cleared.
                if (append) {
                    fragment.posts.addAll(arrayList);
                }else {
                    fragment.posts.clear();
                    fragment.posts.addAll(arrayList);
                }
                System.out.println("arrayList.size() = " + fragment.posts.size());
                // 在主线程更新UI
                fragment.handler.post(new UiUpdateTask(this, 9));
            } else {
                fragment.handler.post(new app.notification.callback.UiUpdateTask(fragment, 6, append));
            }
        } catch (Exception e) {
            e.printStackTrace();
            fragment.handler.post(new app.notification.callback.UiUpdateTask(fragment, 6, append));
        }
    }

    @Override
    public final void onFailure(IOException e) {
        // 在主线程更新UI
        fragment.handler.post(new app.notification.callback.UiUpdateTask(fragment, 6, append));
    }
}
