/*
 * Handles the version-list response for appVersionChooseActivity. It reads the body, stores it and
 * the hashmore flag on the activity, turns each element of data into a packetage, and hands the
 * result to the activity's handler. The append flag chosen when the request was made decides
 * whether the results extend or replace packages. An HTTP failure, a code other than 200 and any
 * parse error all post the same task 10 with that flag.
 */
package com.elderex.apps.post.forum;

import android.os.Handler;

import com.elderex.apps.entity.packetage;

import java.io.IOException;
import java.util.ArrayList;

import download.HttpClient;

import http.HttpResponse;

import json.JsonParser;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PackageListCallback implements HttpClient.HttpCallback {
    public final appVersionChooseActivity activity;
    /**
     * True when the request fetched a further page, false for a fresh load.
     */
    public final boolean append;

    @Override // download.HttpClient.HttpCallback
    public final void onResponse(HttpResponse httpResponse) {
        boolean append = this.append;
        appVersionChooseActivity appversionchooseactivity = this.activity;
        try {
            appversionchooseactivity.responseData = httpResponse.body.string();
            System.out.println("data = " + appversionchooseactivity.responseData);
            JSONObject jSONObject = new JSONObject(appversionchooseactivity.responseData);
            appversionchooseactivity.hasMore = jSONObject.optBoolean("hashmore", false);
            // A missing code defaults to 500, so a body without one takes the failure path.
            int optInt = jSONObject.optInt("code", 500);
            Handler handler = appversionchooseactivity.handler;
            if (optInt == 200) {
                JSONArray jSONArray = jSONObject.getJSONArray("data");
                ArrayList arrayList = new ArrayList();
                for (int i = 0; i < jSONArray.length(); i++) {
                    packetage packageinfo = JsonParser.getInstance().fromJson(packetage.class, jSONArray.getString(i));
                    // Elements that parse to null are skipped, so the list can be shorter than
                    // data.
                    if (packageinfo != null) {
                        packageinfo.init();
                        arrayList.add(packageinfo);
                    }
                }
                // The list change is posted rather than applied here. Both posts go to the same
                // handler, so it runs before update task 14.
                handler.post(() -> {
                    if (append) {
                        appversionchooseactivity.packages.addAll(arrayList);
                    } else {
                        appversionchooseactivity.packages.clear();
                        appversionchooseactivity.packages.addAll(arrayList);
                    }
                });
                handler.post(new app.account.tasks.UiUpdateTask(this, 14));
                return;
            }
            handler.post(new app.notification.callback.UiUpdateTask(appversionchooseactivity, 10, append));
        } catch (Exception e) {
            e.printStackTrace();
            appversionchooseactivity.handler.post(new app.notification.callback.UiUpdateTask(appversionchooseactivity, 10, append));
        }
    }

    @Override // download.HttpClient.HttpCallback
    public final void onFailure(IOException iOException) {
        appVersionChooseActivity appversionchooseactivity = this.activity;
        appversionchooseactivity.handler.post(new app.notification.callback.UiUpdateTask(appversionchooseactivity, 10, append));
    }

    public PackageListCallback(appVersionChooseActivity appversionchooseactivity, boolean z) {
        this.activity = appversionchooseactivity;
        this.append = z;
    }
}
