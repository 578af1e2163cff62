package com.elderex.apps.person;

import java.io.IOException;

import app.account.tasks.ThirdPartyInfoCallback;
import app.api.ApiUrls;
import app.ui.helper.ToastUtil;
import http.HttpResponse;

import download.HttpClient;

/**
 * Handles the QQ unbind reply by logging it; a failed request is reported and the bindings are
 * read again.
 */
public final class QqUnbindCallback implements HttpClient.HttpCallback {
    public final QqUnbindDialogListener outer;

    @Override
    public final void onFailure(IOException iOException) {
        // The screen already shows unbound: say it failed and show the bindings the server holds.
        myAccountActivity activity = this.outer.activity;
        activity.handler.post(() -> ToastUtil.show(activity.baseActivity, "解绑失败"));
        HttpClient.getInstance().get(ApiUrls.getAppUuidUrl, new ThirdPartyInfoCallback(activity));
    }

    public QqUnbindCallback(QqUnbindDialogListener qqunbinddialoglistener) {
        this.outer = qqunbinddialoglistener;
    }

    @Override
    public final void onSuccess(HttpResponse httpResponse) {
        try {
            QqUnbindDialogListener qqunbinddialoglistener = this.outer;
            // Overwrites the activity-wide responseText used by other requests too.
            qqunbinddialoglistener.activity.responseText = httpResponse.body.text();
            System.out.println("解绑结果 = " + qqunbinddialoglistener.activity.responseText);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
