package com.elderex.apps.person;

import com.elderex.apps.dialog.DialogManager;

import app.ui.helper.ToastUtil;

import download.HttpClient;

import util.UrlBuilder;

import app.api.ApiUrls;

/**
 * Unbinds QQ when the negative button is pressed; other buttons do nothing.
 */
public final class QqUnbindDialogListener implements DialogManager.DialogCallback {
    public final myAccountActivity activity;

    public QqUnbindDialogListener(myAccountActivity myaccountactivity) {
        this.activity = myaccountactivity;
    }

    @Override
    public final void onNegative() {
        myAccountActivity myaccountactivity = this.activity;
        // Local QQ fields are emptied and the UI refreshed before contacting the server; a failed
        // request is reported by QqUnbindCallback, which reads the bindings again.
        myaccountactivity.qqOpenId = "";
        myaccountactivity.qqUnionId = "";
        myaccountactivity.qqNickname = "";
        myaccountactivity.refreshUi();
        ToastUtil.show(myaccountactivity.baseActivity, "解绑成功");
        // Same shared unbind URL as WeChat, distinguished only by the key qq.
        HttpClient.getInstance().request(UrlBuilder.buildUrl(ApiUrls.unbindUrl, "qq", new StringBuilder()), new QqUnbindCallback(this));
    }

    @Override
    public final void onNeutral() {
    }

    @Override
    public final void onPositive() {
    }
}
