/*
 * Handles the server reply for randomGamesActivity's request. It parses the JSON body, appends
 * entries whose id is not already a key in the activity's appStatusMap to its apps list, and then
 * posts a UI task through the activity's handler. A transport failure, a non-200 code or any
 * thrown exception leads to a failure task posted the same way.
 */
package com.elderex.apps.fragmentActivity;

import android.os.Handler;

import com.elderex.apps.entity.packetage;

import java.io.IOException;
import java.util.ArrayList;

import app.ui.flow.UiActionTask;

import download.HttpClient.HttpCallback;

import http.HttpResponse;

import json.JsonParser;

import random.RandomGamesFailTask;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RandomGamesCallback implements HttpCallback {
    public final randomGamesActivity activity;

    public RandomGamesCallback(final randomGamesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(IOException e) {
        activity.handler.post(new RandomGamesFailTask(activity, 0));
    }

    @Override
    public final void onResponse(HttpResponse response) {
        try {
            activity.responseData = response.body.string();
            System.out.println("data = " + activity.responseData);
            final JSONObject jsonObject = new JSONObject(activity.responseData);
            // When "code" is absent or not a number it reads as 500, so only an explicit 200
            // reaches the parsing branch.
            int code = jsonObject.optInt("code", 500);
            Handler handler = activity.handler;
            if (code == 200) {
                JSONArray data = jsonObject.getJSONArray("data");
                ArrayList<packetage> temp = new ArrayList<>();
                for (int i = 0; i < data.length(); i++) {
                    String app_str = data.getString(i);
                    // Each array element is read as a string and handed to the parser. Elements
                    // that parse to null are skipped, and init runs before the id is read.
                    packetage current_content = JsonParser.getInstance().fromJson(packetage.class, app_str);
                    if (current_content != null) {
                        current_content.init();
                        if (!activity.appStatusMap.containsKey(current_content.getPackageId())) {
                            temp.add(current_content);
                        } else {
                            System.out.println("已经存在 = " + current_content.getPackageId());
                        }
                    }
                }
                // The entries are appended to the shared list before the UI task is posted, so the
                // task runs after the list already holds them.
                activity.apps.addAll(temp);
                handler.post(new UiActionTask(this, 10));
            } else {
                handler.post(new RandomGamesFailTask(activity, 0));
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.handler.post(new RandomGamesFailTask(activity, 0));
        }
    }
}
