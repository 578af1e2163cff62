/*
 * Handles the HTTP reply for one page of the game ranking list requested by
 * GameRankFragment.loadGames. The body is stored on the fragment and parsed as JSON. On code 200
 * each entry of "data" becomes a packetage that either replaces or extends the fragment's packages
 * list, depending on the append flag given at construction. A non-200 code, any exception while
 * reading or parsing, and a transport failure all post the same LoadMoreResultRunnable with mode 3
 * to the fragment's Handler.
 */
package com.elderex.apps.main.game;

import android.os.Handler;

import com.elderex.apps.apps.LoadMoreResultRunnable;
import com.elderex.apps.dialog.SwitchTaskRunnable;
import com.elderex.apps.entity.packetage;

import java.io.IOException;
import java.util.ArrayList;

import download.HttpClient.HttpCallback;
import http.HttpResponse;
import json.JsonParser;

import org.json.JSONArray;
import org.json.JSONObject;

public final class GameListCallback implements HttpCallback {
    public final GameRankFragment fragment;
    public final boolean append;
    @Override
    public final void onResponse(HttpResponse response) {
        Throwable th;
        boolean append = this.append;
        GameRankFragment gameRankFragment = this.fragment;
        try {
            gameRankFragment.responseBody = response.body.readString();
            System.out.println("data = " + gameRankFragment.responseBody);
            JSONObject jSONObject = new JSONObject(gameRankFragment.responseBody);
            // The key is read as spelled; when it is absent, no further pages are assumed.
            gameRankFragment.hasMore = jSONObject.optBoolean("hashmore", false);
            // A missing code defaults to 500, so such a reply takes the failure branch.
            int optInt = jSONObject.optInt("code", 500);
            Handler handler = gameRankFragment.handler;
            if (optInt == 200) {
                JSONArray jSONArray = jSONObject.getJSONArray("data");
                ArrayList list = new ArrayList<>();
                for (int i = 0; i < jSONArray.length(); i++) {
                    packetage parse = JsonParser.getInstance().parse(packetage.class, jSONArray.getString(i));
                    // Entries the parser returns null for are skipped, so the list can be shorter
                    // than the array; init runs before each kept entry is added.
                    if (parse != null) {
                        parse.init();
                        list.add(parse);
                    }
                }
                // With append, 10 existing items plus 20 parsed gives 30; without it the old list
                // is cleared first and ends up holding 20.
                if (append) {
                    gameRankFragment.packages.addAll(list);
                } else {
                    gameRankFragment.packages.clear();
                    gameRankFragment.packages.addAll(list);
                }
                // packages is changed before this post, so the posted task runs against the
                // updated list.
                handler.post(new SwitchTaskRunnable(this, 4));
            } else {
                handler.post(new LoadMoreResultRunnable(gameRankFragment, 3, append));
            }
        } catch (Exception e) {
            th = e;
            th.printStackTrace();
            gameRankFragment.handler.post(new LoadMoreResultRunnable(gameRankFragment, 3, append));
        }
    }

    @Override
    public final void onFailure(IOException iOException) {
        GameRankFragment gameRankFragment = this.fragment;
        gameRankFragment.handler.post(new LoadMoreResultRunnable(gameRankFragment, 3, this.append));
    }

    public GameListCallback(GameRankFragment gameRankFragment, boolean z) {
        this.fragment = gameRankFragment;
        this.append = z;
    }
}
