/*
 * Handles the HTTP reply that feeds the homepage app groups. The body is read into
 * fragment.responseText. If the body mentions "newApps", five arrays under "data" are parsed into
 * the fragment's five lists, then SwitchTaskRunnable code 15 is posted to the fragment's handler.
 * Otherwise, and on any exception or transport failure, UiUpdateRunnable action 0 is posted, which
 * shows the error layout. All view work is left to runnables posted through the handler.
 */
package com.elderex.apps.main.homepage;

import android.os.Handler;

import com.elderex.apps.dialog.SwitchTaskRunnable;

import download.HttpClient;
import http.HttpResponse;
import json.JsonParser;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONObject;

public final class AppsResponseCallback implements HttpClient.HttpCallback {

    public final HomepageFragment fragment;

    public AppsResponseCallback(HomepageFragment homepageFragment) {
        this.fragment = homepageFragment;
    }

    @Override
    public final void onResponse(HttpResponse response) {
        try {
            HomepageFragment homepageFragment = this.fragment;
            homepageFragment.responseText = response.body.string();
            System.out.println("data = " + homepageFragment.responseText);
            // This is a plain substring test on the raw text, not a parse. Any body without that
            // word goes to the error path.
            boolean contains = homepageFragment.responseText.contains("newApps");
            Handler handler = homepageFragment.handler;
            if (contains) {
                // optJSONObject returns null when "data" is missing or is not an object. The
                // optString calls below would then throw, and the catch turns that into the error
                // view.
                JSONObject jSONObject = new JSONObject(homepageFragment.responseText).optJSONObject("data");
                // One Type token is reused for all five lists. Each missing key defaults to "[]",
                // so an absent group parses from an empty array instead of throwing.
                Type type = new DevicePackageListTypeToken(this).getType();
                homepageFragment.pendingApps = (ArrayList) JsonParser.getInstance().fromJson(jSONObject.optString("newApps", "[]"), type);
                // The keys map onto fields as follows: groupList1 fills customApps, groupList2
                // fills featuredApps, groupList3 fills officialApps, and hotApps fills otherApps.
                homepageFragment.customApps = (ArrayList) JsonParser.getInstance().fromJson(jSONObject.optString("groupList1", "[]"), type);
                homepageFragment.featuredApps = (ArrayList) JsonParser.getInstance().fromJson(jSONObject.optString("groupList2", "[]"), type);
                homepageFragment.officialApps = (ArrayList) JsonParser.getInstance().fromJson(jSONObject.optString("groupList3", "[]"), type);
                homepageFragment.otherApps = (ArrayList) JsonParser.getInstance().fromJson(jSONObject.optString("hotApps", "[]"), type);
                handler.post(new SwitchTaskRunnable(this, 15));
            } else {
                handler.post(new UiUpdateRunnable(homepageFragment, 0));
            }
        } catch (Exception e) {
            // This catch covers errors from reading the body and from JSON parsing. Both end in
            // the same error runnable as a network failure.
            e.printStackTrace();
            HomepageFragment homepageFragment2 = this.fragment;
            homepageFragment2.handler.post(new UiUpdateRunnable(homepageFragment2, 0));
        }
    }

    @Override
    public final void onFailure(IOException exception) {
        HomepageFragment homepageFragment = this.fragment;
        homepageFragment.handler.post(new UiUpdateRunnable(homepageFragment, 0));
    }
}
