/*
 * Handles the response to a posts page request for PostListFragment. The body is kept in the
 * fragment and printed, and hashmore sets hasMore before the code is checked. A code other than
 * 200, a missing code (read as 500), a missing data array or a parse error posts
 * LoadMoreResultRunnable with the request's flag. Elements that parse to null are skipped; the
 * others get init and are collected into a local list.
 */
package app.feed;

import android.os.Handler;

import com.elderex.apps.apps.LoadMoreResultRunnable;
import com.elderex.apps.entity.post;

import download.HttpClient;
import http.HttpResponse;
import json.JsonParser;
import app.download.UiUpdateTask;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 帖子分页加载回调
 */
public final class PostLoadCallback implements HttpClient.HttpCallback {
    public final PostListFragment fragment;
    /**
     * The loadMore argument of loadPosts: true appends the page and false replaces the list.
     */
    public final boolean refresh;

    public PostLoadCallback(PostListFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    /**
     * Same flow as the package callback: parse off the main thread, then post the replace or
     * append of posts and a UI task.
     */
    @Override
    public final void onSuccess(HttpResponse response) {
        boolean refresh = this.refresh;
        PostListFragment fragment = this.fragment;
        try {
            fragment.responseData = response.body.string();
            System.out.println("我的帖子数据 = " + fragment.responseData);
            JSONObject rootObject = new JSONObject(fragment.responseData);
            // Like the package callback, this runs before the code check, so a failed reply still
            // changes hasMore.
            fragment.hasMore = rootObject.optBoolean("hashmore", false);

            int code = rootObject.optInt("code", 500);
            Handler mainHandler = fragment.handler;

            if (code == 200) {
                JSONArray dataArray = rootObject.getJSONArray("data");
                ArrayList<post> postList = new ArrayList<>();

                for (int i = 0; i < dataArray.length(); i++) {
                    System.out.println("jsonArray.getString(i) = " + dataArray.getString(i));
                    String json = dataArray.getString(i);
                    System.out.println("json = " + json);

                    post postObject = JsonParser.getInstance().fromJson(post.class, json);

                    if (postObject != null) {
                        postObject.init();
                        postList.add(postObject);
                    }
                }

                // 添加数据到列表
                mainHandler.post(() -> {
                    if (refresh) {
                        fragment.posts.addAll(postList);
                    } else {
                        fragment.posts.clear();
                        fragment.posts.addAll(postList);
                    }
                });

                // 刷新UI
                mainHandler.post(new UiUpdateTask(this, 19));
            } else {
                // 请求失败，恢复UI状态
                mainHandler.post(new LoadMoreResultRunnable(fragment, 27, refresh));
            }

        } catch (Exception e) {
            // Any exception, including a missing data array or malformed JSON, leads to the same
            // failure runnable as a bad code.
            e.printStackTrace();
            fragment.handler.post(new LoadMoreResultRunnable(fragment, 27, refresh));
        }
    }

    @Override
    public final void onFailure(IOException exception) {
        PostListFragment fragment = this.fragment;
        // A network failure restores the UI the same way a bad response does, keeping the
        // request's flag.
        fragment.handler.post(new LoadMoreResultRunnable(fragment, 27, refresh));
    }
}
