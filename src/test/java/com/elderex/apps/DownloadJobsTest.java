/*
 * Drives Robolectric activities and the download service against the server from
 * AppTestSupport.server(), checking the installed-app list, the device manager's local, updates
 * and ignore flows, and downloads from start to install. Packages are put into
 * ShadowPackageManager through installFake. A download starts with a click on a details screen.
 * Robolectric only records a started service, so each download test builds downloadService from
 * the recorded intent and calls startCommand itself. Results are read from the service's
 * notification and downloadManager, the application's broadcasts, LitePal rows, and the device
 * manager's DownloadFragment, through the row and rowView helpers.
 */
package com.elderex.apps;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.elderex.apps.apps.appDetailsActivity;
import com.elderex.apps.browse.installedAppActivity;
import com.elderex.apps.device.deviceManagerActivity;
import com.elderex.apps.utils.download.downloadService;
import com.ixuea.android.downloader.domain.DownloadInfo;

import java.io.File;
import java.util.Set;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.download.DownloadFragment;

/**
 * Installed apps jobs: the installed list and the device manager's own tab, both read from the
 * package manager (a fake package installed through Robolectric's ShadowPackageManager); and
 * downloads: an APK fetched from the stand-in by the download service, listed and handed to the
 * system installer, and a failed download retried from the list.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadJobsTest {

    /** Installs a fake user package with a label and an APK file, as the loaders read them. */
    static void installFake(String packageName, String label) throws Exception {
        // Version code 1 is the default for callers that do not test updates; the updates test
        // passes 100 for the package it expects the server to outdate.
        installFake(packageName, label, 1);
    }

    /**
     * The file holds three arbitrary bytes. Only its location matters, given through sourceDir, so
     * the same package name always maps to the same cache path.
     */
    static void installFake(String packageName, String label, int versionCode) throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        File apk = new File(context.getCacheDir(), packageName + ".apk");
        // Creates the cache directory if it does not exist yet; the boolean result is ignored, and
        // a directory that is already there is not an error.
        apk.getParentFile().mkdirs();
        java.nio.file.Files.write(apk.toPath(), new byte[]{1, 2, 3});
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = "1.0";
        // The int versionCode is the installed version; the updates test installs 100 here and
        // expects the row to offer 210.
        info.versionCode = versionCode;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // A set nonLocalizedLabel is what ApplicationInfo.loadLabel returns, so the label shows
        // without any string resource.
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.sourceDir = apk.getPath();
        // A fixed uid of 10999, at or above the first application uid of 10000, shared by every
        // package this helper installs.
        info.applicationInfo.uid = 10999;
        shadowOf(context.getPackageManager()).installPackage(info);
        // the app's own uid maps to its package, as Environment.isExternalStorageManager() reads it
        shadowOf(context.getPackageManager()).setPackagesForUid(context.getApplicationInfo().uid, context.getPackageName());
        // Registers an external storage directory named "sdcard", the second half of the same
        // storage setup that grantStorage repeats.
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard");
    }

    /**
     * Two packages with unrelated labels, so each search step has one row to keep and one to drop.
     */
    @Test
    public void installedAppsListShowsAPackageFromThePackageManager() throws Exception {
        AppTestSupport.server();
        installFake("com.example.fakeapp", "假应用");
        installFake("com.example.weather", "晴天天气");
        try (ActivityController<installedAppActivity> controller = Robolectric.buildActivity(installedAppActivity.class).setup()) {
            installedAppActivity activity = controller.get();
            // Waits for the asynchronous load to show a label; the package name is then checked on
            // the same decor view without waiting again.
            AppTestSupport.await(() -> AppStartTest.hasText(activity.getWindow().getDecorView(), Set.of("假应用")));
            assertTrue(AppStartTest.hasText(activity.getWindow().getDecorView(), Set.of("com.example.fakeapp")));
            // The unfiltered count is recorded here, before any search, so that clearing the
            // search can be checked against it.
            int all = activity.installedApps.size();
            // The search of the toolbar filters the loaded list by title or package name
            androidx.appcompat.widget.Toolbar toolbar = (androidx.appcompat.widget.Toolbar) activity.binding.toolbar;
            // Item 0 of the toolbar menu is the search action; performIdentifierAction runs it the
            // way a tap would.
            toolbar.getMenu().performIdentifierAction(toolbar.getMenu().getItem(0).getItemId(), 0);
            android.widget.EditText search = (android.widget.EditText) activity.binding.searchEdit;
            // A query that matches only the weather app's label must leave exactly that one
            // package.
            search.setText("晴天");
            assertEquals(java.util.List.of("com.example.weather"), shownPackages(activity));
            // "Weather" matches only through the package name, and only if the match ignores case:
            // the package is lowercase "com.example.weather" and the label contains no Latin
            // letters.
            search.setText("Weather");
            assertEquals(java.util.List.of("com.example.weather"), shownPackages(activity));
            // An empty query brings back every row: the count must equal the unfiltered size, and
            // both installed packages must be among the rows.
            search.setText("");
            assertEquals(all, shownPackages(activity).size());
            assertTrue(shownPackages(activity).containsAll(java.util.List.of("com.example.fakeapp", "com.example.weather")));
        }
    }

    // The package names of the rows the installed apps list shows
    private static java.util.List<String> shownPackages(installedAppActivity activity) {
        // Reads the rows after a layout pass, because an unmeasured RecyclerView has no attached
        // children to read.
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) activity.binding.recyclerView;
        AppDetailsJobsTest.layout(activity);
        java.util.List<String> shown = new java.util.ArrayList<>();
        // Only attached children are counted, so rows beyond the laid-out height would be missing
        // from the result.
        for (int i = 0; i < list.getChildCount(); i++) {
            shown.add(((TextView) list.getChildAt(i).findViewById(R.id.packetname)).getText().toString());
        }
        return shown;
    }

    /**
     * Local tab: the installed package is listed. Uninstall is requested through ACTION_DELETE,
     * and the row goes away once the package is removed and the screen resumes.
     */
    @Test
    public void deviceManagerLocalTabListsTheInstalledUserApp() throws Exception {
        AppTestSupport.server();
        installFake("com.example.fakeapp", "假应用");
        try (ActivityController<deviceManagerActivity> controller = Robolectric.buildActivity(deviceManagerActivity.class).setup()) {
            deviceManagerActivity activity = controller.get();
            // Page 2 of the pager holds deviceAdapter, the fragment listing local packages.
            activity.binding.viewPager.setCurrentItem(2);
            // getView is null until the fragment's view exists, which is why it is checked before
            // its text is searched.
            AppTestSupport.await(() -> activity.deviceAdapter.getView() != null
                    && AppStartTest.hasText(activity.deviceAdapter.getView(), Set.of("假应用")));
            assertTrue(activity.deviceAdapter.apps.stream().anyMatch(a -> "com.example.fakeapp".equals(a.getPacketname())));
            // the row's "卸载" hands the package to the system uninstaller; once it is gone, returning drops the row
            ForumJobsTest.laidOut(activity.getWindow().getDecorView());
            // Finds the row's title by its exact text; the button is then looked up in the title's
            // parent, so it belongs to that row and not to another one.
            TextView title = BrowseJobsTest.find(activity.deviceAdapter.getView(), TextView.class).stream()
                    .filter(t -> "假应用".contentEquals(t.getText())).findFirst().get();
            TextView uninstall = ((View) title.getParent()).findViewById(R.id.button);
            assertEquals("卸载", uninstall.getText().toString());
            uninstall.performClick();
            // Robolectric starts no real uninstaller; it records the intent, which is read here as
            // the next started activity.
            Intent delete = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_DELETE, delete.getAction());
            assertEquals("package:com.example.fakeapp", delete.getDataString());
            // Removes the package by hand, as the system uninstaller would; the pause and resume
            // that follow are what the test expects to make the list reload.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removePackage("com.example.fakeapp");
            controller.pause().resume();
            AppTestSupport.await(() -> !AppStartTest.hasText(activity.deviceAdapter.getView(), Set.of("假应用")));
            // The adapter's own apps list must have dropped the package too, not only the shown
            // text.
            assertTrue(activity.deviceAdapter.apps.stream().noneMatch(a -> "com.example.fakeapp".equals(a.getPacketname())));
        }
    }

    /**
     * Updates tab: an installed package at version 100 is offered the server's version 210;
     * ignoring stores a LitePal record, and un-ignoring from ignoreAppsActivity deletes it.
     */
    @Test
    public void deviceManagerUpdatesListsANewerServerVersionIgnoresAndUnignoresIt() throws Exception {
        AppTestSupport.server();
        installFake("com.example.notes", "随手记", 100);
        installFake("com.example.fakeapp", "假应用");
        try (ActivityController<deviceManagerActivity> controller = Robolectric.buildActivity(deviceManagerActivity.class).setup()) {
            deviceManagerActivity activity = controller.get();
            // Page 1 holds the AppListFragment that updates() finds.
            activity.binding.viewPager.setCurrentItem(1);
            // updates() is called again in each condition because the fragment may not exist on
            // the first polls.
            AppTestSupport.await(() -> updates(activity) != null && !updates(activity).displayedPackages.isEmpty()
                    && AppStartTest.hasText(updates(activity).getView(), Set.of("随手记")));
            app.download.AppListFragment page = updates(activity);
            // Exactly one row: the package installed at version code 100 has a newer server
            // version, and the second installed package yields no row.
            assertEquals(1, page.displayedPackages.size());
            // the row's "更新" sits beside its title, as a row
            ForumJobsTest.laidOut(activity.getWindow().getDecorView());
            View update = page.getView().findViewById(R.id.button);
            assertEquals("更新", ((TextView) update).getText().toString());
            // The button's top lies above the title's bottom, so the two overlap vertically and
            // sit on one line instead of being stacked.
            assertTrue(update.getTop() < ((View) page.getView().findViewById(R.id.title)).getBottom());
            // The displayed entry carries the server's code 210, against the installed 100.
            assertEquals(210, page.displayedPackages.get(0).getVersionCode());
            // ignoring this version keeps it in LitePal and drops it from the list
            page.getView().findViewById(R.id.button_ignore_this).performClick();
            assertTrue(page.displayedPackages.isEmpty());
            // LitePal compares packetname and versioncode as string arguments; exactly one record
            // means the ignore was stored once, for version 210.
            assertEquals(1, org.litepal.LitePal.where("packetname = ? and versioncode = ?", "com.example.notes", "210")
                    .find(com.elderex.apps.database.ignore_update.class).size());
        }
        // the ignored list shows it again
        try (ActivityController<com.elderex.apps.device.ignoreAppsActivity> ignored =
                     Robolectric.buildActivity(com.elderex.apps.device.ignoreAppsActivity.class).setup()) {
            // The ignored list reads the stored record and shows the app's title again.
            AppTestSupport.await(() -> AppStartTest.hasText(ignored.get().getWindow().getDecorView(), Set.of("随手记")));
            // un-ignoring deletes the record and drops the row
            ignored.get().findViewById(R.id.button_ignore_this).performClick();
            AppTestSupport.await(() -> ignored.get().packages.isEmpty());
            // An empty table shows the record was deleted, not only hidden from the list.
            assertTrue(org.litepal.LitePal.findAll(com.elderex.apps.database.ignore_update.class).isEmpty());
        }
    }

    /**
     * Returns the first AppListFragment held by the fragment manager, or null before the pager has
     * created it; callers poll until it is non-null.
     */
    static app.download.AppListFragment updates(deviceManagerActivity activity) {
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof app.download.AppListFragment) {
                return (app.download.AppListFragment) f;
            }
        }
        return null;
    }

    /**
     * Download from details: progress, completion, server counter, history row, install intent
     * through FileProvider, and opening details again from the finished row.
     */
    @Test
    public void downloadsAnApkFromDetailsWithProgressAndHandsTheFileToTheSystemInstaller() throws Exception {
        com.elderex.server.Server server = AppTestSupport.server();
        // the seeded package's own file, as the server holds it
        byte[] apk = server.state().files.get("/files/com.example.notes-2.1.0.apk");
        ForumJobsTest.login("13800000002", "123456");
        // The server's download counter is read before the click so the increase can be checked.
        // For example, 57 must become 58.
        int count = server.state().apps.get("101").get("downloadNumber").getAsInt();
        android.app.Application app = RuntimeEnvironment.getApplication();
        try (ActivityController<appDetailsActivity> details = Robolectric.buildActivity(appDetailsActivity.class, AppDetailsJobsTest.details("101")).setup()) {
            AppTestSupport.await(() -> "随手记".contentEquals(details.get().binding.likeText.getText()));
            // The details controller is closed right after the click; the toast and the service
            // intent stay recorded and are read afterwards.
            details.get().binding.actionButton.performClick();
        }
        // The toast text combines a fixed prefix with app 101's title.
        assertEquals("开始下载：随手记", ForumJobsTest.toastText());
        // the started command runs in the download service, which fetches the file from the stand-in
        downloadService service = Robolectric.buildService(downloadService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1).get();
        // Both conditions must hold together: the notification reports completion and the server
        // counted exactly one more download.
        AppTestSupport.await(() -> "下载完成".equals(notificationText("101")) && server.state().apps.get("101").get("downloadNumber").getAsInt() == count + 1);
        // The downloader keys the job by the app id "101", not by a package name.
        DownloadInfo info = service.downloadManager.getDownloadById("101");
        assertEquals(DownloadInfo.STATUS_COMPLETED, info.getStatus());
        // The saved file must equal the server's bytes exactly. The broadcast check that follows
        // also requires some "downloadFragment" broadcast with action extra 18 whose "progress"
        // extra equals the full length.
        assertArrayEquals(apk, java.nio.file.Files.readAllBytes(new File(info.getPath()).toPath()));
        // progress went out to the download list, and the name and icon are kept under the id
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "downloadFragment".equals(i.getAction())
                && i.getIntExtra("action", 0) == 18 && "101".equals(i.getStringExtra("id")) && i.getLongExtra("progress", 0) == apk.length));
        com.elderex.apps.database.downloadHistory history = org.litepal.LitePal.where("appid = ?", "101").findFirst(com.elderex.apps.database.downloadHistory.class);
        // The file name is the title, a space, the version name, an underscore, the app id and
        // ".apk": version 2.1.0 of app 101 gives "<title> 2.1.0_101.apk".
        assertEquals("随手记 2.1.0_101.apk", history.getName());
        // The icon stored with the history row must be the server app's icon field, unchanged.
        assertEquals(server.state().apps.get("101").get("icon").getAsString(), history.getIcon());

        // the device manager's download list offers it for install
        grantStorage();
        // grantStorage has just run, as it must before this activity builds its download list.
        try (ActivityController<deviceManagerActivity> controller = Robolectric.buildActivity(deviceManagerActivity.class).setup()) {
            deviceManagerActivity activity = controller.get();
            DownloadFragment list = downloads(activity);
            // Status 4 is what the row holds once the file is complete; the failure test below
            // reads 1 for a failed download.
            AppTestSupport.await(() -> row(list, "101") != null && row(list, "101").status == 4);
            View view = rowView(activity, list, "101");
            // The row's title is the file name without the "_101.apk" suffix.
            assertEquals("随手记 2.1.0", ((TextView) view.findViewById(R.id.title)).getText().toString());
            assertEquals(View.GONE, view.findViewById(R.id.button_cancel).getVisibility());
            // "安装" at the row's end, beside the title that stands beside the icon
            assertEquals("安装", ((TextView) view.findViewById(R.id.button)).getText().toString());
            // Icon, title and button run left to right, each starting at or after the right edge
            // of the one before it.
            assertTrue(view.findViewById(R.id.title).getLeft() >= view.findViewById(R.id.icon).getRight()
                    && view.findViewById(R.id.button).getLeft() >= view.findViewById(R.id.title).getRight());
            view.findViewById(R.id.button).performClick();
            // The install intent is recorded, not run: an ACTION_VIEW with the APK MIME type and a
            // content URI from the app's FileProvider authority.
            Intent install = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertEquals("com.elderex.apps.fileProvider", install.getData().getAuthority());
            assertTrue(install.getData().getPath().endsWith("/随手记 2.1.0_101.apk"));
            // the finished row itself opens the app's details by the id in its file name
            rowView(activity, list, "101").performClick();
            // The click on the row itself, not on its button, opens the details screen.
            Intent open = shadowOf(activity).getNextStartedActivity();
            assertEquals(appDetailsActivity.class.getName(), open.getComponent().getClassName());
            // The appID extra is "101", the part after the underscore in the file name.
            assertEquals("101", open.getStringExtra("appID"));
        }
    }

    /**
     * Failed download: the server has no file at the app's URL, so the download fails. Once the
     * file is added, "继续" resumes it from the list.
     */
    @Test
    public void aDownloadTheServerAnswers404ForShowsItsFailureAndResumesFromTheList() throws Exception {
        com.elderex.server.Server server = AppTestSupport.server();
        // Points app 203 at a path the server has no file for, so the first fetch fails.
        server.state().apps.get("203").addProperty("downloadUrl", "host/files/missing.apk");
        ForumJobsTest.login("13800000002", "123456");
        android.app.Application app = RuntimeEnvironment.getApplication();
        try (ActivityController<appDetailsActivity> details = Robolectric.buildActivity(appDetailsActivity.class, AppDetailsJobsTest.details("203")).setup()) {
            AppTestSupport.await(() -> "象棋大师".contentEquals(details.get().binding.likeText.getText()));
            details.get().binding.actionButton.performClick();
        }
        downloadService service = Robolectric.buildService(downloadService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1).get();
        // The failure shows as the notification's text, and the downloadManager holds STATUS_ERROR
        // for the id.
        AppTestSupport.await(() -> "下载失败".equals(notificationText("203")));
        assertEquals(DownloadInfo.STATUS_ERROR, service.downloadManager.getDownloadById("203").getStatus());

        grantStorage();
        try (ActivityController<deviceManagerActivity> controller = Robolectric.buildActivity(deviceManagerActivity.class).setup()) {
            deviceManagerActivity activity = controller.get();
            DownloadFragment list = downloads(activity);
            AppTestSupport.await(() -> row(list, "203") != null);
            DownloadFragment.DownloadItem failed = row(list, "203");
            // Status 1 is what the list row holds for the failed download.
            assertEquals(1, failed.status);
            View view = rowView(activity, list, "203");
            assertEquals("继续", ((TextView) view.findViewById(R.id.button_cancel)).getText().toString());
            // the title ends before the button that shows, not under it
            assertTrue(view.findViewById(R.id.title).getRight() <= view.findViewById(R.id.button_cancel).getLeft());
            // once the server has the file, "继续" downloads it with progress on the row
            byte[] apk = apkBytes();
            // Serving the file at the downloadUrl's path is what lets the retry succeed.
            server.state().files.put("/files/missing.apk", apk);
            view.findViewById(R.id.button_cancel).performClick();
            // The row view is fetched again after the click, which changes the row to show a
            // progress bar and "取消".
            view = rowView(activity, list, "203");
            assertEquals(View.VISIBLE, view.findViewById(R.id.progressBar).getVisibility());
            assertEquals("取消", ((TextView) view.findViewById(R.id.button_cancel)).getText().toString());
            // failed is the item object from before the retry. Its totalSize and downloadedBytes
            // must reach the file's size, while the list ends up holding a different item with
            // status 4. Progress is written into the old item and the finished state arrives as a
            // new one.
            AppTestSupport.await(() -> failed.totalSize == apk.length && failed.downloadedBytes > 0
                    && row(list, "203") != failed && row(list, "203").status == 4);
            // Once the list row is finished, the notification must already read as complete.
            assertEquals("下载完成", notificationText("203"));
        }
    }

    @Test
    public void withAutoInstallOnTheFinishedFileGoesToTheInstallerThroughTheMainScreen() {
        // another app than the other tests download: the downloader keeps their records
        com.elderex.server.Server server = AppTestSupport.server();
        // App 103's file is put on the server here, under the name its version 5.3.1 uses.
        server.state().files.put("/files/com.example.weather-5.3.1.apk", apkBytes());
        // Sets the autoInstall flag in MMKV's default instance; the finally block removes it so
        // later tests in the same process don't inherit it.
        MMKV.defaultMMKV().encode("autoInstall", true);
        android.app.Application app = RuntimeEnvironment.getApplication();
        // MainActivity is kept running beside the details screen, since the install is expected to
        // be started through it.
        try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
             ActivityController<appDetailsActivity> details = Robolectric.buildActivity(appDetailsActivity.class, AppDetailsJobsTest.details("103")).setup()) {
            AppTestSupport.await(() -> "晴天天气".contentEquals(details.get().binding.likeText.getText()));
            details.get().binding.actionButton.performClick();
            // The service controller is not kept: the test only needs the command to run and the
            // install intent to appear.
            Robolectric.buildService(downloadService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
            // A one-element array lets the lambda keep the intent it polled. Each
            // getNextStartedActivity call removes one recorded intent, so other started activities
            // are skipped until an ACTION_VIEW turns up.
            Intent[] install = new Intent[1];
            AppTestSupport.await(() -> (install[0] = shadowOf(app).getNextStartedActivity()) != null
                    && Intent.ACTION_VIEW.equals(install[0].getAction()));
            assertEquals("application/vnd.android.package-archive", install[0].getType());
            // The path ends with the file name for app 103 at version 5.3.1.
            assertTrue(install[0].getData().getPath().endsWith("/晴天天气 5.3.1_103.apk"));
        } finally {
            MMKV.defaultMMKV().remove("autoInstall");
        }
    }

    /**
     * 300,000 bytes, each (byte)(i * 31). The pattern repeats every 256 bytes: for example, i = 9
     * gives 279, stored as 23.
     */
    static byte[] apkBytes() {
        byte[] apk = new byte[300_000];
        for (int i = 0; i < apk.length; i++) {
            apk[i] = (byte) (i * 31);
        }
        return apk;
    }

    /** All-files access, which the download list asks for before it loads. */
    static void grantStorage() {
        // Repeats the last two steps of installFake: the app's uid maps to its package, and an
        // external "sdcard" directory is registered.
        android.content.Context context = RuntimeEnvironment.getApplication();
        shadowOf(context.getPackageManager()).setPackagesForUid(context.getApplicationInfo().uid, context.getPackageName());
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard");
    }

    /** The text of the download service's notification for one app id. */
    static String notificationText(String id) {
        // Reads the notification with the id downloadService.NOTIFICATION_ID + id.hashCode();
        // "101".hashCode() is 48626, which is added to that constant.
        android.app.NotificationManager manager = (android.app.NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        android.app.Notification n = shadowOf(manager).getNotification(downloadService.NOTIFICATION_ID + id.hashCode());
        // Returns null while no notification has been posted, so await can poll it. A notification
        // without EXTRA_TEXT yields the string "null".
        return n == null ? null : String.valueOf(n.extras.getCharSequence(android.app.Notification.EXTRA_TEXT));
    }

    /**
     * Returns the first DownloadFragment held by the fragment manager, or null if none exists yet.
     */
    static DownloadFragment downloads(deviceManagerActivity activity) {
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DownloadFragment) {
                return (DownloadFragment) f;
            }
        }
        return null;
    }

    static DownloadFragment.DownloadItem row(DownloadFragment list, String id) {
        // Iterates over a copy, so a change to items during the loop cannot throw
        // ConcurrentModificationException. Items are matched by their packageName field against
        // the app id, for example "101".
        for (DownloadFragment.DownloadItem item : new java.util.ArrayList<>(list.items)) {
            if (id.equals(item.packageName)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Lays the window out first, because findViewHolderForAdapterPosition only returns holders
     * that are bound; the row must exist and be bound after this pass.
     */
    static View rowView(deviceManagerActivity activity, DownloadFragment list, String id) {
        ForumJobsTest.laidOut(activity.getWindow().getDecorView());
        androidx.recyclerview.widget.RecyclerView recycler = (androidx.recyclerview.widget.RecyclerView) list.binding.recyclerView;
        return recycler.findViewHolderForAdapterPosition(list.items.indexOf(row(list, id))).itemView;
    }
}
