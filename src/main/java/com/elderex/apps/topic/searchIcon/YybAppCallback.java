/*
 * Turns an app-store search response into pic items, one per app, for a SearchIconFragment.
 * onResponse stores and logs the body, walks data.components[0].data.itemData, and lets Gson map
 * each element onto AppInfo_yyb, whose name and icon become the pic. It then posts a list change
 * and a UiUpdateTask to the host's handler, in that order. A body without "200", any exception
 * along the nested path, and onFailure each log and then call SearchIconFragment.postLoad with the
 * same refresh flag.
 */
package com.elderex.apps.topic.searchIcon;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.elderex.apps.entity.AppInfo_yyb;
import com.elderex.apps.entity.pic;

import download.HttpClient;

import java.io.IOException;
import java.util.ArrayList;

import json.JsonParser;
import http.HttpResponse;
import app.account.tasks.UiUpdateTask;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 搜索结果回调处理类
 */
public final class YybAppCallback implements HttpClient.HttpCallback {
    /**
     * 宿主对象
     */
    public final SearchIconFragment host;
    /**
     * 是否刷新数据
     */
    public final boolean refresh;

    /**
     * 构造搜索回调
     *
     * @param host    宿主对象
     * @param refresh 是否刷新
     */
    public YybAppCallback(SearchIconFragment host, boolean refresh) {
        this.host = host;
        this.refresh = refresh;
    }

    @Override
    public final void onResponse(HttpResponse response) {
        try {
            // 获取响应数据
            host.responseData = response.body.string();
            System.out.println("应用数据 = " + host.responseData);
            // 检查响应有效性
            if (host.responseData.contains("200")) {
                // 解析JSON数据
                Gson gsonInstance = JsonParser.getGson();
                // Every step of this chain throws JSONException when a key or index is missing,
                // for example when components is empty, and that lands in the catch.
                JSONArray list = new JSONObject(host.responseData).getJSONObject("data").getJSONArray("components").getJSONObject(0).getJSONObject("data").getJSONArray("itemData");
                ArrayList<pic> status = new ArrayList<>();
                for (int i = 0; i < list.length(); i++) {
                    // 遍历列表项
                    AppInfo_yyb status_ = gsonInstance.fromJson(list.get(i).toString(), AppInfo_yyb.class);
                    // 创建图片对象
                    status.add(new pic(status_.getName(),status_.getIcon()));
                }
                //下拉刷新
                host.handler.post(() -> {
                    // The old list is cleared only during a pull-to-refresh; otherwise the results
                    // are appended.
                    if (host.binding.refreshLayout.isRefreshing()) {
                        host.pics.clear();
                    }
                    host.pics.addAll(status);
                });
                // 更新UI显示
                host.handler.post(new UiUpdateTask(this, 25));
            } else {
                // 处理失败情况
                SearchIconFragment.postLoad(host, refresh);
            }
        } catch (Exception e2) {
            // 错误处理
            System.out.println("应用加载失败");
            e2.printStackTrace();
            SearchIconFragment.postLoad(host, refresh);
        }
    }

    @Override
    public final void onFailure(IOException e) {
        // 请求失败处理
        System.out.println("应用加载失败");
        e.printStackTrace();
        SearchIconFragment.postLoad(host, refresh);
    }
}
