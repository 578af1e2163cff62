/*
 * Handles the reply to a blacklist status request for the dialogue screen: on success it stores
 * the raw body on the activity, reads the boolean "data" field into the activity's blacklist flag,
 * and queues a UI update on the activity's handler.
 */
package app.notification.callback;

import com.elderex.apps.notification.DialogueListActivity;

import java.io.IOException;

import app.download.UiUpdateTask;
import download.HttpClient;
import http.HttpResponse;

import org.json.JSONObject;

public final class BlacklistCallback implements HttpClient.HttpCallback {
    public final DialogueListActivity activity;

    public BlacklistCallback(DialogueListActivity dialogueListActivity) {
        this.activity = dialogueListActivity;
    }

    @Override
    public final void onSuccess(HttpResponse httpResponse) {
        DialogueListActivity dialogueListActivity = this.activity;
        try {
            dialogueListActivity.blacklistResponse = httpResponse.body.string();
            // A missing "data" field yields false. Malformed JSON throws here, which leaves the
            // flag unchanged and skips the UI post. If reading the body fails, nothing is stored
            // at all.
            dialogueListActivity.isBlacklisted = new JSONObject(dialogueListActivity.blacklistResponse).optBoolean("data", false);
            dialogueListActivity.handler.post(new UiUpdateTask(this, 24));
            System.out.println("是否在黑名单 = " + dialogueListActivity.blacklistResponse);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(IOException iOException) {
    }
}
