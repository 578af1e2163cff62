/*
 * Builds installed-app entries, on a background thread, for the packages on an ignore list. Each
 * package name is resolved through PackageManager, and names that are not installed are dropped.
 * For each resolved package, an icon PNG is cached and an app_install is built with label, package
 * name, icon path, APK size and version. Each entry is added to both the activity's list and its
 * package-keyed map. Finally the package names of all installedApps entries are posted to the
 * activity's handler.
 */
package app.download;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.elderex.apps.database.ignore_update;
import com.elderex.apps.device.ignoreAppsActivity;
import com.elderex.apps.entity.app_install;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.action.ActionRunnable;
import utils.AppUtils;

public final class InstalledAppsLoader extends Thread {
    public final ignoreAppsActivity activity;
    public final List ignoreList;

    public InstalledAppsLoader(ignoreAppsActivity A, List ignoreList) {
        this.activity = A;
        this.ignoreList = ignoreList;
    }

    @Override
    public final void run() {
        super.run();
        ignoreAppsActivity A = this.activity;
        PackageManager pm = A.context.getPackageManager();

        List<PackageInfo> packageInfos = new ArrayList<>();
        for (ignore_update app : (List<ignore_update>) ignoreList) {
            try {
                PackageInfo info = pm.getPackageInfo(app.getPacketname(), 0);
                packageInfos.add(info);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        for (PackageInfo info : packageInfos) {
            try {
                ApplicationInfo ai = info.applicationInfo;

                Drawable apkIcon = ai.loadIcon(pm);
                String iconPath =
                        A.context.getCacheDir() + "/" + ai.packageName + ".png";
                File icon_file = new File(iconPath);
                // The icon is written only when no file exists yet. On later runs the cached PNG
                // is reused, even if the app's icon has changed.
                if (!icon_file.exists())
                    AppUtils.saveToFile(iconPath, AppUtils.toBytes(AppUtils.toBitmap(apkIcon)));
                // The size is the length of the APK file at sourceDir.
                File file = new File(ai.sourceDir);
                app_install app_new = new app_install(
                        pm.getApplicationLabel(ai).toString(),
                        ai.packageName,
                        iconPath, file.length(), info.versionName
                );
                app_new.setVersionCode(info.versionCode);
                A.installedApps.add(app_new);
                A.installedByPackage.put(app_new.getPacketname(), app_new);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // The names come from the whole installedApps list, so entries added before this run are
        // included.
        String[] integers = new String[A.installedApps.size()];
        for (int i = 0; i < A.installedApps.size(); i++) {
            integers[i] = A.installedApps.get(i).getPacketname();
        }
        A.handler.post(new ActionRunnable(this, 8, integers));
    }
}
