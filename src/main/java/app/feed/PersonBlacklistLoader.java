/*
 * HTTP callback for the blacklist load that only stores the response body in the activity's
 * responseData and prints it; nothing is parsed or posted to the UI.
 */
package app.feed;

import base.BaseActivity;
import http.HttpResponse;

import com.elderex.apps.person.personSpace.personActivity;

import download.HttpClient;

import java.io.IOException;

/**
 * personActivity 黑名单加载HTTP回调
 */
public final class PersonBlacklistLoader implements HttpClient.HttpCallback {

    public final personActivity activity;

    public PersonBlacklistLoader(personActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpResponse response) {
        personActivity base = activity;
        // If reading the body throws, the exception is dropped and responseData keeps its previous
        // value.
        try {
            base.responseData = response.body.string();
            System.out.println("黑名单 = " + base.responseData);
        } catch (Exception e) {
        }
    }

    @Override
    public void onFailure(IOException e) {
    }
}
