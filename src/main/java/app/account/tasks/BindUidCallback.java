/*
 * HTTP callback that reads the response body of the request it is registered with into the account
 * activity's shared responseData field and prints it; neither the success nor the failure path
 * posts any UI work.
 */
package app.account.tasks;

import com.elderex.apps.person.myAccountActivity;

import java.io.IOException;

import base.BaseActivity;
import http.HttpResponse;

import download.HttpClient;

public final class BindUidCallback implements HttpClient.HttpCallback {
    public final myAccountActivity activity;

    public BindUidCallback(myAccountActivity myaccountactivity) {
        this.activity = myaccountactivity;
    }

    @Override // download.HttpClient.HttpCallback
    public final void onFailure(IOException iOException) {
    }

    @Override // download.HttpClient.HttpCallback
    public final void onResponse(HttpResponse httpResponse) {
        myAccountActivity baseActivity = this.activity;
        try {
            // If reading the body throws, the assignment never happens, so responseData keeps its
            // earlier value and the error is only printed.
            baseActivity.responseData = httpResponse.body.string();
            System.out.println("绑定uid返回 = " + baseActivity.responseData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
