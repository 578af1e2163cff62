/*
 * Reports installed app versions that have not been reported before. Each entry of allApps is
 * checked against the local versionRecord table, then an ActionRunnable with code 10 and the JSON
 * list is posted to the fragment's handler, and a record is saved for each reported version.
 * UploadResponseCallback only stores and prints the reply body in the fragment's shared
 * responseBody field.
 */
package app.download;

import android.os.Build;

import com.elderex.apps.database.versionRecord;
import com.elderex.apps.entity.app_install;
import com.elderex.apps.entity.version;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import app.action.ActionRunnable;
import device.DeviceInfo;
import download.HttpClient;
import http.HttpResponse;
import json.JsonParser;

import org.litepal.LitePal;

public final class VersionUploadThread extends Thread {
    public final AppListFragment fragment;

    public VersionUploadThread(AppListFragment fragment) {
        this.fragment = fragment;
    }

    public static final class UploadResponseCallback implements HttpClient.HttpCallback {
        public final VersionUploadThread thread;

        public UploadResponseCallback(VersionUploadThread thread) {
            this.thread = thread;
        }

        @Override
        public final void onResponse(HttpResponse response) {
            VersionUploadThread currentThread = thread;
            try {
                currentThread.fragment.responseBody = response.body.string();
                System.out.println("datas = " + currentThread.fragment.responseBody);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        @Override
        public final void onFailure(IOException e) {
        }
    }

    @Override
    public final void run() {
        super.run();
        ArrayList<version> arrayList = new ArrayList();
        AppListFragment fragment2 = fragment;
        String deviceId = DeviceInfo.getDeviceId(fragment2.activity);
        String valueOf = String.valueOf(Build.VERSION.SDK_INT);
        for (app_install appInfo : fragment2.allApps) {
            if (appInfo.getVersionName() == null) {
                // A missing versionName is replaced with 1.0 on the shared app object itself, so
                // the record lookup and the upload both use that value.
                appInfo.setVersionName("1.0");
            }
            // An app counts as already reported only if package, version code and version name all
            // match a record.
            if (LitePal.where("packetName = ? and versionCode = ? and versionName = ?", appInfo.getPacketname(), String.valueOf(appInfo.getVersionCode()), appInfo.getVersionName()).findFirst(versionRecord.class) == null) {
                arrayList.add(new version(appInfo.getVersionName(), appInfo.getVersionCode(), appInfo.getPacketname(), deviceId, valueOf));
            }
        }
        // Nothing is posted when every app is already recorded.
        if (!arrayList.isEmpty()) {
            String json = JsonParser.getInstance().toJson(arrayList);
            System.out.println("上传的数量=" + arrayList.size());
            HashMap map = new HashMap<>();
            map.put("list", json);
            fragment2.handler.post(new ActionRunnable(this, 10, map));
            for (version version : arrayList) {
                // Records are saved right after posting, without waiting for the server reply.
                new versionRecord(version.getPacketName(), version.getVersionCode(), version.getVersionName()).save();
            }
        }
    }
}
