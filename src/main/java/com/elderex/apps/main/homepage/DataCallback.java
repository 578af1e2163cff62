/*
 * Handles the home page's HTTP reply by storing the raw body on the fragment, parsing a banner
 * list and seven app lists out of the "data" object, and posting UI work to the fragment's
 * handler. A reply without "title", any exception while parsing and any network failure post
 * HomeTask kind 1 instead, so each path ends by posting exactly one task.
 */
package com.elderex.apps.main.homepage;

import com.elderex.apps.dialog.SwitchTaskRunnable;

import java.io.IOException;
import java.lang.reflect.Type;

import org.json.JSONObject;

import download.HttpClient;
import http.HttpResponse;
import json.JsonParser;

public final class DataCallback implements HttpClient.HttpCallback {
    public final HomeFragment3 home;

    public DataCallback(HomeFragment3 home) {
        this.home = home;
    }
    @Override
    public final void onResponse(HttpResponse response) {
        try {
            {
                home.responseJson = response.body.string();
                System.out.println("data = " + home.responseJson);
                // The check is a plain substring test, not a parse; a body lacking "title" goes
                // straight to the error task.
                if (home.responseJson.contains("title")) {
                    JSONObject jsonObject = new JSONObject(home.responseJson);
                    // If "data" is absent, dataObj is null and the next optString throws, which
                    // the catch turns into the error task.
                    JSONObject dataObj = jsonObject.optJSONObject("data");
                    //            解析banner
                    Type displayBanner = new BannerListTypeToken(this).getType();

                    // Missing keys fall back to "[]", so an absent section yields an empty list
                    // rather than an error.
                    home.bannerList = JsonParser.getInstance().fromJson(dataObj.optString("banner", "[]"), displayBanner);
                    Type itemBanner = new RecommendPackageListTypeToken(this).getType();
                    home.recommendList = JsonParser.getInstance().fromJson(dataObj.optString("recommendList", "[]"), itemBanner);
                    home.hotAppList = JsonParser.getInstance().fromJson(dataObj.optString("hotApps", "[]"), itemBanner);
                    home.sameTypeList = JsonParser.getInstance().fromJson(dataObj.optString("groupList1", "[]"), itemBanner);
                    home.dailyRankList = JsonParser.getInstance().fromJson(dataObj.optString("hotRank", "[]"), itemBanner);
                    home.sameGroupList = JsonParser.getInstance().fromJson(dataObj.optString("groupList2", "[]"), itemBanner);
                    home.secondGroupList = JsonParser.getInstance().fromJson(dataObj.optString("groupList3", "[]"), itemBanner);
                    home.thirdGroupList = JsonParser.getInstance().fromJson(dataObj.optString("groupList4", "[]"), itemBanner);
                    // Screen updates go through the fragment's handler rather than running inside
                    // this callback.
                    home.handler.post(new SwitchTaskRunnable(this, 18));
                } else {
                    home.handler.post(new HomeTask(home,1));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            home.handler.post(new HomeTask(home,1));
        }
    }

    @Override
    public final void onFailure(IOException e) {
        home.handler.post(new HomeTask(home,1));
    }
}
