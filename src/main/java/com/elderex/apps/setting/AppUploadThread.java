/*
 * Collects the installed packages on a background thread and keeps only those whose package name,
 * version code and version name have no matching versionRecord row in LitePal. Each unrecorded app
 * becomes a version entry tagged with this device's id and SDK level. The entries are serialized
 * to JSON and put under "list" in a parameter map, which is handed to the UI side through the
 * activity's handler. The settingActivity passed in must already have its context and handler set
 * when start() is called.
 */
package com.elderex.apps.setting;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.elderex.apps.database.versionRecord;
import com.elderex.apps.entity.app_install;
import com.elderex.apps.entity.version;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.forum.listeners.PostTaskRunnable;

import app.settings.listeners.ShareCompleteRunnable;

import device.DeviceInfo;

import json.JsonParser;

import org.litepal.LitePal;

public final class AppUploadThread extends Thread {
    public final settingActivity activity;

    public AppUploadThread(settingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        super.run();
        try {
            PackageManager pm = activity.context.getPackageManager();
            List<PackageInfo> packages = pm.getInstalledPackages(PackageManager.GET_META_DATA);
            // 遍历所有应用程序
            ArrayList<app_install> apps = new ArrayList<>();
            for (PackageInfo info : packages) {
                ApplicationInfo ai = info.applicationInfo;
                String name = pm.getApplicationLabel(ai).toString();
                String packname = ai.packageName;
                app_install model = new app_install();
                model.setTitle(name);
                model.setVersionName(info.versionName);
                model.setVersionCode(info.versionCode);
                model.setPacketname(packname);
                apps.add(model);
            }

            String id = DeviceInfo.getId(activity.context);
            String sdk = String.valueOf(android.os.Build.VERSION.SDK_INT);
            List<version> recordList = new ArrayList<>();
            //查询记录，存在则忽略，不存在则添加
            for (app_install app : apps) {
                // A null versionName is replaced with "1.0" before the query, so the lookup never
                // binds a null argument and the queued entry carries "1.0" too.
                if (app.getVersionName() == null) {
                    app.setVersionName("1.0");
                }
                // LitePal where arguments are strings, so the version code is bound as its decimal
                // text; for example, 27 becomes "27".
                versionRecord record = LitePal.where("packetName = ? and versionCode = ? and versionName = ?", app.getPacketname(), String.valueOf(app.getVersionCode()), app.getVersionName()).findFirst(versionRecord.class);
                if (record == null) {
                    recordList.add(new version(app.getVersionName(), app.getVersionCode(), app.getPacketname(), id, sdk));
                }
            }

            // When every app already has a record, nothing is posted at all, not even the
            // completion runnable.
            if (recordList.isEmpty()) return;

            //转换为json
            String data = JsonParser.getInstance().toJson(recordList);
            System.out.println("上传的数量=" + recordList.size());

            final HashMap<String, String> map = new HashMap<>();
            map.put("list", data);
            map.put("is_homepage", "true");
            // Both runnables go to the same handler, so the one with code 0 runs before the post
            // task built with code 4 and the map.
            activity.handler.post(new ShareCompleteRunnable(this, 0));
            activity.handler.post(new PostTaskRunnable(this, 4, map));

        } catch (Exception e) {
            // Any exception from enumeration, the database query or serialization lands here, and
            // only code 1 is posted.
            activity.handler.post(new ShareCompleteRunnable(this, 1));
        }
    }
}
