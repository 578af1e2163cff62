/*
 * Parses one page of coin-history JSON on a background thread and hands the results to the main
 * thread. LoadCallback.onResponse starts it. run stores the raw body in the activity's
 * historyJson, sets hasMore from the "hashmore" flag, and turns each "data" element into an
 * initialised coin_history. The items collect in a local list that is merged into coinHistories
 * only inside a runnable posted to the activity's handler, followed by a UiUpdateTask with code 5.
 * Any exception posts code 4 instead.
 */
package com.elderex.apps.person.coin;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.elderex.apps.entity.coin_history;

import java.util.ArrayList;

import app.account.tasks.UiUpdateTask;
import json.JsonParser;
import http.HttpResponse;

import org.json.JSONArray;
import org.json.JSONObject;

public final class HistoryLoader extends Thread {

    public final coinHistoryActivity.LoadCallback callback;

    public final HttpResponse response;

    public HistoryLoader(coinHistoryActivity.LoadCallback loadCallback, HttpResponse response) {
        super();
        this.callback = loadCallback;
        this.response = response;
    }

    @Override
    public final void run() {
        coinHistoryActivity.LoadCallback loadCallback = this.callback;
        super.run();
        try {
            coinHistoryActivity activity = loadCallback.activity;
            coinHistoryActivity activity2 = loadCallback.activity;
            activity.historyJson = response.body.string();
            System.out.println("硬币历史数据 = " + activity2.historyJson);
            Gson gson = JsonParser.getGson();
            JSONObject jsonObject = new JSONObject(activity2.historyJson);
            activity2.hasMore = jsonObject.getBoolean("hashmore");
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            ArrayList arrayList = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                // Each element is turned back into JSON text, parsed by Gson, and init is called
                // on it before it is listed.
                coin_history coinHistory = gson.fromJson(jsonArray.get(i).toString(), coin_history.class);
                coinHistory.init();
                arrayList.add(coinHistory);
            }
            // A pull-to-refresh replaces the list instead of appending to it
            // New items are added on the main thread just before the UI task, so the adapter
            // sees them on its next refresh.
            activity2.handler.post(() -> {
                if (((SwipeRefreshLayout) activity2.binding.errorBinding).isRefreshing()) {
                    activity2.coinHistories.clear();
                }
                activity2.coinHistories.addAll(arrayList);
            });
            activity2.handler.post(new UiUpdateTask(this, 5));
        } catch (Exception e) {
            e.printStackTrace();
            coinHistoryActivity activity3 = loadCallback.activity;
            activity3.handler.post(new UiUpdateTask(activity3, 4));
            e.printStackTrace();
        }
    }
}
