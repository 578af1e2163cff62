/*
 * Parses a book search response into pic items for a SearchIconFragment. onResponse stores the raw
 * body on the host and reads the title and cover from each books[].bookInfo. It then posts two
 * tasks to the host's handler: one swaps the list contents and the next runs a UiUpdateTask.
 * Because one handler runs its posts in order, the list is filled before that update. A body
 * without "books", any parsing exception, or a transport failure each go to
 * SearchIconFragment.postLoad with the same refresh flag.
 */
package com.elderex.apps.topic.searchIcon;

import com.elderex.apps.entity.pic;

import download.HttpClient;

import java.io.IOException;
import java.util.ArrayList;

import http.HttpResponse;
import app.account.tasks.UiUpdateTask;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 网络请求回调处理类
 */
public final class BooksCallback implements HttpClient.HttpCallback {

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
    public BooksCallback(SearchIconFragment host, boolean refresh) {
        this.host = host;
        this.refresh = refresh;
    }


    @Override
    public final void onResponse(HttpResponse response) {
        try {
            // The body is kept in the host's shared responseData field, so it overwrites whatever
            // an earlier response left there.
            host.responseData = response.body.string();
            System.out.println("data = " + host.responseData);
            if (host.responseData.contains("books")) {

                // 解析图书数据
                JSONArray list = new JSONObject(host.responseData).getJSONArray("books");
                // The result always replaces the current list, with no paging, on the handler's
                // thread just before the UI update.
                ArrayList<pic> pics = new ArrayList<>();

                for (int i = 0; i < list.length(); i++) {
                    JSONObject item = list.getJSONObject(i);
                    // getJSONObject throws if any entry lacks bookInfo, which drops the whole
                    // batch and falls into the catch below.
                    JSONObject bookInfo = item.getJSONObject("bookInfo");
                    String title = bookInfo.optString("title", "");
                    // The "/s_" segment of each cover URL is rewritten to "/t6_"; a missing cover
                    // stays an empty string.
                    String pic = bookInfo.optString("cover", "").replace("/s_","/t6_");
                    pic pic1 = new pic(title, pic, 1);
                    pics.add(pic1);

                }
                host.handler.post(() -> {
                    host.pics.clear();
                    host.pics.addAll(pics);
                });
                host.handler.post(new UiUpdateTask(this, 27));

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
