/*
 * Background thread that turns a JSON search response, delivered to a SogouCallback, into pic
 * items for that callback's fragment. It requires the text "status" somewhere in the body, then
 * reads data.items and maps each entry's title and picUrl, using "" for either when it is absent.
 * It posts a list change and then a UiUpdateTask to the fragment's handler. A failed check or any
 * exception goes to SearchIconFragment.postLoad with the callback's refresh flag.
 */
package com.elderex.apps.topic.searchIcon;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elderex.apps.entity.pic;

import java.util.ArrayList;

import callback.SogouCallback;
import http.HttpResponse;
import app.account.tasks.UiUpdateTask;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 图片数据加载线程
 * 作用:处理搜索结果数据
 */
public final class StatusJsonThread extends Thread {
    /**
     * 宿主对象
     */
    public final SogouCallback host;
    /**
     * HTTP请求响应
     */
    public final HttpResponse request;

    /**
     * 构造数据加载线程
     *
     * @param host    宿主对象
     * @param request HTTP响应
     */
    public StatusJsonThread(SogouCallback host, HttpResponse request) {
        this.host = host;
        this.request = request;
    }

    @Override
    public final void run() {
        // Runs on a background thread; the page is parsed here, and the list is changed on the
        // handler just before the UI refresh.
        super.run();
        try {
            // 获取响应数据
            host.fragment.responseData = request.body.string();
            // 检查数据有效性
            if (!host.fragment.responseData.contains("status")) {
                SearchIconFragment.postLoad(host.fragment, host.refresh);
                return;
            }
            // 解析图片列表
            JSONArray list = new JSONObject(host.fragment.responseData).getJSONObject("data").getJSONArray("items");
            ArrayList<pic> status = new ArrayList<>();
            for (int i = 0; i < list.length(); i++) {
                // 遍历列表项目
                JSONObject status_ = list.getJSONObject(i);
                String title = status_.optString("title", "");
                    String cover = status_.optString("picUrl", "");
                    status.add(new pic(title, cover));

            }
            // 更新UI数据
            host.fragment.handler.post(() -> {
                // Old items are dropped only while the pull-to-refresh indicator is showing;
                // otherwise the results are appended as a further page.
                if (host.fragment.binding.refreshLayout.isRefreshing()) {

                    host.fragment.pics.clear();
                }
                host.fragment.pics.addAll(status);
            });
            host.fragment.handler.post(new UiUpdateTask(this, 23));
        } catch (Exception e) {
            // 错误处理
            e.printStackTrace();
            SearchIconFragment.postLoad(host.fragment, host.refresh);
        }
    }

}
