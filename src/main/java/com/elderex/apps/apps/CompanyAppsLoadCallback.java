/*
 * Receives the company apps list response, parses the JSON data array into packetage objects and
 * replaces the activity's packets list with them. On code 200 it posts TaskRunnable code 20 to the
 * activity's handler. A different code, any exception while reading or parsing, or a network
 * IOException each post LoadStateRunnable with state 0 instead.
 */
package com.elderex.apps.apps;

import android.os.Handler;

import com.elderex.apps.entity.packetage;

import http.HttpResponse;
import json.JsonParser;
import download.HttpClient;
import tasks.TaskRunnable;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

// 加载应用列表的回调类
public final class CompanyAppsLoadCallback implements HttpClient.HttpCallback {
    public final companyAppsActivity activity;

    public CompanyAppsLoadCallback(companyAppsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(HttpResponse response) {
        companyAppsActivity activity = this.activity;
        try {
            activity.json = response.body.string();
            System.out.println("data = " + activity.json);
            JSONObject jSONObject = new JSONObject(activity.json);
            // An absent code defaults to 500, which counts as failure.
            int optInt = jSONObject.optInt("code", 500);
            Handler handler = activity.handler;
            if (optInt == 200) {
                JSONArray jSONArray = jSONObject.getJSONArray("data");
                ArrayList arrayList = new ArrayList();
                // Elements that JsonParser turns into null are dropped; the rest get init called
                // before they are kept.
                for (int i = 0; i < jSONArray.length(); i++) {
                    String string = jSONArray.getString(i);
                    packetage packetage = JsonParser.getInstance().fromJson(packetage.class, string);
                    if (packetage != null) {
                        packetage.init();
                        arrayList.add(packetage);
                    }
                }
                // The list is replaced as a whole, so a second successful load does not duplicate
                // entries.
                activity.packets.clear();
                activity.packets.addAll(arrayList);
                handler.post(new TaskRunnable(this, 20));
            } else {
                handler.post(new LoadStateRunnable(activity, 0));
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.handler.post(new LoadStateRunnable(activity, 0));
        }
    }

    @Override
    public final void onFailure(IOException iOException) {
        companyAppsActivity activity = this.activity;
        activity.handler.post(new LoadStateRunnable(activity, 0));
    }
}
