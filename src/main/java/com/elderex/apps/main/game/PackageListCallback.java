/*
 * Receives the package-list reply for GameListFragment2 and turns it into list updates on the
 * fragment's handler. The body is kept in responseText and "hashmore" goes to hasMore. With code
 * 200 each element of "data" is parsed into a packetage, initialized and collected; the list
 * change is posted before SwitchTaskRunnable code 7, so it runs after packages holds the new rows.
 * Any other code, a parse error or a network failure posts LoadMoreResultRunnable code 5 with the
 * same load-more flag.
 */
package com.elderex.apps.main.game;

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

public final class PackageListCallback implements HttpClient.HttpCallback {
    public final GameListFragment2 owner;
    public final boolean append;

    public PackageListCallback(GameListFragment2 owner, boolean append) {
        this.owner = owner;
        this.append = append;
    }

    @Override
    public void onResponse(HttpResponse response) {
        GameListFragment2 fragment = this.owner;
        boolean isLoadMore = this.append;
        try {
            fragment.responseText = response.body.string();
            System.out.println("data = " + fragment.responseText);
            JSONObject jSONObject = new JSONObject(fragment.responseText);
            // A reply without the flag counts as having no further pages.
            fragment.hasMore = jSONObject.optBoolean("hashmore", false);
            // A missing code defaults to 500, so a body without one takes the failure path.
            int code = jSONObject.optInt("code", 500);
            Handler handler = fragment.handler;
            if (code == 200) {
                JSONArray jSONArray = jSONObject.getJSONArray("data");
                ArrayList arrayList = new ArrayList();
                for (int i = 0; i < jSONArray.length(); i++) {
                    String jsonString = jSONArray.getString(i);
                    packetage packageEntity = JsonParser.getInstance().parse(packetage.class, jsonString);
                    // Elements the parser returns null for are skipped, so five elements with one
                    // unparsable give four rows.
                    if (packageEntity != null) {
                        packageEntity.init();
                        arrayList.add(packageEntity);
                    }
                }
                // load-more appends, a refresh replaces the list
                handler.post(() -> {
                    if (isLoadMore) {
                        fragment.packages.addAll(arrayList);
                    } else {
                        fragment.packages.clear();
                        fragment.packages.addAll(arrayList);
                    }
                });
                handler.post(new SwitchTaskRunnable(this, 7));
                return;
            }
            // Reached for any code other than 200, such as 404 or the default 500.
            handler.post(new LoadMoreResultRunnable(fragment, 5, isLoadMore));
        } catch (Exception e) {
            e.printStackTrace();
            // A malformed body or a missing "data" array ends here with the same result post as a
            // non-200 code.
            fragment.handler.post(new LoadMoreResultRunnable(fragment, 5, isLoadMore));
        }
    }

    @Override
    public void onFailure(IOException e) {
        GameListFragment2 fragment = this.owner;
        boolean isLoadMore = this.append;
        fragment.handler.post(new LoadMoreResultRunnable(fragment, 5, isLoadMore));
    }
}
