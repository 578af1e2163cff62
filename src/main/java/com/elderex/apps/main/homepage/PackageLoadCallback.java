/*
 * Turns the response of a HomeFragment2 app-list request into packetage objects and hands them to
 * the fragment's handler. With a code of 200, it parses the data array on the callback's thread,
 * then posts the list change followed by SwitchTaskRunnable mode 17. A network failure, any other
 * code or any exception posts LoadMoreResultRunnable mode 9 with the same append flag.
 */
package com.elderex.apps.main.homepage;

import android.os.Handler;

import com.elderex.apps.dialog.SwitchTaskRunnable;
import com.elderex.apps.apps.LoadMoreResultRunnable;
import com.elderex.apps.entity.packetage;

import download.HttpClient;
import json.JsonParser;
import http.HttpResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

// 解析应用列表请求的结果
public final class PackageLoadCallback implements HttpClient.HttpCallback {
    public final HomeFragment2 fragment;
    /**
     * True for a next-page request that adds to apps; false replaces the list.
     */
    public final boolean append;

    public PackageLoadCallback(HomeFragment2 homeFragment2, boolean z) {
        this.fragment = homeFragment2;
        this.append = z;
    }


    @Override
    public final void onFailure(IOException iOException) {
        this.fragment.handler.post(new LoadMoreResultRunnable(this.fragment, 9, this.append));
    }

    @Override
    public final void onSuccess(HttpResponse response) {
        try {
            HomeFragment2 homeFragment23 = this.fragment;
            homeFragment23.responseData = response.body.string();
            System.out.println("data = " + homeFragment23.responseData);

            JSONObject jSONObject = new JSONObject(homeFragment23.responseData);
            // A missing "hashmore" key counts as false.
            homeFragment23.loaded = jSONObject.optBoolean("hashmore", false);
            // Defaulting to 500 sends a reply without a code down the failure path.
            final int code = jSONObject.optInt("code", 500);
            Handler handler = homeFragment23.handler;
            if (code == 200) {

                // getJSONArray throws when "data" is absent or not an array, which lands in the
                // catch and reports failure.
                JSONArray jsonArray = jSONObject.getJSONArray("data");
                List<packetage> appsnew = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    String jsonStr = jsonArray.getString(i);
                    packetage apps = JsonParser.getInstance().fromJson(packetage.class, jsonStr);
                    // Entries the parser returns as null are skipped, so the list may be shorter
                    // than the array.
                    if (apps != null) {
                        apps.init();
                        appsnew.add(apps);
                    }
                }
                // The list is changed on the handler's thread, just before the UI update.
                handler.post(() -> {
                    if (this.append) {
                        homeFragment23.apps.addAll(appsnew);
                    } else {
                        homeFragment23.apps.clear();
                        homeFragment23.apps.addAll(appsnew);
                    }
                });
                handler.post(new SwitchTaskRunnable(this, 17));
            } else {
                handler.post(new LoadMoreResultRunnable(this.fragment, 9, this.append));
            }
        } catch (Exception e) {
            // Any error, including a failed body read or malformed JSON, ends in the same runnable
            // as a network failure.
            e.printStackTrace();
            HomeFragment2 homeFragment24 = this.fragment;
            homeFragment24.handler.post(new LoadMoreResultRunnable(this.fragment, 9, this.append));
        }
    }
}
