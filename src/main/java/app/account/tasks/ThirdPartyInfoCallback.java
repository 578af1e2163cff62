/*
 * HTTP callback that loads third-party account details for the account screen. When the body
 * contains "qq_icon", it copies six strings from the "data" object into activity fields and posts
 * UiUpdateTask mode 1. Every other outcome (marker absent, parse error or network failure) posts
 * AccountUiTask mode 0, which hides the loading bar and shows the content.
 */
package app.account.tasks;

import android.os.Handler;

import com.elderex.apps.person.myAccountActivity;

import java.io.IOException;

import http.HttpResponse;

import org.json.JSONObject;

import download.HttpClient;

public final class ThirdPartyInfoCallback implements HttpClient.HttpCallback {
    public final myAccountActivity activity;

    public ThirdPartyInfoCallback(myAccountActivity myaccountactivity) {
        this.activity = myaccountactivity;
    }

    @Override // download.HttpClient.HttpCallback
    public final void onResponse(HttpResponse httpResponse) {
        myAccountActivity myaccountactivity = this.activity;
        try {
            myaccountactivity.responseData = httpResponse.body.string();
            System.out.println("data = " + myaccountactivity.responseData);
            // A plain text search picks the path before any parsing, so a body without the marker
            // never reaches the JSON code.
            boolean contains = myaccountactivity.responseData.contains("qq_icon");
            Handler handler = myaccountactivity.handler;
            if (contains) {
                // If "data" is absent, optJSONObject returns null and the next line throws, so the
                // catch takes the same mode 0 path; keys missing inside "data" become empty
                // strings instead.
                JSONObject optJSONObject = new JSONObject(myaccountactivity.responseData).optJSONObject("data");
                myaccountactivity.qqIcon = optJSONObject.optString("qq_icon", "");
                myaccountactivity.qqName = optJSONObject.optString("qq_name", "");
                myaccountactivity.qqUuid = optJSONObject.optString("qq_uuid", "");
                myaccountactivity.wxIcon = optJSONObject.optString("wx_icon", "");
                myaccountactivity.wxName = optJSONObject.optString("wx_name", "");
                myaccountactivity.wxUuid = optJSONObject.optString("wx_uuid", "");
                handler.post(new UiUpdateTask(this, 1));
                return;
            }
            handler.post(new AccountUiTask(myaccountactivity, 0));
        } catch (Exception unused) {
            myaccountactivity.handler.post(new AccountUiTask(myaccountactivity, 0));
        }
    }

    @Override // download.HttpClient.HttpCallback
    public final void onFailure(IOException iOException) {
        myAccountActivity myaccountactivity = this.activity;
        // A network failure ends the loading state just as a response without the marker does.
        myaccountactivity.handler.post(new AccountUiTask(myaccountactivity, 0));
    }
}
