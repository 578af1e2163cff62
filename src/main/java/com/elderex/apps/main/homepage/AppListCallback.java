/*
 * Handles the reply to an app-list request for appTypeActivity. It parses the JSON body, turns
 * each entry of its data array into a packetage, and posts both the list update and the follow-up
 * UI step to the activity's handler. The append flag decides whether new items extend the current
 * list or replace it. Any non-200 code, any exception while reading or parsing, and any network
 * failure post the same LoadMoreResultRunnable instead.
 */
package com.elderex.apps.main.homepage;

import android.os.Handler;

import com.elderex.apps.apps.LoadMoreResultRunnable;
import com.elderex.apps.dialog.SwitchTaskRunnable;
import com.elderex.apps.entity.packetage;

import download.HttpClient;
import json.JsonParser;
import http.HttpResponse;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AppListCallback implements HttpClient.HttpCallback {
    public final boolean append;
    public final appTypeActivity activity;

    public AppListCallback(appTypeActivity activity, boolean append) {
        this.activity = activity;
        this.append = append;
    }

    @Override
    public final void onResponse(HttpResponse httpResponse) {
        appTypeActivity activity = this.activity;
        boolean append = this.append;
        try {
            activity.responseData = httpResponse.body.string();
            System.out.println("data = " + activity.responseData);

            JSONObject responseObject = new JSONObject(activity.responseData);
            // hasMore is written here directly, not through the handler; a missing "hashmore" key
            // counts as no further pages.
            activity.hasMore = responseObject.optBoolean("hashmore", false);

            // A missing code defaults to 500, so a body such as {"data":[]} with no code takes the
            // failure path.
            int code = responseObject.optInt("code", 500);
            Handler mainHandler = activity.handler;
            if (code == 200) {
                JSONArray jsonArray = responseObject.getJSONArray("data");
                ArrayList<packetage> packageList = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    String json = jsonArray.getString(i);
                    packetage packageInstance = JsonParser.getInstance().fromJson(packetage.class, json);
                    // Entries the parser returns as null are skipped; each kept item is
                    // initialised before it is added.
                    if (packageInstance != null) {
                        packageInstance.init();
                        packageList.add(packageInstance);
                    }
                }
                ArrayList<packetage> mDataList = append ? activity.packages : activity.packages;
                // The list changes on the main thread, just before the UI refresh.
                mainHandler.post(() -> {
                    if (!append) activity.packages.clear();
                    mDataList.addAll(packageList);
                });
                // Posted after the list update on the same handler, so it runs once the new items
                // are in place.
                mainHandler.post(new SwitchTaskRunnable(this, 12));
            } else {
                mainHandler.post(new LoadMoreResultRunnable(activity, 7, append));
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.handler.post(new LoadMoreResultRunnable(activity, 7, append));
        }
    }

    @Override
    public final void onFailure(IOException iOException) {
        appTypeActivity activity = this.activity;
        boolean append = this.append;
        activity.handler.post(new LoadMoreResultRunnable(activity, 7, append));
    }
}
