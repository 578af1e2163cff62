/*
 * Handles the HTTP result of a package-list request for a PackageListFragment. The body is kept on
 * the fragment, parsed as JSON and turned into packetage objects, and each package gets a "favor"
 * userRecord in LitePal when none matches yet. The fragment's packages list is changed only inside
 * a runnable posted to the fragment's handler, which is followed by a UiActionTask. Every failure
 * path instead posts a UiUpdateTask that carries the same append flag. The append flag, fixed at
 * construction, decides whether new items extend the list or replace it.
 */
package app.feed2;

import android.os.Handler;

import com.elderex.apps.database.userRecord;
import com.elderex.apps.entity.packetage;

import java.io.IOException;
import java.util.ArrayList;

import app.notification.callback.UiUpdateTask;
import app.ui.flow.UiActionTask;

import download.HttpClient;

import http.HttpResponse;
import json.JsonParser;

import org.json.JSONArray;
import org.json.JSONObject;
import org.litepal.LitePal;

public final class ListStateHolder implements HttpClient.HttpCallback {
    public final PackageListFragment owner;
    public final boolean append;

    public ListStateHolder(PackageListFragment packageListFragment, boolean loadMore) {
        owner = packageListFragment;
        append = loadMore;
    }

    @Override // download.HttpClient.HttpCallback
    public final void onFailure(IOException iOException) {
        owner.handler.post(new UiUpdateTask(owner, 16, append));
    }

    @Override // download.HttpClient.HttpCallback
    public final void onResponse(HttpResponse httpResponse) {
        boolean loadMore = append;
        PackageListFragment packageListFragment = owner;
        try {
            packageListFragment.responseBody = httpResponse.body.string();
            System.out.println("data = " + packageListFragment.responseBody);
            JSONObject jSONObject = new JSONObject(packageListFragment.responseBody);
            // hasMore is set before the code check, so even a rejected response overwrites it; a
            // missing key yields false.
            packageListFragment.hasMore = jSONObject.optBoolean("hashmore", false);
            // A missing code counts as 500, so a body without one goes down the failure path.
            int optInt = jSONObject.optInt("code", 500);
            Handler handler = packageListFragment.handler;
            if (optInt != 200) {
                handler.post(new UiUpdateTask(packageListFragment, 16, loadMore));
                return;
            }
            // A missing or non-array data field throws, and the catch block then posts the failure
            // update.
            JSONArray jSONArray = jSONObject.getJSONArray("data");
            ArrayList arrayList = new ArrayList();
            for (int i = 0; i < jSONArray.length(); i++) {
                packetage packetage = JsonParser.getInstance().parse(com.elderex.apps.entity.packetage.class, jSONArray.getString(i));
                // Items the parser returns as null are skipped, so the list can be shorter than
                // the JSON array.
                if (packetage != null) {
                    packetage.init();
                    arrayList.add(packetage);
                    // The lookup uses the package id and the type "favor"; a new record is saved
                    // only when the lookup finds none, so reloading a page adds nothing for ids
                    // already stored.
                    if (LitePal.where("createtime=? and type=?", packetage.getPackageId(), "favor").findFirst(userRecord.class) == null) {
                        new userRecord(packetage.getPackageId(), "favor").save();
                    }
                }
            }
            handler.post(() -> {
                if (loadMore) {
                    packageListFragment.packages.addAll(arrayList);
                } else {
                    packageListFragment.packages.clear();
                    packageListFragment.packages.addAll(arrayList);
                }
            });
            // This is posted after the list update, so the handler runs it once the new items are
            // in place.
            handler.post(new UiActionTask(this, 14));
        } catch (Exception e) {
            e.printStackTrace();
            packageListFragment.handler.post(new UiUpdateTask(packageListFragment, 16, loadMore));
        }
    }
}
