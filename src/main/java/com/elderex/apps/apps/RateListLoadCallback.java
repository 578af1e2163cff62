/*
 * Handles the response for one page of rating posts and parses the JSON data array into post
 * objects. It updates the activity's posts list through its handler, appending when append is true
 * and replacing the list otherwise. On success it then posts TaskRunnable code 24. A non-200 code,
 * any exception and a network IOException post LoadMoreResultRunnable with state 1 and the same
 * append flag.
 */
package com.elderex.apps.apps;

import android.os.Handler;

import com.elderex.apps.entity.post;

import http.HttpResponse;
import json.JsonParser;
import download.HttpClient;
import tasks.TaskRunnable;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

// 评分列表加载回调类
public final class RateListLoadCallback implements HttpClient.HttpCallback {
    public final rateListActivity activity;
    /**
     * True when the request fetched a further page, so the results extend the list instead of
     * replacing it.
     */
    public final boolean append;

    public RateListLoadCallback(rateListActivity activity, boolean append) {
        this.activity = activity;
        this.append = append;
    }

    @Override
    public final void onResponse(HttpResponse response) {
        rateListActivity activity = this.activity;
        boolean append = this.append;
        
        try {
            activity.json = response.body.string();
            System.out.println("data = " + activity.json);
            
            JSONObject jSONObject = new JSONObject(activity.json);
            // The hashmore flag is read before the code check, so it is updated even on an error
            // response, and it defaults to false when absent.
            activity.loading = jSONObject.optBoolean("hashmore", false);
            int optInt = jSONObject.optInt("code", 500);
            Handler handler = activity.handler;
            
            if (optInt == 200) {
                // 处理成功响应
                JSONArray jSONArray = jSONObject.getJSONArray("data");
                ArrayList newPosts = new ArrayList();
                
                // Null parse results are skipped, and each kept post gets init called before use.
                for (int i = 0; i < jSONArray.length(); i++) {
                    String string = jSONArray.getString(i);
                    post post = JsonParser
                        .getInstance()
                        .fromJson(post.class, string);
                    if (post != null) {
                        post.init();
                        newPosts.add(post);
                    }
                }
                
                // 根据加载模式更新列表
                handler.post(() -> {
                    if (append) {
                        activity.posts.addAll(newPosts);
                    } else {
                        activity.posts.clear();
                        activity.posts.addAll(newPosts);
                    }
                });
                
                handler.post(new TaskRunnable(this, 24));
            } else {
                // 处理错误响应
                handler.post(new LoadMoreResultRunnable(
                    activity, 1, append));
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.handler.post(new LoadMoreResultRunnable(
                activity, 1, append));
        }
    }

    @Override
    public final void onFailure(IOException iOException) {
        rateListActivity activity = this.activity;
        activity.handler.post(new LoadMoreResultRunnable(
            activity, 1, append));
    }
}
