package com.elderex.apps.person;

import java.io.IOException;

import http.HttpResponse;

import download.HttpClient;

/**
 * Handles the QQ unbind reply by logging it; nothing on screen changes.
 */
public final class QqUnbindCallback implements HttpClient.HttpCallback {
    public final QqUnbindDialogListener outer;

    @Override
    public final void onFailure(IOException iOException) {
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
