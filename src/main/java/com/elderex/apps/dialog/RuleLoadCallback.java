/*
 * Handles the HTTP result for InstallStatsDialog. On success it parses the data field into
 * page.platforms and posts SwitchTaskRunnable to the page's handler; on any failure it posts
 * ShowErrorTask instead. All UI work goes through page.handler, so this class touches no views
 * itself.
 */
package com.elderex.apps.dialog;

import java.io.IOException;
import java.lang.reflect.Type;

import org.json.JSONObject;

import com.google.gson.Gson;
import download.HttpClient;
import http.HttpResponse;
import json.JsonParser;

/**
 * RuleLoadCallback类实现了HttpCallback接口，
 * 主要是处理网络请求返回的数据，解析后通知主线程更新。
 */
public final class RuleLoadCallback implements HttpClient.HttpCallback {

    // 所属对话框对象
    public final InstallStatsDialog page;

    /**
     * 构造函数，初始化页面对象
     * @param page InstallStatsDialog对象
     */
    public RuleLoadCallback(InstallStatsDialog page) {
        this.page = page;  // 初始化页面对象
    }

    /**
     * 请求失败时的回调方法，处理错误情况并更新UI
     *
     * @param e IOException异常
     */
    @Override
    public final void onFailure(IOException e) {
        // 使用post方法在主线程中显示错误
        page.handler.post(new TaskHolder.ShowErrorTask(page, 29));
    }

    /**
     * 请求成功时的回调方法
     * 解析返回的数据，更新列表，并在主线程中通知更新。
     *
     * @param response 网络响应数据
     */
    @Override
    public final void onResponse(HttpResponse response) {
        InstallStatsDialog page = this.page; // 获取页面对象

        try {
            // 获取响应内容并打印
            String data = response.body.string();
            System.out.println("data = " + data);

            // This is a plain substring test on the whole body: any occurrence of number, even
            // inside a value, counts as valid.
            if (!data.contains("number")) {
                // 如果响应数据没有包含"number"，表示错误，显示错误页面
                page.handler.post(new TaskHolder.ShowErrorTask(page, 29));
                return;
            }

            // 解析JSON数据，获取列表
            JSONObject object = new JSONObject(data);
            // optString yields an empty string when data is missing.
            String jsonData = object.optString("data");
            Gson gson = JsonParser.getGson();
            Type type = new dialog_analysis$1$1(this).getType();
            // platforms is assigned before the post below, so the posted runnable sees the parsed
            // list.
            page.platforms = gson.fromJson(jsonData, type);

            // 在主线程中更新UI
            page.handler.post(new SwitchTaskRunnable(this, 0));
        } catch (Exception e) {
            // 如果出现异常，显示错误页面并打印异常信息
            page.handler.post(new TaskHolder.ShowErrorTask(page, 29));
            // Errors from reading the body, parsing the JSON or running Gson all end here, after
            // the error task is posted.
            e.printStackTrace();
        }
    }
}
