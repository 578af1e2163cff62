/*
 * Handles the server reply for a page of the app list. It parses the apps on the calling thread
 * and applies them to the activity's list on the main thread, either appending a further page or
 * replacing the list. Success then posts task 27, while a non-200 code, a parse error or a network
 * failure each post LoadMoreResultRunnable with code 11 and the same append flag.
 */
package com.elderex.apps.post.app;

import com.elderex.apps.apps.LoadMoreResultRunnable;
import com.elderex.apps.dialog.SwitchTaskRunnable;
import com.elderex.apps.entity.packetage;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import download.HttpClient;
import json.JsonParser;
import http.HttpResponse;

public final class PackageListCallback implements HttpClient.HttpCallback {

    public final myAppListActivity activity;
    public final boolean append;

    public PackageListCallback(myAppListActivity activity, boolean append) {
        this.activity = activity;
        this.append = append;
    }

    @Override
    public final void onResponse(HttpResponse response) {
        try {
            this.activity.responseText = response.body.text();
            JSONObject root = new JSONObject(this.activity.responseText);
            // isLoading takes the "hashmore" flag before the code is checked, so even an error
            // reply updates it, and a missing flag reads as false.
            this.activity.isLoading = root.optBoolean("hashmore", false);
            // A missing code defaults to 500, which takes the failure path.
            int code = root.optInt("code", HttpURLConnection.HTTP_INTERNAL_ERROR);
            if (code == HttpURLConnection.HTTP_OK) {
                JSONArray items = root.getJSONArray("data");
                ArrayList<packetage> parsed = new ArrayList();
                for (int i = 0; i < items.length(); i++) {
                    // Each array entry is read as a string and parsed. Entries the parser returns
                    // null for are skipped, and each kept app gets init() before it is added.
                    String object = items.getString(i);
                    packetage app = JsonParser.getInstance().fromJson(packetage.class, object);
                    if (app != null) {
                        app.init();
                        parsed.add(app);
                    }
                }
                // The list is changed only inside the posted runnable, on the handler's thread;
                // with append false, a list of 20 items and 5 parsed apps ends with those 5.
                this.activity.handler.post(() -> {
                    if (this.append) {
                        this.activity.packets.addAll(parsed);
                    } else {
                        this.activity.packets.clear();
                        this.activity.packets.addAll(parsed);
                    }
                });
                // This is posted after the list update on the same handler, so it runs once the
                // list already holds the new apps.
                this.activity.handler.post(new SwitchTaskRunnable(this, 27));
                return;
            }
            this.activity.handler.post(new LoadMoreResultRunnable(this.activity, 11, this.append));
        } catch (Exception e) {
            e.printStackTrace();
            this.activity.handler.post(new LoadMoreResultRunnable(this.activity, 11, this.append));
        }
    }

    @Override
    public final void onFailure(IOException e) {
        this.activity.handler.post(new LoadMoreResultRunnable(this.activity, 11, this.append));
    }
}
