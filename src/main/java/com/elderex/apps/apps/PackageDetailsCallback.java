/*
 * Loads the app's details. The reply body is kept in responseData and parsed as JSON, and its
 * "data" field is turned into a packetage stored as the activity's appPackage, after which
 * TaskRunnable mode 9 is posted to the handler. The other outcomes, including a network failure,
 * end in showLoadFailed.
 */
package com.elderex.apps.apps;

import com.elderex.apps.entity.packetage;

import download.HttpClient;

import java.io.IOException;

import json.JsonParser;

import http.HttpResponse;

import org.json.JSONObject;

import tasks.TaskRunnable;

public final class PackageDetailsCallback implements HttpClient.HttpCallback {
    public final appDetailsActivity activity;

    public PackageDetailsCallback(appDetailsActivity activity) {
        this.activity = activity;
    }

    /**
     * Callback for app details load
     */
    @Override
    public final void onResponse(HttpResponse response) {
        appDetailsActivity activity = this.activity;
        try {
            activity.responseData = response.body.string();
            System.out.println("data = " + activity.responseData);
            JSONObject getJSON = new JSONObject(activity.responseData);
            // The check looks for "title" anywhere in the raw text, not as a key. A body that is
            // not JSON throws on the line above, and one without a "data" field throws on the next
            // line; both are caught below as a load failure.
            if (activity.responseData.contains("title")) {
                String data = getJSON.getString("data");
                activity.appPackage = JsonParser.getInstance().parseObject(packetage.class, data);
                activity.handler.post(new TaskRunnable(this, 9));
            } else {
                appDetailsActivity.showLoadFailed(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            appDetailsActivity.showLoadFailed(activity);
        }
    }

    @Override
    public final void onFailure(IOException iOException) {
        iOException.printStackTrace();
        appDetailsActivity.showLoadFailed(this.activity);
    }
}
