/*
 * HTTP callback for RatingListFragment's list. It parses the body, writes every parsed post into
 * the fragment's shared posts list and posts UiUpdateTask kind 22 to the handler. Error codes,
 * parse failures and network failures all post LoadMoreResultRunnable kind 29 with the refresh
 * flag.
 */
package app.feed;

import app.download.UiUpdateTask;
import http.HttpResponse;
import json.JsonParser;

import com.elderex.apps.apps.LoadMoreResultRunnable;
import com.elderex.apps.entity.post;

import download.HttpClient;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * RatingListFragment 列表HTTP加载回调
 */
public final class PostListLoadCallback implements HttpClient.HttpCallback {

    public final RatingListFragment holder;
    public final boolean refresh;

    public PostListLoadCallback(RatingListFragment fragment, boolean refresh) {
        this.holder = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(HttpResponse response) {
        RatingListFragment f = holder;
        boolean refresh = this.refresh;
        try {
            f.responseData = response.body.string();
            System.out.println("data = " + f.responseData);
            JSONObject jsonObject = new JSONObject(f.responseData);
            // The hashmore value is stored in the field named loading before the code check, and a
            // missing key gives false.
            f.loading = jsonObject.optBoolean("hashmore", false);
            int obj = jsonObject.optInt("code", 500);
            if (obj == 200) {
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                ArrayList<post> tempList = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Unlike PostFetchCallback, elements are parsed directly with no extraction
                    // step and no type filter; only null results are dropped.
                    String json = jsonArray.getString(i);
                    post p = JsonParser.getInstance().fromJson(post.class, json);
                    if (p != null) {
                        p.init();
                        tempList.add(p);
                    }
                }
                // true appends the new page, and false clears the list and replaces it.
                if (refresh) {
                    f.posts.addAll(tempList);
                } else {
                    f.posts.clear();
                    f.posts.addAll(tempList);
                }

                // The task is posted after the list has changed, so it sees the updated list.
                f.handler.post(new UiUpdateTask(this, 22));
            } else {
                f.handler.post(new LoadMoreResultRunnable(f, 29, refresh));
            }
        } catch (Exception e) {
            e.printStackTrace();
            f.handler.post(new LoadMoreResultRunnable(f, 29, refresh));
        }
    }

    @Override
    public void onFailure(IOException e) {
        RatingListFragment f = holder;
        f.handler.post(new LoadMoreResultRunnable(f, 29, refresh));
    }
}
