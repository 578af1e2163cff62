/*
 * Receives the HTTP response for the version-selection screen, parses a JSON envelope whose data
 * array holds package objects, and replaces the activity's packages list with them. On success it
 * then posts TaskRunnable code 19 to the activity's main handler. A non-200 code, any exception
 * while reading or parsing, and a network IOException all post the same ProgressVisibilityTask
 * with state 0.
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

// 应用版本选择加载回调类
public final class AppVersionSelectLoadCallback implements HttpClient.HttpCallback {
    public final appVersionSelectActivity activity;

    public AppVersionSelectLoadCallback(appVersionSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(HttpResponse response) {
        // The raw body is kept in activity.json as well as parsed.
        appVersionSelectActivity activity = this.activity;
        try {
            // 获取响应数据
            activity.json = response.body.string();
            System.out.println("data = " + activity.json);
            
            // 解析JSON
            JSONObject jSONObject = new JSONObject(activity.json);
            // A missing code defaults to 500, so a response without it takes the failure path.
            int optInt = jSONObject.optInt("code", 500);
            Handler handler = activity.mainHandler;
            
            if (optInt == 200) {
                // 成功情况：解析数据并更新UI
                JSONArray jSONArray = jSONObject.getJSONArray("data");
                ArrayList arrayList = new ArrayList();
                
                // Each element is read as a string and parsed on its own, and entries that parse
                // to null are skipped. Three elements with one unparsable give two packages.
                for (int i = 0; i < jSONArray.length(); i++) {
                    String string = jSONArray.getString(i);
                    packetage packetage = JsonParser
                        .getInstance()
                        .fromJson(packetage.class, string);
                    if (packetage != null) {
                        packetage.init();
                        arrayList.add(packetage);
                    }
                }
                
                // Clearing before adding makes each successful response replace the list, not
                // extend it.
                activity.packages.clear();
                activity.packages.addAll(arrayList);
                handler.post(new TaskRunnable(this, 19));
            } else {
                // 失败情况：发送失败状态
                handler.post(new ProgressVisibilityTask(activity, 0));
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.mainHandler.post(new ProgressVisibilityTask(activity, 0));
        }
    }

    @Override
    public final void onFailure(IOException iOException) {
        appVersionSelectActivity activity = this.activity;
        activity.mainHandler.post(new ProgressVisibilityTask(activity, 0));
    }
}
