/*
 * Handles a search response for searchAppsActivity. It reads and stores the body, copies the
 * hashmore flag into the activity's searching field, and converts each data element into a
 * packetage. It then extends or replaces the apps list depending on append. A 200 code ends with
 * update task 19. Any other code, an HTTP failure or any exception while parsing posts task 12
 * with the append flag instead.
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

public final class SearchAppsResponseCallback implements HttpClient.HttpCallback {
    public final searchAppsActivity activity;
    public final boolean append;

    @Override // download.HttpClient.HttpCallback
    public final void onResponse(HttpResponse httpResponse) {
        boolean append = this.append;
        searchAppsActivity searchappsactivity = this.activity;
        try {
            searchappsactivity.responseData = httpResponse.body.string();
            System.out.println("data = " + searchappsactivity.responseData);
            JSONObject jSONObject = new JSONObject(searchappsactivity.responseData);
            searchappsactivity.searching = jSONObject.optBoolean("hashmore", false);
            // Without a code field the value is 500, which takes the failure path.
            int optInt = jSONObject.optInt("code", 500);
            Handler handler = searchappsactivity.handler;
            if (optInt == 200) {
                JSONArray jSONArray = jSONObject.getJSONArray("data");
                ArrayList arrayList = new ArrayList();
                for (int i = 0; i < jSONArray.length(); i++) {
                    packetage packageinfo = JsonParser.getInstance().fromJson(packetage.class, jSONArray.getString(i));
                    if (packageinfo != null) {
                        packageinfo.init();
                        arrayList.add(packageinfo);
                    }
                }
                // The apps list is changed directly in this method, before task 19 is posted, not
                // through the handler. With append false, a result of [a, b] leaves apps as
                // exactly [a, b]; with append true, a and b are added after the existing entries.
                if (append) {
                    searchappsactivity.apps.addAll(arrayList);
                } else {
                    searchappsactivity.apps.clear();
                    searchappsactivity.apps.addAll(arrayList);
                }
                handler.post(new app.account.tasks.UiUpdateTask(this, 19));
                return;
            }
            handler.post(new app.notification.callback.UiUpdateTask(searchappsactivity, 12, append));
        } catch (Exception e) {
            e.printStackTrace();
            searchappsactivity.handler.post(new app.notification.callback.UiUpdateTask(searchappsactivity, 12, append));
        }
    }

    @Override // download.HttpClient.HttpCallback
    public final void onFailure(IOException iOException) {
        searchAppsActivity searchappsactivity = this.activity;
        searchappsactivity.handler.post(new app.notification.callback.UiUpdateTask(searchappsactivity, 12, append));
    }

    public SearchAppsResponseCallback(searchAppsActivity searchappsactivity, boolean z) {
        this.activity = searchappsactivity;
        this.append = z;
    }
}
