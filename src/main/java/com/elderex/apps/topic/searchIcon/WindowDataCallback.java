/*
 * Parses an HTML page that embeds its data as a window.__DATA__ assignment and turns the items
 * into pic entries for a SearchIconFragment. onResponse keeps the body on the host, slices out the
 * text between that marker and the next ";", and reads each item's title and cover_url. Two
 * handler posts follow in order, the list swap and then a UiUpdateTask, so the update sees the new
 * list. A page without the marker, a parse exception, or onFailure all hand over to
 * SearchIconFragment.postLoad with the stored refresh flag.
 */
package com.elderex.apps.topic.searchIcon;

import com.elderex.apps.entity.pic;

import download.HttpClient;

import java.io.IOException;
import java.util.ArrayList;

import http.HttpResponse;
import app.account.tasks.UiUpdateTask;
import text.slice.TextSlicer;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 网络请求回调处理类
 */
public final class WindowDataCallback implements HttpClient.HttpCallback {

    /**
     * 宿主对象
     */
    public final SearchIconFragment host;
    /**
     * 是否刷新数据
     */
    public final boolean refresh;

    /**
     * 构造请求回调
     *
     * @param host    宿主对象
     * @param refresh 是否刷新
     */
    public WindowDataCallback(SearchIconFragment host, boolean refresh) {
        this.host = host;
        this.refresh = refresh;
    }


    @Override
    public final void onResponse(HttpResponse response) {
        try {
            host.responseData = response.body.string();
            if (host.responseData.contains("window.__DATA__")) {
                // 解析图片数据
                String data = TextSlicer
                        .substringBetween(host.responseData, "window.__DATA__ =", ";").trim();
                JSONArray list = new JSONObject(data).getJSONArray("items");
                // The list is always replaced, whether or not refresh is set, on the handler's
                // thread just before the UI update.
                ArrayList<pic> pics = new ArrayList<>();
                for (int i = 0; i < list.length(); i++) {
                    JSONObject item = list.getJSONObject(i);
                    String title = item.optString("title","");
                    String pic = item.optString("cover_url", "");
                    pic pic1 = new pic(title, pic, 1);
                    // Entries whose pic reports a null or empty URL are skipped. For example, of
                    // three items where one pic has a blank URL, two are kept.
                    if (pic1.getUrl() != null && !pic1.getUrl().isEmpty()) {
                        pics.add(pic1);

                    }
                }
                host.handler.post(() -> {
                    host.pics.clear();
                    host.pics.addAll(pics);
                });
                host.handler.post(new UiUpdateTask(this, 26));
            } else {
                SearchIconFragment.postLoad(host, refresh);
            }

        } catch (Exception e) {
            SearchIconFragment.postLoad(host, refresh);
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(IOException e) {
        SearchIconFragment.postLoad(host, refresh);
        e.printStackTrace();
    }
}
