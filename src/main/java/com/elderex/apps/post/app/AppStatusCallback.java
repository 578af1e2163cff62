/*
 * Handles a confirm dialog for one app entry: on confirm it marks the entry busy, redraws the list
 * and sends a GET request for that entry's id, storing the reply body on the adapter's activity.
 */
package com.elderex.apps.post.app;

import com.elderex.apps.dialog.ConfirmDialog;
import com.elderex.apps.entity.packetage;

import java.io.IOException;

import app.api.ApiUrls;
import app.ui.helper.ToastUtil;
import download.HttpClient;
import http.HttpResponse;

/**
 * status callback for app management
 */
public final class AppStatusCallback implements ConfirmDialog.Listener {
    public final packetage app;
    public final myAppListActivity.AppListAdapter adapter;

    @Override
    public void onCancel() {

    }

    @Override
    public void onConfirm() {
        //更新状态
        int oldStatus = app.getStatus();
        app.setStatus(-1);
        // The status of -1 is shown right away, before the server answers. A failed request puts
        // the earlier status back.
        adapter.notifyDataSetChanged();
        //请求服务器
        String url = ApiUrls.APP_STATUS + app.getId();
        HttpClient.getInstance().get(url, new HttpClient.HttpCallback() {
            @Override
            public void onResponse(HttpResponse response) {
                //保存返回结果
                try {
                    // Only the raw body is kept; this path does not change the entry's status from
                    // -1.
                    adapter.activity.lastResponse = response.body.string();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(IOException e) {
                // Posted through the activity's handler, so the list and toast change on that
                // handler's thread.
                adapter.activity.handler.post(() -> {
                    app.setStatus(oldStatus);
                    adapter.notifyDataSetChanged();
                    ToastUtil.show(adapter.activity.context, "更新状态失败");
                });
            }
        });
    }

    @Override
    public void onDismiss() {

    }

    /**
     * Both references are kept for the callback's lifetime and used again when the request
     * finishes.
     */
    public AppStatusCallback(myAppListActivity.AppListAdapter adapter, packetage app) {
        this.adapter = adapter;
        this.app = app;
    }
}
