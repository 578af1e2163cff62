/*
 * Turns the logoff reply into an AccountUiTask posted to the activity's handler. Code 2 is posted
 * when the body text contains "成功". Code 3 is posted for a network failure, any other body, or an
 * exception while reading it. The body is also stored in the activity's responseText.
 */
package com.elderex.apps.person;

import java.io.IOException;

import app.account.tasks.AccountUiTask;

import download.HttpClient;

import http.HttpResponse;

public final class LogoutRequestCallback implements HttpClient.HttpCallback {
    public final LogoutConfirmListener outer;

    public LogoutRequestCallback(LogoutConfirmListener logoutconfirmlistener) {
        this.outer = logoutconfirmlistener;
    }

    @Override
    public final void onFailure(IOException iOException) {
        myAccountActivity myaccountactivity = this.outer.outer.activity;
        // A transport failure is posted through the handler, not run here, with the same code 3 as
        // a rejected reply.
        myaccountactivity.handler.post(new AccountUiTask(myaccountactivity, 3));
    }

    @Override
    public final void onSuccess(HttpResponse httpResponse) {
        LogoutConfirmListener logoutconfirmlistener = this.outer;
        try {
            LogoutDialogListener logoutdialoglistener = logoutconfirmlistener.outer;
            // Both locals hold the same listener, so the text stored above is the text checked
            // below.
            LogoutDialogListener logoutdialoglistener2 = logoutconfirmlistener.outer;
            logoutdialoglistener.activity.responseText = httpResponse.body.text();
            // This is a plain substring test on the raw body, so "成功" anywhere in it counts as
            // success.
            if (logoutdialoglistener2.activity.responseText.contains("成功")) {
                myAccountActivity myaccountactivity = logoutdialoglistener2.activity;
                myaccountactivity.handler.post(new AccountUiTask(myaccountactivity, 2));
            } else {
                myAccountActivity myaccountactivity2 = logoutdialoglistener2.activity;
                myaccountactivity2.handler.post(new AccountUiTask(myaccountactivity2, 3));
            }
        } catch (Exception e) {
            myAccountActivity myaccountactivity3 = logoutconfirmlistener.outer.activity;
            myaccountactivity3.handler.post(new AccountUiTask(myaccountactivity3, 3));
        }
    }
}
