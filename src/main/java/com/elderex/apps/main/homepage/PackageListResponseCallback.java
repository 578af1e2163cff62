/*
 * Turns the HTTP reply for one page of the ranking list into packetage objects for the
 * AppRankFragment host. The body is kept in responseText and hasMore is read from it. On code 200,
 * each element of data is parsed and initialised, then posted to the host's handler to append to
 * or replace packages, followed by a SwitchTaskRunnable. A non-200 code, an exception or a
 * transport failure instead posts the same LoadMoreResultRunnable.
 */
package com.elderex.apps.main.homepage;

import android.os.Handler;

import com.elderex.apps.dialog.SwitchTaskRunnable;
import com.elderex.apps.apps.LoadMoreResultRunnable;
import com.elderex.apps.entity.packetage;
import download.HttpClient;
import http.HttpResponse;
import json.JsonParser;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PackageListResponseCallback implements HttpClient.HttpCallback {
    /**
     * True when the page is added after the current packages, false when it replaces them.
     */
    public final boolean append;
    public final AppRankFragment host;

    @Override // download.HttpClient.HttpCallback
    public final void onResponse(HttpResponse httpResponse) {
        AppRankFragment appRankFragment = this.host;
        boolean z = this.append;
        try {
            appRankFragment.responseText = httpResponse.body.string();
            System.out.println("data = " + appRankFragment.responseText);
            JSONObject jSONObject = new JSONObject(appRankFragment.responseText);
            // hasMore is updated before the code is checked, so it changes even on an error reply.
            // A missing key reads as false.
            appRankFragment.hasMore = jSONObject.optBoolean("hashmore", false);
            Handler handler = appRankFragment.handler;
            // A missing code defaults to 500, which takes the error path.
            int optInt = jSONObject.optInt("code", 500);
            if (optInt == 200) {
                JSONArray jSONArray = jSONObject.getJSONArray("data");
                ArrayList arrayList = new ArrayList();
                for (int i = 0; i < jSONArray.length(); i++) {
                    String string = jSONArray.getString(i);
                    packetage packetageR = JsonParser.getInstance().parse(packetage.class, string);
                    // Elements that the parser returns as null are dropped, so the page may hold
                    // fewer items than data.
                    if (packetageR != null) {
                        packetageR.init();
                        arrayList.add(packetageR);
                    }
                }
                // The list is changed on the handler's thread, just before the UI update.
                handler.post(() -> {
                    if (z) {
                        appRankFragment.packages.addAll(arrayList);
                    } else {
                        appRankFragment.packages.clear();
                        appRankFragment.packages.addAll(arrayList);
                    }
                });
                // Posted after the list change on the same handler, so it runs once packages
                // already holds the new page.
                handler.post(new SwitchTaskRunnable(this, 10));
                return;
            }
            handler.post(new LoadMoreResultRunnable(appRankFragment, 6, z));
        } catch (Exception e) {
            e.printStackTrace();
            appRankFragment.handler.post(new LoadMoreResultRunnable(appRankFragment, 6, z));
        }
    }

    @Override // download.HttpClient.HttpCallback
    public final void onFailure(IOException iOException) {
        AppRankFragment appRankFragment = this.host;
        appRankFragment.handler.post(new LoadMoreResultRunnable(appRankFragment, 6, this.append));
    }

    public PackageListResponseCallback(AppRankFragment appRankFragment, boolean append) {
        this.host = appRankFragment;
        this.append = append;
    }
}
