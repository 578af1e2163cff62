/*
 * Scans installed packages on a background thread and fills the host fragment's shared
 * collections: user apps, system apps, all apps and a map keyed by package name. It then sends the
 * package names of the currently selected category back through the fragment's handler.
 */
package app.download;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import com.elderex.apps.entity.app_install;

import java.io.File;
import java.util.ArrayList;

import app.action.ActionRunnable;
import utils.AppUtils;

public final class InstalledAppsLoader2 extends Thread {

    public final AppListFragment host;

    public InstalledAppsLoader2(AppListFragment host) {
        this.host = host;
    }

    @Override
    public final void run() {
        super.run();
        AppListFragment self = host;
        PackageManager packageManager = self.context.getPackageManager();
        // Each package is handled inside its own try, so one failing entry is logged and skipped
        // rather than ending the scan.
        for (PackageInfo packageInfo : packageManager.getInstalledPackages(PackageManager.GET_META_DATA)) {
            try {
                ApplicationInfo applicationInfo = packageInfo.applicationInfo;
                // Icons are cached as PNG files named after the package in the app cache
                // directory. An existing file is reused and not redrawn, so a cached icon is kept
                // across scans.
                String cacheparth = self.context.getCacheDir() + "/" + applicationInfo.packageName + ".png";
                File file = new File(cacheparth);
                if (!file.exists()) {
                    Bitmap bitmap = AppUtils.toBitmap(applicationInfo.loadIcon(packageManager));
                    AppUtils.save(cacheparth, AppUtils.compress(bitmap));
                }
                File soursefile = new File(applicationInfo.sourceDir);
                // The size is the byte length of the base APK at sourceDir only.
                long size = soursefile.length();
                app_install app_install = new app_install(packageManager.getApplicationLabel(applicationInfo).toString(), applicationInfo.packageName, cacheparth, size, packageInfo.versionName);
                app_install.setVersionCode(packageInfo.versionCode);
                // An app counts as system if either the system flag or the updated-system-app flag
                // is set. All other apps go to userApps.
                boolean isSystemApp = (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
                boolean isSystemUpdate = (applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0;
                if (isSystemApp || isSystemUpdate) {
                    self.systemApps.add(app_install);
                } else {
                    self.userApps.add(app_install);
                }
                // Every app is added to allApps and to installedMap keyed by package name. These
                // collections are appended to without being cleared here, and a repeated package
                // name replaces its map entry.
                self.allApps.add(app_install);
                self.installedMap.put(app_install.getPacketname(), app_install);
            } catch (Exception ignore) {
                ignore.printStackTrace();
            }
        }
        final ArrayList<app_install> currentAppsList = new ArrayList<>();
        // The first label gives user apps followed by system apps, the second user apps only, the
        // third system apps only, and any other value an empty list. Example: with 3 user apps, 2
        // system apps and the second label, the array holds 3 names.
        switch (self.filter) {
            case "全部应用":
                currentAppsList.addAll(self.userApps);
                currentAppsList.addAll(self.systemApps);
                break;
            case "用户应用":
                currentAppsList.addAll(self.userApps);
                break;
            case "系统应用":
                currentAppsList.addAll(self.systemApps);
                break;
            default:
                break;
        }
        String[] packetnameList = new String[currentAppsList.size()];
        for (int i = 0; i < currentAppsList.size(); i++) {
            packetnameList[i] = currentAppsList.get(i).getPacketname();
        }

        // The array is posted to the fragment's handler, so ActionRunnable code 9 runs on the
        // handler's thread rather than on this worker thread.
        self.handler.post(new ActionRunnable(this, 9, packetnameList));
    }
}
