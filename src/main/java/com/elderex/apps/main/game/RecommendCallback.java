/*
 * Fills the recommendation sections of GameFragment2 from one reply. A body containing the text
 * "title" anywhere is taken as data. Seven arrays from its "data" object are parsed into the
 * fragment's seven section fields, then SwitchTaskRunnable code 8 is posted to the handler. A body
 * without "title", a parse error or a network failure posts RefreshTask code 0 instead.
 */
package com.elderex.apps.main.game;

import android.os.Handler;

import com.elderex.apps.dialog.SwitchTaskRunnable;

import download.HttpClient;
import json.JsonParser;
import http.HttpResponse;

import java.io.IOException;
import java.lang.reflect.Type;

import org.json.JSONObject;

public final class RecommendCallback implements HttpClient.HttpCallback {
    public final GameFragment2 fragment;

    public RecommendCallback(GameFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(HttpResponse response) {
        GameFragment2 fragment = this.fragment;
        try {
            fragment.responseText = response.body.string();
            System.out.println("data = " + fragment.responseText);
            // A plain substring test, so "title" in any key or value passes, and a body that lacks
            // it goes straight to RefreshTask without being parsed.
            boolean hasData = fragment.responseText.contains("title");
            Handler handler = fragment.handler;
            if (hasData) {
                // If "data" is absent, this is null and the first optString below throws, which
                // the catch turns into RefreshTask.
                JSONObject jSONObject = new JSONObject(fragment.responseText).optJSONObject("data");
                // every section is parsed with the same list type
                Type type = new RecommendAppsTypeToken(this).getType();
                // An absent key is parsed from "[]", so a missing section becomes an empty list.
                // These fields are assigned on the callback's thread, before SwitchTaskRunnable is
                // posted.
                fragment.personalizedApps = JsonParser.getInstance().fromJson(jSONObject.optString("recommendList", "[]"), type);
                fragment.hotGames = JsonParser.getInstance().fromJson(jSONObject.optString("hotApps", "[]"), type);
                fragment.typeApps = JsonParser.getInstance().fromJson(jSONObject.optString("groupList1", "[]"), type);
                fragment.todayRanking = JsonParser.getInstance().fromJson(jSONObject.optString("hotRank", "[]"), type);
                fragment.groupApps = JsonParser.getInstance().fromJson(jSONObject.optString("groupList2", "[]"), type);
                fragment.deviceApps = JsonParser.getInstance().fromJson(jSONObject.optString("groupList3", "[]"), type);
                fragment.categoryApps = JsonParser.getInstance().fromJson(jSONObject.optString("groupList4", "[]"), type);
                handler.post(new SwitchTaskRunnable(this, 8));
            } else {
                handler.post(new RefreshTask(fragment, 0));
            }
        } catch (Exception e) {
            e.printStackTrace();
            fragment.handler.post(new RefreshTask(fragment, 0));
        }
    }

    @Override
    public void onFailure(IOException e) {
        GameFragment2 fragment = this.fragment;
        fragment.handler.post(new RefreshTask(fragment, 0));
    }
}
