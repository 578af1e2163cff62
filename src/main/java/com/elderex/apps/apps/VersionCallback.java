/*
 * Receives the version-search response for a keyword and turns it into work posted to the
 * activity's main handler. A failure posts the search-error toast and a not-found body posts a
 * TaskRunnable. A parsed result list is posted in a MainThreadTask together with the keyword.
 */
package com.elderex.apps.apps;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONObject;

import http.HttpResponse;
import json.JsonParser;
import download.HttpClient;
import tasks.TaskRunnable;

public final class VersionCallback implements HttpClient.HttpCallback {
    public final String keyword;
    public final appVersionActivity activity;

    public VersionCallback(appVersionActivity activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public final void onFailure(IOException iOException) {
        appVersionActivity activity = this.activity;
        activity.mainHandler.post(new ResultViewUpdater(activity, 1));
    }

    @Override
    public final void onResponse(HttpResponse httpResponse) {
        ArrayList arrayList;
        appVersionActivity activity = this.activity;
        String str = this.keyword;
        try {
            // The raw body is kept on the activity in responseBody as well as being parsed here.
            activity.responseBody = httpResponse.body.string();
            // The not-found marker is checked on the raw text before any JSON parsing.
            if (activity.responseBody.contains("没有找到相符的版本")) {
                activity.mainHandler.post(new TaskRunnable(this, 17));
                return;
            }
            JSONObject jSONObject = new JSONObject(activity.responseBody);
            // A missing data key parses as "[]", and a null result becomes an empty list, so the
            // posted task always gets a non-null list.
            ArrayList arrayList2 = (ArrayList) JsonParser.getInstance().fromJson(jSONObject.optString("data", "[]"), new TypeToken<ArrayList<com.elderex.apps.entity.packetage>>() {
            }.getType());
            if (arrayList2 == null) {
                arrayList = new ArrayList();
            } else {
                arrayList = arrayList2;
            }
            activity.mainHandler.post(new androidx.emoji2.text.MainThreadTask(this, arrayList, str, 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
