/*
 * Background thread that turns an image-search HTML page, delivered to a BaiduCallback, into pic
 * items for that callback's fragment. run reads the body into the fragment's responseData and
 * requires it to contain the fragment's current keyword. It then cuts out the JSON passed to
 * app.setData('imgData', ...) and maps each data entry's fromPageTitleEnc and thumbURL into a pic.
 * Results go through the fragment's handler: first a list change, then a UiUpdateTask. A missing
 * keyword or any exception sends control to SearchIconFragment.postLoad with the callback's
 * refresh flag.
 */
package com.elderex.apps.topic.searchIcon;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elderex.apps.entity.pic;

import java.util.ArrayList;

import callback.BaiduCallback;
import http.HttpResponse;
import app.account.tasks.UiUpdateTask;

import org.json.JSONArray;
import org.json.JSONObject;

import text.slice.TextSlicer;

/**
 * 图片数据加载线程
 * 作用:处理图片搜索结果数据
 */
public final class ImgDataThread extends Thread {
    /**
     * HTTP请求响应
     */
    public final HttpResponse request;
    /**
     * 宿主对象
     */
    public final BaiduCallback host;

    /**
     * 构造图片数据加载线程
     *
     * @param host    宿主对象
     * @param request HTTP响应
     */
    public ImgDataThread(BaiduCallback host, HttpResponse request) {
        this.host = host;
        this.request = request;
    }

    @Override
    public final void run() {
        super.run();
        try {
            // 获取响应数据
            host.fragment.responseData = request.body.string();
            System.out.println("data = " + host.fragment.responseData);
            // 检查数据有效性
            if (!host.fragment.responseData.contains(host.fragment.keyword)) {
                SearchIconFragment.postLoad(host.fragment, host.refresh);
                return;
            }
            // 解析图片数据
            String data = TextSlicer.substringBetween(host.fragment.responseData, "app.setData('imgData',", ");").replace(",}", "}");
            JSONArray list = new JSONObject(data).getJSONArray("data");
            ArrayList<pic> status = new ArrayList<>();
            for (int i = 0; i < list.length(); i++) {
                // 遍历图片项目
                JSONObject status_ = list.getJSONObject(i);
                String title = status_.optString("fromPageTitleEnc", "");
                String cover = status_.optString("thumbURL", "");
                status.add(new pic(title, cover));
            }
            // 更新UI数据
            host.fragment.handler.post(() -> {
                // isRefreshing is read when the task runs on the handler. During a pull-to-refresh
                // the old items are dropped; otherwise the new results are appended after them.
                if (host.fragment.binding.refreshLayout.isRefreshing()) {

                    host.fragment.pics.clear();
                }
                host.fragment.pics.addAll(status);
            });
            host.fragment.handler.post(new UiUpdateTask(this, 24));
        } catch (Exception e) {
            // 错误处理
            e.printStackTrace();
            SearchIconFragment.postLoad(host.fragment, host.refresh);
        }
    }
}
