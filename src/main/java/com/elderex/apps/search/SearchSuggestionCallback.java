/*
 * Parses a suggestion reply for searchActivity. The strings in the data array are collected into a
 * list and posted to the activity's handler as a MainThreadTask, together with this callback, the
 * typed text and code 20.
 */
package com.elderex.apps.search;

import java.io.IOException;
import java.util.ArrayList;

import download.HttpClient;

import http.HttpResponse;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SearchSuggestionCallback implements HttpClient.HttpCallback {
    public final searchActivity activity;
    public final String text;

    public SearchSuggestionCallback(searchActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void onResponse(HttpResponse response) {
        try {
            activity.responseData = response.body.readString();
            // A body without a data array throws; the exception is only logged and no task is
            // posted.
            JSONArray jSONArray = new JSONObject(activity.responseData).getJSONArray("data");
            ArrayList<String> arrayList = new ArrayList<>();
            for (int i = 0; i < jSONArray.length(); i++) {
                arrayList.add(jSONArray.getString(i));
            }
            activity.handler.post(new androidx.emoji2.text.MainThreadTask(this, arrayList, text, 20));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * I/O failures post nothing.
     */
    @Override
    public final void onFailure(IOException e) {
    }
}
