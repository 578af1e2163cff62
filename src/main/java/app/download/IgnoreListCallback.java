/*
 * Handles an HTTP reply for ignoreAppsActivity. The body is kept in activity.data and parsed as
 * JSON; on code 200, each entry of the "data" array is parsed into a packetage, initialised, and
 * kept only if its versionCode is newer than the installed one. Each kept app is labelled through
 * setMd5, according to whether an ignore_update row of type 'all' exists for its package, and then
 * added to activity.packages. Success posts UiUpdateTask code 5 to the activity's handler, while a
 * network failure, any other code or any exception posts code 4.
 */
package app.download;

import android.os.Handler;

import com.elderex.apps.database.ignore_update;
import com.elderex.apps.device.ignoreAppsActivity;
import com.elderex.apps.entity.app_install;
import com.elderex.apps.entity.packetage;

import java.io.IOException;
import java.util.ArrayList;

import download.HttpClient;
import http.HttpResponse;
import json.JsonParser;

import org.json.JSONArray;
import org.json.JSONObject;
import org.litepal.LitePal;

public final class IgnoreListCallback implements HttpClient.HttpCallback {
    public final ignoreAppsActivity activity;

    public IgnoreListCallback(final ignoreAppsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(final IOException e) {
        final ignoreAppsActivity activity = this.activity;
        activity.handler.post(new UiUpdateTask(activity, 4));
    }

    @Override
    public final void onResponse(final HttpResponse response) {
        try {
            final ignoreAppsActivity activity = this.activity;
            activity.data = response.body.string();
            System.out.println("data = " + activity.data);
            JSONObject jSONObject = new JSONObject(activity.data);
            // A reply without a code field counts as 500 and takes the failure path.
            final int code = jSONObject.optInt("code", 500);
            final Handler handler;
            if (code == 200) {
                final JSONArray jSONArray = jSONObject.getJSONArray("data");
                final ArrayList<packetage> apps = new ArrayList<packetage>();
                for (int i = 0; i < jSONArray.length(); i++) {
                    final Object string = jSONArray.getString(i);
                    final packetage object = JsonParser.getInstance().fromJson(packetage.class, (String) string);
                    if (object != null) {
                        object.init();
                        apps.add(object);
                    }
                }
                // packages is cleared only after the whole array has parsed, so an exception in
                // the parsing loop leaves the previous list intact.
                activity.packages.clear();
                for (final packetage app : apps) {
                    final app_install localApp = (app_install) activity.installedByPackage.get(app.getPackageName());
                    // An app not installed locally is compared with 1,000,000,000, so it is kept
                    // only when its versionCode exceeds that. For example, installed 10 and
                    // offered 12 is kept, while offered 10 is skipped.
                    final int localVersion = localApp != null ? localApp.getVersionCode() : 1_000_000_000;
                    if (app.getVersionCode() <= localVersion) continue;
                    final ignore_update ignore_setting = LitePal.where("packetname = ? and type='all'", app.getPackageName()).findFirst(ignore_update.class);
                    String status = "取消忽略";
                    if (ignore_setting != null) {
                        status = "取消屏蔽";
                    }
                    app.setMd5(status);
                    activity.packages.add(app);
                }
                handler = activity.handler;
                final UiUpdateTask r = new UiUpdateTask(this, 5);
                handler.post(r);
            } else {
                handler = activity.handler;
                final UiUpdateTask r = new UiUpdateTask(activity, 4);
                handler.post(r);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            activity.handler.post(new UiUpdateTask(activity, 4));
        }
    }
}
