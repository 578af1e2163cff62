package com.elderex.apps.person;

import java.io.IOException;

import http.HttpResponse;

import download.HttpClient;

/**
 * Handles the WeChat unbind reply; the result is only logged and stored, the UI is not updated
 * here.
 */
public final class WechatUnbindCallback implements HttpClient.HttpCallback {
    public final WechatUnbindDialogListener outer;

    @Override
    public final void onFailure(IOException iOException) {
    }

    public WechatUnbindCallback(WechatUnbindDialogListener wechatunbinddialoglistener) {
        this.outer = wechatunbinddialoglistener;
    }

    @Override
    public final void onSuccess(HttpResponse httpResponse) {
        try {
            WechatUnbindDialogListener wechatunbinddialoglistener = this.outer;
            // responseText is shared with other activity requests, so this overwrites any earlier
            // response.
            wechatunbinddialoglistener.activity.responseText = httpResponse.body.text();
            System.out.println("解绑结果 = " + wechatunbinddialoglistener.activity.responseText);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
