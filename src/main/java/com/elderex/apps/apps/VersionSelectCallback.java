/*
 * Parses the server's answer into a list of packetage entries and swaps them into
 * appVersionSelectActivity's packages, then posts TaskRunnable kind 19 to its main handler. A
 * transport failure or any parse exception is only printed, so nothing is posted and the list
 * keeps its old entries.
 */
package com.elderex.apps.apps;

import com.elderex.apps.entity.packetage;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONObject;

import http.HttpResponse;
import json.JsonParser;
import download.HttpClient;
import tasks.TaskRunnable;

/**
 * Fills the version list of appVersionSelectActivity from the server's "data" array and shows it
 * on the main thread (TaskRunnable kind 19).
 */
public final class VersionSelectCallback implements HttpClient.HttpCallback {
    public final appVersionSelectActivity activity;

    public VersionSelectCallback(appVersionSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(IOException iOException) {
        iOException.printStackTrace();
    }

    @Override
    public final void onResponse(HttpResponse httpResponse) {
        try {
            JSONObject jSONObject = new JSONObject(httpResponse.body.string());
            // A missing "data" key falls back to "[]", so the parse yields an empty list and the
            // screen's list is emptied rather than left as it was.
            ArrayList<packetage> list = (ArrayList<packetage>) JsonParser.getInstance().fromJson(jSONObject.optString("data", "[]"), new TypeToken<ArrayList<packetage>>() {
            }.getType());
            activity.packages.clear();
            if (list != null) {
                activity.packages.addAll(list);
            }
            activity.mainHandler.post(new TaskRunnable(this, 19));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
