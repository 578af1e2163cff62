/*
 * Receives the reply sent after the blacklist toggle. It only copies the response body onto the
 * activity's blacklistResponse field and prints it; nothing is parsed.
 */
package app.notification.callback;

import com.elderex.apps.notification.DialogueListActivity;

import java.io.IOException;

import download.HttpClient;
import http.HttpResponse;

import base.BaseActivity;

public final class BlacklistQueryCallback implements HttpClient.HttpCallback {
    public final DialogueListActivity activity;

    public BlacklistQueryCallback(DialogueListActivity dialogueListActivity) {
        this.activity = dialogueListActivity;
    }

    @Override
    public final void onSuccess(HttpResponse httpResponse) {
        DialogueListActivity baseActivity = this.activity;
        try {
            // If reading the body throws, the exception is dropped and the field keeps its
            // previous value.
            baseActivity.blacklistResponse = httpResponse.body.string();
            System.out.println("黑名单 = " + baseActivity.blacklistResponse);
        } catch (Exception e) {
        }
    }

    @Override
    public final void onFailure(IOException iOException) {
    }
}
