/*
 * Handles the server reply for randomAppsActivity's request. It parses the JSON body, appends
 * entries not yet known to the activity's apps list, and posts a UI task to the activity's
 * handler. On a transport failure, a non-200 code or any exception, it posts a failure task
 * instead.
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

import random.RandomAppsFailTask;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RandomAppsCallback implements HttpCallback {
    public final randomAppsActivity activity;

    public RandomAppsCallback(final randomAppsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(IOException e) {
        activity.handler.post(new RandomAppsFailTask(activity, 0));
    }

    @Override
    public final void onResponse(HttpResponse response) {
        try {
            activity.responseData = response.body.string();
            System.out.println("data = " + activity.responseData);
            final JSONObject jsonObject = new JSONObject(activity.responseData);
            // A missing or non-numeric "code" falls back to 500, so such a reply takes the failure
            // branch; only 200 counts as success.
            int code = jsonObject.optInt("code", 500);
            Handler handler = activity.handler;
            if (code == 200) {
                // getJSONArray throws when "data" is absent or not an array, and the catch below
                // turns that into a failure task.
                JSONArray data = jsonObject.getJSONArray("data");
                ArrayList<packetage> temp = new ArrayList<>();
                for (int i = 0; i < data.length(); i++) {
                    String app_str = data.getString(i);
                    packetage current_content = JsonParser.getInstance().fromJson(packetage.class, app_str);
                    if (current_content != null) {
                        // Null parse results are dropped. init runs before getPackageId is read,
                        // so the id that is checked is the one seen after init.
                        current_content.init();
                        // Entries whose id is already a key in packageIds are left out and logged.
                        // The rest collect in temp, so the shared list gets a single addAll.
                        if (!activity.packageIds.containsKey(current_content.getPackageId())) {
                            temp.add(current_content);
                        } else {
                            System.out.println("已经存在 = " + current_content.getPackageId());
                        }
                    }
                }
                activity.apps.addAll(temp);
                handler.post(new UiActionTask(this, 9));
            } else {
                handler.post(new RandomAppsFailTask(activity, 0));
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.handler.post(new RandomAppsFailTask(activity, 0));
        }
    }
}
