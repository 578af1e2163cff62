/*
 * Turns an HTTP result into work posted on the activity's handler, so follow-up code runs on that
 * handler's thread. A body containing "成功" posts a RatePostTask with code, while any other body, a
 * read error or a transport failure posts TaskRunnable(holder, 25).
 */
package com.elderex.apps.apps;

import java.io.IOException;

import tasks.TaskRunnable;
import okhttp3.Response;
import network.RequestHelper;
import tasks.RatePostTask;

// 评分提交回调 - 处理评分请求结果
public final class RateSubmitCallback implements RequestHelper.ResponseCallback {
    
    public final rateListActivity.Holder holder;
    public final int code;
    
    public RateSubmitCallback(rateListActivity.Holder holder, int code) {
        this.holder = holder;
        this.code = code;
    }
    
    @Override
    public final void onResponse(Response response) {
        try {
            // string() consumes the body, so it is read once and the same text is both logged and
            // checked.
            String data = response.body().string();
            System.out.println("data = "+data);
            // 处理成功响应
            if (data.contains("成功")) {
                holder.activity.handler.post(new RatePostTask(code, 1, this));
            } else {
                // 处理失败响应
                holder.activity.handler.post(new TaskRunnable(holder, 25));
            }
        } catch (IOException e) {
            e.printStackTrace();
            holder.activity.handler.post(new TaskRunnable(holder, 25));
        }
    }

    @Override
    public final void onFailure(IOException e) {
        holder.activity.handler.post(new TaskRunnable(holder, 25));
    }
}
