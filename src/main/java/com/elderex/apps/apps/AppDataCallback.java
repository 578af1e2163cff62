/*
 * Handles the HTTP response for the app details screen. The body is read as a string, stored in
 * the activity's shared data field and parsed as JSON. The parsed root and the text field are then
 * posted to the activity's handler inside a DispatchRunnable. Request failures are ignored.
 */
package com.elderex.apps.apps;

import android.os.Handler;
import android.widget.EditText;

import java.io.IOException;

import org.json.JSONObject;

import download.HttpClient;
import app.ui.helpers.DispatchRunnable;
import http.HttpResponse;

public final class AppDataCallback implements HttpClient.HttpCallback {

    public final appDetailsActivity activity;
    public final EditText editText;


    @Override // download.HttpClient.HttpCallback
    public void onResponse(HttpResponse response) {
        try {
            // The raw text is stored before parsing, so the activity keeps it even when the JSON
            // is malformed.
            activity.data = response.body.readString();
            System.out.println("data = " + activity.data);
            // A parse error is caught below and only printed, so nothing is posted to the handler
            // in that case.
            JSONObject root = new JSONObject(activity.data);
            Handler handler = activity.handler;
            EditText editText = this.editText;
            handler.post(new DispatchRunnable(editText,4,root));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // download.HttpClient.HttpCallback
    public void onFailure(IOException error) {
    }

    public AppDataCallback(appDetailsActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }
}
