/*
 * Builds the installed-app list on a background thread. For each package it caches the icon as a
 * PNG in the activity's cache directory, then makes an app_install with the label, package name,
 * icon path and version, and collects it in tempApps. After sorting by title, it posts two tasks
 * to the activity's handler in this order: first the merge into apps, then action 27.
 */
package com.elderex.apps.browse;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.elderex.apps.entity.app_install;
import com.elderex.apps.post.forum.emoji.ActionRunnable;

import java.io.File;
import java.util.Collections;

import utils.AppUtils;

public final class InstalledAppsLoader extends Thread {
    public final installedAppActivity activity;

    @Override
    public final void run() {
        super.run();
        PackageManager packageManager = activity.context.getPackageManager();
        for (PackageInfo packageInfo : packageManager.getInstalledPackages(128)) {
            // A failure for one package is logged and that package is skipped, and the loop goes
            // on to the next.
            try {
                ApplicationInfo applicationInfo = packageInfo.applicationInfo;
                String path = activity.getCacheDir() + "/" + applicationInfo.packageName + ".png";
                // Cache the icon as a file so it is only rendered once
                if (!new File(path).exists()) {
                    AppUtils.saveIcon(path,
                            AppUtils.bitmapToBytes(AppUtils.drawableToBitmap(applicationInfo.loadIcon(packageManager))));
                }
                app_install appinstall = new app_install(packageManager.getApplicationLabel(applicationInfo).toString()
                        , applicationInfo.packageName
                        , path);
                appinstall.setVersionCode(packageInfo.versionCode);
                appinstall.setVersionName(packageInfo.versionName);
                activity.tempApps.add(appinstall);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Collections.sort(activity.tempApps, new TitleComparator());
        // apps is appended to, not cleared, on the handler thread; tempApps was sorted first, so
        // that order carries over.
        activity.handler.post(() -> activity.apps.addAll(activity.tempApps));
        activity.handler.post(new ActionRunnable(this, 27));
    }

    public InstalledAppsLoader(installedAppActivity installedAppActivity) {
        super();
        this.activity = installedAppActivity;
    }
}
