/*
 * Stores a payment-status response in activity.payData and logs it, without posting any follow-up
 * work. A read error is only printed, and a network failure leaves payData unchanged.
 */
package com.elderex.apps.article;

import java.io.IOException;

import download.HttpClient;

import http.HttpResponse;

public final class PayStatusCallback implements HttpClient.HttpCallback {
    /**
     * 响应处理
     *
     * @param result 响应内容
     */
    @Override
    public final void onResponse(HttpResponse result) {
        try {
            this.activity.payData = result.body.string();
            System.out.println("支付状态 = " + this.activity.payData);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 失败处理
     *
     * @param e 异常信息
     */
    @Override
    public final void onFailure(IOException e) {

    }

    public final articleDetailsActivity activity;

    public PayStatusCallback(articleDetailsActivity activity) {
        this.activity = activity;
    }
}
