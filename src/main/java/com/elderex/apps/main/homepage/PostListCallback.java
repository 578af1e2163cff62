/*
 * Handles the reply for one page of posts requested by HomeFragment.loadPosts. A reply with code
 * 200 has its "data" array parsed into post objects. These replace the fragment's posts on a
 * refresh or are appended on a load-more, and then SwitchTaskRunnable code 14 is posted. A
 * different code, any exception or a transport failure posts LoadMoreResultRunnable with code 8
 * and the same load-more flag.
 */
package com.elderex.apps.main.homepage;

import android.os.Handler;

import com.elderex.apps.apps.LoadMoreResultRunnable;
import com.elderex.apps.dialog.SwitchTaskRunnable;
import com.elderex.apps.entity.post;

import download.HttpClient;
import http.HttpResponse;
import json.JsonParser;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PostListCallback implements HttpClient.HttpCallback {
    /**
     * Decides whether results are appended or replace the list. It is also forwarded to the
     * failure runnable.
     */
    public final boolean isLoadMore;
    public final HomeFragment fragment;

    public PostListCallback(HomeFragment homeFragment, boolean z) {
        this.fragment = homeFragment;
        this.isLoadMore = z;
    }

    @Override
    public final void onResponse(HttpResponse response) {
        try {
            HomeFragment homeFragment = this.fragment;
            homeFragment.responseText = response.body.string();
            System.out.println("数据 = " + homeFragment.responseText);
            JSONObject jSONObject = new JSONObject(homeFragment.responseText);
            // hasMore is updated before the code is checked, so even a failed reply changes it. A
            // missing key gives false.
            homeFragment.hasMore = jSONObject.optBoolean("hashmore");
            // A reply without "code" defaults to 500 and is handled as a failure.
            int code = jSONObject.optInt("code", 500);
            Handler handler = homeFragment.handler;
            if (code == 200) {
                // getJSONArray throws when "data" is missing or is not an array, and the catch
                // sends that to the failure runnable.
                JSONArray jSONArray = jSONObject.getJSONArray("data");
                ArrayList<post> arrayList = new ArrayList<>();
                for (int i2 = 0; i2 < jSONArray.length(); i2++) {
                    String item = jSONArray.getString(i2);
                    // Each element is read as a string and parsed on its own. Null results are
                    // skipped, so the list can end up shorter than the array, for example 9 posts
                    // from 10 elements.
                    post parsed = JsonParser.getInstance().parse(post.class, item);
                    if (parsed != null) {
                        parsed.init();
                        arrayList.add(parsed);
                    }
                }
                // Items are collected in a local list first, so posts changes only after the whole
                // array has parsed. An exception part-way through leaves posts as it was.
                if (this.isLoadMore) {
                    homeFragment.posts.addAll(arrayList);
                } else {
                    homeFragment.posts.clear();
                    homeFragment.posts.addAll(arrayList);
                }
                handler.post(new SwitchTaskRunnable(this, 14));
            } else {
                // Non-200 replies take the same path as exceptions and network failures.
                handler.post(new LoadMoreResultRunnable(homeFragment, 8, this.isLoadMore));
            }
        } catch (Exception e) {
            e.printStackTrace();
            HomeFragment homeFragment2 = this.fragment;
            homeFragment2.handler.post(new LoadMoreResultRunnable(homeFragment2, 8, this.isLoadMore));
        }
    }

    @Override
    public final void onFailure(IOException exception) {
        HomeFragment homeFragment = this.fragment;
        homeFragment.handler.post(new LoadMoreResultRunnable(homeFragment, 8, this.isLoadMore));
    }
}
