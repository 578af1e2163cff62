/*
 * Handles the HTTP result of a post-feed request for a PostFeedFragment. The body is kept on the
 * fragment, parsed as JSON and mapped to post objects. The fragment's posts list is changed only
 * in a runnable posted to its handler, which is followed by a UiActionTask. An IO failure, a code
 * other than 200 or any exception during parsing posts a UiUpdateTask with the same append flag
 * instead.
 */
package app.feed2;

import android.os.Handler;

import com.elderex.apps.entity.post;

import java.io.IOException;
import java.util.ArrayList;

import app.notification.callback.UiUpdateTask;
import app.ui.flow.UiActionTask;

import download.HttpClient;

import http.HttpResponse;
import json.JsonParser;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PageStateHolder implements HttpClient.HttpCallback {

    public final PostFeedFragment owner;
    public final boolean append;

    public PageStateHolder(PostFeedFragment fragment, boolean loadMore) {
        owner = fragment;
        append = loadMore;
    }

    @Override // download.HttpClient.HttpCallback
    public final void onFailure(IOException iOException) {
        owner.handler.post(new UiUpdateTask(owner, 15, append));
    }

    @Override // download.HttpClient.HttpCallback
    public final void onResponse(HttpResponse httpResponse) {
        boolean loadMore = append;
        PostFeedFragment fragment = owner;
        try {
            fragment.responseBody = httpResponse.body.string();
            System.out.println("data = " + fragment.responseBody);
            JSONObject jSONObject = new JSONObject(fragment.responseBody);
            // This is set from the "hashmore" key before the code is checked, so error responses
            // still change it.
            fragment.hasMore = jSONObject.optBoolean("hashmore", false);
            // Defaulting to 500 means a body with no code is treated as a failure.
            int optInt = jSONObject.optInt("code", 500);
            Handler handler = fragment.handler;
            if (optInt == 200) {
                JSONArray jSONArray = jSONObject.getJSONArray("data");
                ArrayList arrayList = new ArrayList();
                for (int i = 0; i < jSONArray.length(); i++) {
                    post post2 = JsonParser.getInstance().parse(post.class, jSONArray.getString(i));
                    if (post2 != null) {
                        post2.init();
                        arrayList.add(post2);
                    }
                }
                // With append true the items go after the existing ones; otherwise the list is
                // cleared first, so a refresh replaces every post.
                handler.post(() -> {
                    if (loadMore) {
                        fragment.posts.addAll(arrayList);
                    } else {
                        fragment.posts.clear();
                        fragment.posts.addAll(arrayList);
                    }
                });
                handler.post(new UiActionTask(this, 12));
            } else {
                handler.post(new UiUpdateTask(fragment, 15, loadMore));
            }
        } catch (Exception e) {
            e.printStackTrace();
            fragment.handler.post(new UiUpdateTask(fragment, 15, loadMore));
        }
    }
}
