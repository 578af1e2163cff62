/*
 * Handles the reply to the update request by parsing the package array and recording every package
 * in serverPackages. displayedPackages keeps only packages newer than the installed build and not
 * ignored, after which a UiUpdateTask with code 7 is posted. A non-200 code, any exception while
 * reading or processing, or a network failure posts code 6 instead.
 */
package app.download;

import android.os.Handler;

import com.elderex.apps.database.ignore_update;
import com.elderex.apps.entity.app_install;
import com.elderex.apps.entity.packetage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import http.HttpResponse;

import download.HttpClient;
import json.JsonParser;

import org.json.JSONArray;
import org.json.JSONObject;
import org.litepal.LitePal;

public final class PackageListCallback implements HttpClient.HttpCallback {
    public final AppListFragment fragment;

    public PackageListCallback(AppListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(HttpResponse response) {
        AppListFragment fragment = this.fragment;
        try {

            fragment.responseBody = response.body.string();
            System.out.println("data = " + fragment.responseBody);
            JSONObject jSONObject = new JSONObject(fragment.responseBody);
            // A reply without a code field defaults to 500 and takes the error path.
            int optInt = jSONObject.optInt("code", 500);
            Handler handler = fragment.handler;
            try {
                if (optInt == 200) {
                    JSONArray jSONArray = jSONObject.getJSONArray("data");
                    ArrayList arrayList = new ArrayList();
                    for (int i = 0; i < jSONArray.length(); i++) {
                        String string = jSONArray.getString(i);
                        // Entries JsonParser cannot turn into a packetage are skipped, and the
                        // rest are initialised before they are used.
                        packetage appPackage = JsonParser.getInstance().fromJson(packetage.class, string);
                        if (appPackage != null) {
                            appPackage.init();
                            arrayList.add(appPackage);
                        }
                    }
                    // The list is cleared only after the whole array parsed, so a parse error
                    // keeps the previous rows while code 6 is posted.
                    fragment.displayedPackages.clear();
                    Iterator it = arrayList.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            handler.post(new UiUpdateTask(this, 7));
                            return;
                        }
                        packetage appPackage2 = (packetage) it.next();
                        // Every server package is remembered, even one filtered out below, so
                        // PackageChangeReceiver can show it later.
                        fragment.serverPackages.put(appPackage2.getPackageName(), appPackage2);
                        app_install appInfo = (app_install) fragment.installedMap.get(appPackage2.getPackageName());
                        // A package missing from installedMap is compared against 1000000000. With
                        // installed build 12, server build 15 passes and server build 12 does not.
                        int versionCode = appInfo != null ? appInfo.getVersionCode() : 1000000000;
                        if (appPackage2.getVersionCode() > versionCode) {
                            // There are two ignore rules in LitePal. A row of type all for the
                            // package hides every version, while a row with the exact version code
                            // hides only that build.
                            ignore_update findFirst = LitePal.where("packetname = ? and type='all'", appPackage2.getPackageName()).findFirst(ignore_update.class);
                            ignore_update findFirst2 = LitePal.where("packetname = ? and versioncode = ?", appPackage2.getPackageName(), "" + appPackage2.getVersionCode()).findFirst(ignore_update.class);
                            if (findFirst != null || findFirst2 != null) {
                            } else {
                                fragment.displayedPackages.add(appPackage2);
                            }
                        }
                    }
                } else {
                    handler.post(new UiUpdateTask(fragment, 6));
                }
            } catch (Exception e) {
                e.printStackTrace();
                handler.post(new UiUpdateTask(fragment, 6));
            }
        } catch (Exception e) {
            e.printStackTrace();
            fragment.handler.post(new UiUpdateTask(fragment, 6));
        }
    }

    @Override
    public final void onFailure(IOException e) {
        AppListFragment fragment = this.fragment;
        fragment.handler.post(new UiUpdateTask(fragment, 6));
    }
}
