/*
 * HTTP callback for PostListFragment2's post list. It parses the JSON body, keeps posts of
 * selected types, writes them into the fragment's shared posts list and posts a UI runnable to the
 * fragment's handler. The refresh flag chooses between appending and replacing, and every failure
 * path posts LoadMoreResultRunnable kind 28 with that flag.
 */
package app.feed;

import app.action.ActionRunnable;
import http.HttpResponse;
import json.JsonParser;
import utils.AppUtils;

import com.elderex.apps.apps.LoadMoreResultRunnable;
import com.elderex.apps.entity.dynamic;
import com.elderex.apps.entity.post;

import download.HttpClient;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 帖子列表HTTP回调
 */
public final class PostFetchCallback implements HttpClient.HttpCallback {

    public final PostListFragment2 fragment;
    public final boolean refresh;

    public PostFetchCallback(PostListFragment2 fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(HttpResponse response) {
        PostListFragment2 f = fragment;
        try {
            f.responseData = response.body.string();
            System.out.println("我的帖子数据 = " + f.responseData);
            JSONObject jsonObject = new JSONObject(f.responseData);
            // hasMore is set before the code check, so even an error response without a hashmore
            // key sets it to false.
            f.hasMore = jsonObject.optBoolean("hashmore", false);
            int code = jsonObject.optInt("code", 500);
            if (code == 200) {
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                ArrayList<post> tempList = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    System.out.println("jsonArray.getString(i) = " + jsonArray.getString(i));
                    // Each array element is a string that AppUtils.extractJson turns into the JSON
                    // parsed as a post; the post's content is then parsed a second time as a
                    // dynamic.
                    String json = AppUtils.extractJson(jsonArray.getString(i));
                    System.out.println("json = " + json);
                    post p = JsonParser.getInstance().fromJson(post.class, json);
                    // Only types 0, 10, 2 and 13 are kept, so a null parse or, for example, type 5
                    // is skipped without notice.
                    if (p != null && (p.getType() == 0 || p.getType() == 10 || p.getType() == 2 || p.getType() == 13)) {
                        dynamic dynamics = JsonParser.getInstance().fromJson(dynamic.class, p.getContent());
                        p.setDynamic(dynamics);
                        p.init();
                        tempList.add(p);
                    }
                }
                // A true flag, passed by loadPosts(true) for the next page, appends; false, used
                // for the first page, clears the list and replaces it.
                if (refresh) {
                    f.posts.addAll(tempList);
                } else {
                    f.posts.clear();
                    f.posts.addAll(tempList);
                }
                // The shared list has already changed by the time this runs, and ActionRunnable
                // kind 12 receives only the new batch.
                f.handler.post(new ActionRunnable(this, 12, tempList));
            } else {
                f.handler.post(new LoadMoreResultRunnable(f, 28, refresh));
            }
        } catch (Exception e) {
            e.printStackTrace();
            f.handler.post(new LoadMoreResultRunnable(f, 28, refresh));
        }
    }

    @Override
    public void onFailure(IOException e) {
        fragment.handler.post(new LoadMoreResultRunnable(fragment, 28, refresh));
    }
}
