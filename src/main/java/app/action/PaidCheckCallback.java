/*
 * Turns a paid-status reply into work on the adapter's handler. A body containing "已支付" posts a
 * PostActionRunnable with code 0 for the post, and any other body posts one with code 1. A read
 * error or a transport failure posts a PostErrorRunnable with code 0 instead.
 */
package app.action;

import com.elderex.apps.entity.post;

import download.HttpClient;
import http.HttpResponse;

import java.io.IOException;

/**
 * 检查是否已付费的 HTTP 回调。
 * 解析响应数据，判断用户是否已支付帖子内容，
 * 通过 Handler 分发对应的支付状态处理 Runnable。
 */
public final class PaidCheckCallback implements HttpClient.HttpCallback {
    public final PostAdapter2 adapter;
    public final post post;

    public PaidCheckCallback(PostAdapter2 adapter, post post) {
        this.adapter = adapter;
        this.post = post;
    }

    @Override
    public final void onResponse(HttpResponse response) {
        try {
            if (false) {
                throw (IOException) null;
            }
            // Only an IOException from reading the body is caught. Other runtime exceptions, such
            // as a null body, propagate out of onResponse.
            adapter.responseData = response.body.string();
            System.out.println("data = " + adapter.responseData);

            //查询结果
            boolean paid = adapter.responseData.contains("已支付");
            adapter.handler.post(paid
                    ? new PostActionRunnable(this, post, 0)
                    : new PostActionRunnable(this, post, 1));
        } catch (IOException e) {
            e.printStackTrace();
            adapter.handler.post(new PostErrorRunnable(adapter, 0));
        }
    }

    @Override
    public final void onFailure(IOException e) {
        adapter.handler.post(new PostErrorRunnable(adapter, 0));
    }
}
