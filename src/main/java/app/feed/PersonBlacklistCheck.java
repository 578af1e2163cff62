/*
 * HTTP callback for the blacklist check. It stores the raw body on the activity, reads the boolean
 * data field into banned, and then posts a UiUpdateTask of kind 20 to the activity's handler so
 * that the result is applied there.
 */
package app.feed;

import app.download.UiUpdateTask;
import http.HttpResponse;

import com.elderex.apps.person.personSpace.personActivity;

import download.HttpClient;

import java.io.IOException;

import org.json.JSONObject;

/**
 * personActivity 黑名单检查HTTP回调
 */
public final class PersonBlacklistCheck implements HttpClient.HttpCallback {

    public final personActivity activity;

    public PersonBlacklistCheck(personActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpResponse response) {
        personActivity a = activity;
        try {
            a.responseData = response.body.string();
            JSONObject jsonObject = new JSONObject(a.responseData);
            // A missing or non-boolean data field counts as not banned.
            a.banned = jsonObject.optBoolean("data", false);
            System.out.println("是否在黑名单 = " + a.responseData);
            a.handler.post(new UiUpdateTask(this, 20));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A network failure leaves banned and responseData as they were.
     */
    @Override
    public void onFailure(IOException e) {
    }
}
