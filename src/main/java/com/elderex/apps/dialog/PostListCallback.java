/*
 * Handles the reply to a post-list request, which is either a first page or a further page. The
 * "hashmore" flag from the JSON body is stored on the holder. When the code is 200, each string in
 * "data" becomes a post; the posts replace or extend the holder's list, and then a
 * SwitchTaskRunnable is posted. Any other code, a parse error or a network failure instead posts a
 * LoadMoreResultRunnable with code 2 and the same loadMore flag.
 */
package com.elderex.apps.dialog;

import android.os.Handler;

import com.elderex.apps.apps.LoadMoreResultRunnable;
import com.elderex.apps.entity.post;

import java.io.IOException;
import java.util.ArrayList;

import download.HttpClient;
import json.JsonParser;
import http.HttpResponse;
import org.json.JSONArray;
import org.json.JSONObject;

public final class PostListCallback implements HttpClient.HttpCallback {
    public final AppListHolder target;

    public final boolean loadMore;

    @Override
    public final void onResponse(HttpResponse response) {
        AppListHolder holder = this.target;
        boolean loadMore = this.loadMore;

        try {
            holder.responseBody = response.body.string();
            System.out.println("data = " + holder.responseBody);

            JSONObject json = new JSONObject(holder.responseBody);
            // A missing key reads as false.
            boolean hasMore = json.optBoolean("hashmore", false);
            holder.hasMore = hasMore;

            // A missing code defaults to 500, so a body without a code takes the failure path.
            int code = json.optInt("code", 500);

            final Handler handler = holder.handler;

            if (code == 200) {
                // getJSONArray throws if "data" is missing, and the catch block turns that into
                // the failure task.
                JSONArray data = json.getJSONArray("data");

                ArrayList<post> loaded = new ArrayList<>();
                int index = 0;
                int count = data.length();

                while (index < count) {
                    // Each element is read as a string and parsed on its own. A null result is
                    // dropped, so 5 elements with one that fails to parse give 4 posts.
                    String item = data.getString(index);

                    post parsed = JsonParser.getInstance().parse(post.class, item);
                    if (parsed != null) {

                        // initFile runs before the post is added to the list.
                        parsed.initFile();
                        loaded.add(parsed);

                    }
                    ++index;
                }

                // A fresh load replaces the list, loading more appends to it
                if (!loadMore) {

                    holder.posts.clear();

                }

                // The list is changed here on the callback's thread, before the UI task is posted.
                holder.posts.addAll(loaded);

                handler.post(new SwitchTaskRunnable(this, 1));

                return;
            }

            handler.post(new LoadMoreResultRunnable(holder, 2, loadMore));
            return;

        } catch (Exception e) {

            // The catch takes every exception, including JSON errors, and posts the same failure
            // task as a non-200 code.
            e.printStackTrace();

            Handler handler = holder.handler;

            handler.post(new LoadMoreResultRunnable(holder, 2, loadMore));

        }

    }

    @Override
    public final void onFailure(IOException exception) {
        AppListHolder holder = this.target;
        holder.handler.post(new LoadMoreResultRunnable(holder, 2, this.loadMore));
    }

    public PostListCallback(AppListHolder target, boolean loadMore) {
        this.target = target;
        this.loadMore = loadMore;
    }
}
