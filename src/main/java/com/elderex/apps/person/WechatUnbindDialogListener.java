package com.elderex.apps.person;

import com.elderex.apps.dialog.DialogManager;

import app.ui.helper.ToastUtil;

import download.HttpClient;

import util.UrlBuilder;

import app.api.ApiUrls;

/**
 * Unbinds WeChat when the negative button is pressed; other buttons do nothing.
 */
public final class WechatUnbindDialogListener implements DialogManager.DialogCallback {
    public final myAccountActivity activity;

    public WechatUnbindDialogListener(myAccountActivity myaccountactivity) {
        this.activity = myaccountactivity;
    }

    @Override
    public final void onNegative() {
        myAccountActivity myaccountactivity = this.activity;
        // Local binding fields are cleared and the UI refreshed before the server call; a failed
        // request is reported by WechatUnbindCallback, which reads the bindings again.
        myaccountactivity.wechatOpenId = "";
        myaccountactivity.wechatUnionId = "";
        myaccountactivity.wechatNickname = "";
        myaccountactivity.refreshUi();
        ToastUtil.show(myaccountactivity.baseActivity, "解绑成功");
        // The platform key wechat is passed to the shared unbind URL builder with a fresh
        // StringBuilder.
        HttpClient.getInstance().request(UrlBuilder.buildUrl(ApiUrls.unbindUrl, "wechat", new StringBuilder()), new WechatUnbindCallback(this));
    }

    @Override
    public final void onNeutral() {
    }

    @Override
    public final void onPositive() {
    }
}
