/*
 * Receives the version statistics HTTP response for the analysis screen and stores the raw body on
 * the activity. It then parses the body's data field into a list of app versions, sorts them by
 * ascending number and posts a task to the activity handler. A body without the expected marker,
 * any parse error and any network failure all post task code 6 instead, so every failure here
 * takes the same path.
 */
package com.elderex.apps.apps.analysis;

import com.google.gson.reflect.TypeToken;
import com.elderex.apps.entity.appVersion;

import download.HttpClient;
import json.JsonParser;
import http.HttpResponse;
import tasks.TaskRunnable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONObject;

public final class AnalysisDataCallback implements HttpClient.HttpCallback {
    public final analysisActivity activity;

    public AnalysisDataCallback(analysisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(HttpResponse response) {
        try {
            this.activity.responseData = response.body().string();
            System.out.println("data = " + this.activity.responseData);
            // 检查数据是否有效
            if (!this.activity.responseData.contains("number")) {
                this.activity.handler.post(new TaskRunnable(this.activity, 6));
                return;
            }

            JSONObject jsonObject = new JSONObject(this.activity.responseData);
            // 解析 JSON 数据
            this.activity.appVersions = JsonParser.getInstance().fromJson(jsonObject.optString("data"), new TypeToken<ArrayList<appVersion>>() {
            }.getType());
            // Ascending order matters: the chart formatter and the bar listener use an entry's x
            // value as an index into appVersions.
            Collections.sort(this.activity.appVersions, new SortComparator(0));


            // 通过 handler 通知解析完成
            this.activity.handler.post(new TaskRunnable(this, 7));
        } catch (Exception e) {
            this.activity.handler.post(new TaskRunnable(this.activity, 6));
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(IOException e) {
        this.activity.handler.post(new TaskRunnable(this.activity, 6));
        e.printStackTrace();
    }
}
