package com.elderex.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import org.robolectric.RuntimeEnvironment;

import com.elderex.apps.browse.installedAppActivity;
import com.elderex.apps.device.deviceManagerActivity;

import java.io.File;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Installed apps jobs: the installed list and the device manager's own tab, both read from the
 * package manager (a fake package installed through Robolectric's ShadowPackageManager).
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadJobsTest {

    /** Installs a fake user package with a label and an APK file, as the loaders read them. */
    static void installFake(String packageName, String label) throws Exception {
        installFake(packageName, label, 1);
    }

    static void installFake(String packageName, String label, int versionCode) throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        File apk = new File(context.getCacheDir(), packageName + ".apk");
        apk.getParentFile().mkdirs();
        java.nio.file.Files.write(apk.toPath(), new byte[]{1, 2, 3});
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = "1.0";
        info.versionCode = versionCode;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.sourceDir = apk.getPath();
        info.applicationInfo.uid = 10999;
        shadowOf(context.getPackageManager()).installPackage(info);
        // the app's own uid maps to its package, as Environment.isExternalStorageManager() reads it
        shadowOf(context.getPackageManager()).setPackagesForUid(context.getApplicationInfo().uid, context.getPackageName());
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard");
    }

    @Test
    public void installedAppsListShowsAPackageFromThePackageManager() throws Exception {
        AppTestSupport.server();
        installFake("com.example.fakeapp", "假应用");
        try (ActivityController<installedAppActivity> controller = Robolectric.buildActivity(installedAppActivity.class).setup()) {
            installedAppActivity activity = controller.get();
            AppTestSupport.await(() -> AppStartTest.hasText(activity.getWindow().getDecorView(), Set.of("假应用")));
            assertTrue(AppStartTest.hasText(activity.getWindow().getDecorView(), Set.of("com.example.fakeapp")));
        }
    }

    @Test
    public void deviceManagerLocalTabListsTheInstalledUserApp() throws Exception {
        AppTestSupport.server();
        installFake("com.example.fakeapp", "假应用");
        try (ActivityController<deviceManagerActivity> controller = Robolectric.buildActivity(deviceManagerActivity.class).setup()) {
            deviceManagerActivity activity = controller.get();
            activity.binding.viewPager.setCurrentItem(2);
            AppTestSupport.await(() -> activity.deviceAdapter.getView() != null
                    && AppStartTest.hasText(activity.deviceAdapter.getView(), Set.of("假应用")));
            assertTrue(activity.deviceAdapter.apps.stream().anyMatch(a -> "com.example.fakeapp".equals(a.getPacketname())));
        }
    }

    @Test
    public void deviceManagerUpdatesListsANewerServerVersionIgnoresAndUnignoresIt() throws Exception {
        AppTestSupport.server();
        installFake("com.example.notes", "随手记", 100);
        installFake("com.example.fakeapp", "假应用");
        try (ActivityController<deviceManagerActivity> controller = Robolectric.buildActivity(deviceManagerActivity.class).setup()) {
            deviceManagerActivity activity = controller.get();
            activity.binding.viewPager.setCurrentItem(1);
            AppTestSupport.await(() -> updates(activity) != null && !updates(activity).displayedPackages.isEmpty()
                    && AppStartTest.hasText(updates(activity).getView(), Set.of("随手记")));
            app.download.AppListFragment page = updates(activity);
            assertEquals(1, page.displayedPackages.size());
            assertEquals(210, page.displayedPackages.get(0).getVersionCode());
            // ignoring this version keeps it in LitePal and drops it from the list
            page.getView().findViewById(R.id.button_ignore_this).performClick();
            assertTrue(page.displayedPackages.isEmpty());
            assertEquals(1, org.litepal.LitePal.where("packetname = ? and versioncode = ?", "com.example.notes", "210")
                    .find(com.elderex.apps.database.ignore_update.class).size());
        }
        // the ignored list shows it again
        try (ActivityController<com.elderex.apps.device.ignoreAppsActivity> ignored =
                     Robolectric.buildActivity(com.elderex.apps.device.ignoreAppsActivity.class).setup()) {
            AppTestSupport.await(() -> AppStartTest.hasText(ignored.get().getWindow().getDecorView(), Set.of("随手记")));
            // un-ignoring deletes the record and drops the row
            ignored.get().findViewById(R.id.button_ignore_this).performClick();
            AppTestSupport.await(() -> ignored.get().packages.isEmpty());
            assertTrue(org.litepal.LitePal.findAll(com.elderex.apps.database.ignore_update.class).isEmpty());
        }
    }

    static app.download.AppListFragment updates(deviceManagerActivity activity) {
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof app.download.AppListFragment) {
                return (app.download.AppListFragment) f;
            }
        }
        return null;
    }
}
