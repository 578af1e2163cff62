/*
 * Background thread that checks whether the installed copy of the app shown on the details page
 * has a version not yet stored in the local versionRecord table. run looks up the installed
 * PackageInfo and queries LitePal for a record matching its package name, version code and version
 * name. When none is found, it posts a DispatchRunnable (mode 5) carrying the PackageInfo to the
 * activity's handler. VersionSaveCallback saves a record with those same three values.
 */
package com.elderex.apps.apps;

import android.content.pm.PackageInfo;

import app.apk.ApkInstaller;

import com.elderex.apps.database.versionRecord;

import app.ui.helpers.DispatchRunnable;

import org.litepal.LitePal;

public final class VersionCheckThread extends Thread {
    public final appDetailsActivity activity;

    public VersionCheckThread(appDetailsActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Check if current version is new version (not recorded)
     */
    @Override
    public final void run() {
        super.run();
        appDetailsActivity activity = this.activity;
        PackageInfo packageInfo = ApkInstaller.getPackageInfoOrNull(activity.context, activity.appPackage.getPackageName());
        // Nothing happens when the package is not installed.
        if (packageInfo != null) {
            // versionCode is converted to a string because LitePal's where takes its arguments as
            // strings.
            versionRecord record = LitePal.where("packetName = ? and versionCode = ? and versionName = ?", activity.appPackage.getPackageName(), String.valueOf(packageInfo.versionCode), packageInfo.versionName).findFirst(versionRecord.class);
            if (record == null) {
                activity.handler.post(new DispatchRunnable(this, 5, packageInfo));
            }
        }
    }
}
