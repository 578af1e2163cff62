/*
 * Receives the answer to the send-code request started by verifyCodeActivity.sendVerifyCode, on
 * whatever thread HttpClient calls back. The raw body is stored in the owner's responseBody and
 * checked for the success text. Every view change, on success or error, is posted to the owner's
 * main-looper handler.
 */
package com.elderex.apps.userLogin;

import com.tencent.mmkv.MMKV;

import org.json.JSONObject;

import java.io.IOException;

import app.ui.flow.UiActionTask;
import app.ui.flow.VerifyCodeErrorRunnable;
import download.HttpClient;
import http.HttpResponse;

/**
 * Answer of the send-code request: on success the send time is stored (the register screen waits
 * 60 seconds from it), the countdown starts and the code input takes the focus.
 */
public final class VerifyCodeHost implements HttpClient.HttpCallback {
    /**
     * CodeCountDownTimer reads this field: it casts its host back to VerifyCodeHost to reach the
     * activity.
     */
    public final verifyCodeActivity owner;

    public VerifyCodeHost(verifyCodeActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(HttpResponse response) {
        try {
            owner.responseBody = response.body.string();
            // Success is a substring test on the whole body, done before any JSON parsing; only
            // the error branch parses JSON.
            if (owner.responseBody.contains("成功")) {
                MMKV.defaultMMKV().encode("send_code_time", System.currentTimeMillis());
                owner.handler.post(() -> owner.binding.messageText.setText("验证码已发送至 " + owner.phoneNumber));
                owner.handler.post(new UiActionTask(this, 4));
                owner.handler.post(new UiActionTask(owner, 3));
            } else {
                String error = new JSONObject(owner.responseBody).optString("msg", "未知错误");
                owner.handler.post(new VerifyCodeErrorRunnable(owner, error, 0));
            }
        } catch (Exception e) {
            // String.valueOf turns a null exception message into the text null, so the error
            // runnable never gets a null string.
            owner.handler.post(new VerifyCodeErrorRunnable(owner, String.valueOf(e.getMessage()), 0));
        }
    }

    @Override
    public void onFailure(IOException e) {
        owner.handler.post(new VerifyCodeErrorRunnable(owner, String.valueOf(e.getMessage()), 0));
    }
}
