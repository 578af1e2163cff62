/*
 * Handles the HTTP reply for PostSortFragment's list. It keeps the raw body and the hashmore flag
 * on the fragment, parses each data element into a post, keeps only type-0 posts with their
 * dynamic attached, and then posts a UI task to fragment.handler. The append flag decides whether
 * the results extend or replace fragment.posts, and every failure path posts a UiUpdateTask tagged
 * 7.
 */
package app.discover;

import com.elderex.apps.entity.post;

import java.io.IOException;
import java.util.ArrayList;

import app.account.tasks.UiUpdateTask;
import json.JsonParser;
import utils.AppUtils;
import download.HttpClient;
import http.HttpResponse;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DynamicLoadCallback implements HttpClient.HttpCallback {
    public final PostSortFragment fragment;
    public final boolean append;

    public DynamicLoadCallback(PostSortFragment fragment, boolean append) {
        this.fragment = fragment;
        this.append = append;
    }

    @Override
    public final void onResponse(HttpResponse response) {
        try {
            fragment.json = response.body.string();
            System.out.println("数据 = " + fragment.json);
            JSONObject jsonObject = new JSONObject(fragment.json);
            // This is read before the code check, so hasMore is updated even when the reply is
            // rejected.
            fragment.hasMore = jsonObject.optBoolean("hashmore");

            // A missing code defaults to 500 and so takes the failure branch.
            int code = jsonObject.optInt("code", 500);
            if (code == 200) {
                com.elderex.apps.entity.dynamic dynamic;
                JSONArray data = jsonObject.getJSONArray("data");

                ArrayList<post> arrayList = new ArrayList<>();
                for (int i = 0; i < data.length(); i++) {
                    String itemString = AppUtils.decodeField(data.getString(i));

                    // 反序列化为post对象
                    post post = JsonParser.instance().fromJson(post.class, itemString);
                    if (post != null) {
                        // Posts of any other type are dropped; for type 0 the dynamic is parsed
                        // from the content string and attached before init is called.
                        if (post.getType() == 0) {
                            dynamic = JsonParser.instance().fromJson(com.elderex.apps.entity.dynamic.class, post.getContent());
                            post.setDynamic(dynamic);
                            post.init();
                            arrayList.add(post);
                        }
                    }
                }

                // Results are built in a local list first, so an exception mid-loop leaves
                // fragment.posts untouched; for example, 3 existing posts plus 2 parsed give 5
                // when appending and 2 otherwise.
                if (append) {
                    fragment.posts.addAll(arrayList);
                }else {
                    fragment.posts.clear();
                    fragment.posts.addAll(arrayList);
                }
                System.out.println("arrayList.size() = " + fragment.posts.size());
                // 在主线程更新UI
                fragment.handler.post(new UiUpdateTask(this, 10));
            } else {
                fragment.handler.post(new app.notification.callback.UiUpdateTask(fragment, 7, append));
            }
        } catch (Exception e) {
            e.printStackTrace();
            fragment.handler.post(new app.notification.callback.UiUpdateTask(fragment, 7, append));
        }
    }

    @Override
    public final void onFailure(IOException e) {
        // 在主线程更新UI
        fragment.handler.post(new app.notification.callback.UiUpdateTask(fragment, 7, append));
    }
}
