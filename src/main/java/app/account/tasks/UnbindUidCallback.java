/*
 * HTTP callback that stores the body of its request's response in the account activity's shared
 * responseData field and prints it to standard output; no UI work is posted on either path.
 */
package app.account.tasks;

import com.elderex.apps.person.myAccountActivity;

import java.io.IOException;

import base.BaseActivity;
import http.HttpResponse;

import download.HttpClient;

public final class UnbindUidCallback implements HttpClient.HttpCallback {
    public final myAccountActivity activity;

    public UnbindUidCallback(myAccountActivity myaccountactivity) {
        this.activity = myaccountactivity;
    }

    @Override // download.HttpClient.HttpCallback
    public final void onFailure(IOException iOException) {
    }

    @Override // download.HttpClient.HttpCallback
    public final void onResponse(HttpResponse httpResponse) {
        myAccountActivity baseActivity = this.activity;
        try {
            // responseData is shared with the other callbacks, so this overwrites whatever an
            // earlier response left there.
            baseActivity.responseData = httpResponse.body.string();
            System.out.println("绑定uid返回 = " + baseActivity.responseData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
