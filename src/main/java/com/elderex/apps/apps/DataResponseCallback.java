/*
 * Reads an HTTP response body into the activity's shared data field and prints it, without parsing
 * it or touching the UI. Read errors are only printed, and request failures are ignored.
 */
package com.elderex.apps.apps;

import java.io.IOException;

import download.HttpClient;
import http.HttpResponse;

public final class DataResponseCallback implements HttpClient.HttpCallback {

    public final appDetailsActivity activity;

    @Override // download.HttpClient.HttpCallback
    public void onResponse(HttpResponse response) {
        try {
            activity.data = response.body.readString();
            System.out.println("data = " + activity.data);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override // download.HttpClient.HttpCallback
    public void onFailure(IOException error) {
    }

    public DataResponseCallback(appDetailsActivity activity) {
        this.activity = activity;
    }
}
