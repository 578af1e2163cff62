/*
 * HTTP callback that stores the response body in the activity's responseData and prints it. Errors
 * reading the body are only printed, network failures are ignored, and nothing on screen changes.
 */
package com.elderex.apps.apps;

import download.HttpClient;

import java.io.IOException;

import http.HttpResponse;

public final class LogResponseCallback implements HttpClient.HttpCallback {
    public final appDetailsActivity activity;

    public LogResponseCallback(appDetailsActivity activity) {
        this.activity = activity;
    }

    /**
     * Stores and logs the response
     */
    @Override
    public final void onResponse(HttpResponse response) {
        appDetailsActivity activity = this.activity;
        try {
            // responseData is shared by all these callbacks, so this overwrites whatever an
            // earlier reply left there.
            activity.responseData = response.body.string();
            System.out.println("data = " + activity.responseData);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(IOException iOException) {
    }
}
