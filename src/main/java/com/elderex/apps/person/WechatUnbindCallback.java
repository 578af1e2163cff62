package com.elderex.apps.person;

import java.io.IOException;

import app.account.tasks.ThirdPartyInfoCallback;
import app.api.ApiUrls;
import app.ui.helper.ToastUtil;
import http.HttpResponse;

import download.HttpClient;

/**
 * Handles the WeChat unbind reply; the result is only logged and stored, and a failed request is
 * reported and the bindings are read again.
 */
public final class WechatUnbindCallback implements HttpClient.HttpCallback {
    public final WechatUnbindDialogListener outer;

    @Override
    public final void onFailure(IOException iOException) {
        // The screen already shows unbound: say it failed and show the bindings the server holds.
        myAccountActivity activity = this.outer.activity;
        activity.handler.post(() -> ToastUtil.show(activity.baseActivity, "解绑失败"));
        HttpClient.getInstance().get(ApiUrls.getAppUuidUrl, new ThirdPartyInfoCallback(activity));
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
