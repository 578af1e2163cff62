/*
 * Drives the app's upload and review screens against a local test server (AppTestSupport.server())
 * and checks both what the screens show and what the server records. Each test logs in, builds one
 * activity with Robolectric, taps its views, and passes intents and results from one screen to the
 * next by hand, as the system would. AppTestSupport.await polls until a condition holds, because
 * loading, parsing and server calls finish asynchronously. Admin review moves an upload's server
 * status, and uploads are gated by an MD5 check, the form's own checks and an optional cloud-drive
 * step. The static helpers at the end write the packaged APK, build the form intent, open menu
 * entries and find rows and lists in a view tree.
 */
package com.elderex.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.ListView;
import android.widget.TextView;

import com.elderex.apps.admin.appListActivity;
import com.elderex.apps.admin.dealAppActivity;
import com.elderex.apps.browse.filesActivity;
import com.elderex.apps.dialog.MenuDialog;
import com.elderex.apps.entity.ApkInfo;
import com.elderex.apps.entity.packetage;
import com.elderex.apps.post.app.FileShareActivity;
import com.elderex.apps.post.app.detailsActivity;
import com.elderex.apps.post.app.myAppListActivity;
import com.elderex.apps.utils.upload.loginLanzouyunActivity;
import com.elderex.apps.utils.upload.uploadService;
import com.elderex.server.Server;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import app.apk.ApkParser;
import app.ui.helper.ToastUtil;
import picker.ItemSelectDialog;

/**
 * The upload jobs: the file browser that picks an APK, uploading a new version from it (the parsed
 * package, the form's own checks, the stand-in's record), an APK shared from another app, the
 * uploader's own list with each app's review status, and an admin's review (the pending list, then
 * passing or rejecting one), each from the screen the app opens, against the stand-in.
 * src/test/resources/upload/weather.apk is a manifest-only package (com.example.weather 5.4.0,
 * label 晴天天气) made with aapt against the framework resources.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadJobsTest {

    @Test
    public void myAppsShowTheReviewStatusOfEachUpload() {
        AppTestSupport.server();
        ForumJobsTest.login("13800000002", "123456");
        try (ActivityController<myAppListActivity> c = Robolectric.buildActivity(myAppListActivity.class, new Intent()).setup()) {
            myAppListActivity a = c.get();
            // The server's data for this account holds three uploads, so the list is only complete
            // once all three have arrived.
            AppTestSupport.await(() -> a.packets.size() == 3);
            // laidOut lays out the decor view first, so the list has created its row views before
            // they are searched by title.
            View row = rowWithTitle(ForumJobsTest.laidOut(a.getWindow().getDecorView()), "待审应用");
            assertNotNull(row);
            assertEquals("待审核", ((TextView) row.findViewById(R.id.status)).getText().toString());
        }
    }

    @Test
    public void anAdminPassesAPendingUpload() {
        Server server = AppTestSupport.server();
        ForumJobsTest.login("13800000001", "admin123");
        Intent next;
        try (ActivityController<appListActivity> c = Robolectric.buildActivity(appListActivity.class, new Intent()).setup()) {
            appListActivity a = c.get();
            // The admin list shows only pending uploads, and the server's data has exactly one,
            // record 108.
            AppTestSupport.await(() -> a.appList.size() == 1);
            View row = rowWithTitle(ForumJobsTest.laidOut(a.getWindow().getDecorView()), "待审应用");
            assertEquals("待审核", ((TextView) row.findViewById(R.id.status)).getText().toString());
            row.performClick();
            // Tapping a row starts the review screen rather than acting in place, so the started
            // intent is kept and replayed into a new controller below.
            next = shadowOf(a).getNextStartedActivity();
        }
        assertEquals(dealAppActivity.class.getName(), next.getComponent().getClassName());
        try (ActivityController<dealAppActivity> c = Robolectric.buildActivity(dealAppActivity.class, next).setup()) {
            dealAppActivity d = c.get();
            // The condition is always true, so this call does nothing but whatever pending work
            // await runs before it returns.
            AppTestSupport.await(() -> true);
            d.findViewById(R.id.button_pass).performClick();
            // Status 1 is the value a pass writes on the server. The test waits on the server's
            // record rather than the screen, because the request is asynchronous.
            AppTestSupport.await(() -> server.state().apps.get("108").get("status").getAsInt() == 1);
            // the server's answer closes the screen with 已通过
            AppTestSupport.await(d::isFinishing);
            assertEquals("已通过", ForumJobsTest.toastText());
        }
        // Logging back in as the uploader shows that the same record now reads as listed on the
        // uploader's own list.
        ForumJobsTest.login("13800000002", "123456");
        try (ActivityController<myAppListActivity> c = Robolectric.buildActivity(myAppListActivity.class, new Intent()).setup()) {
            myAppListActivity a = c.get();
            AppTestSupport.await(() -> a.packets.size() == 3);
            View row = rowWithTitle(ForumJobsTest.laidOut(a.getWindow().getDecorView()), "待审应用");
            assertEquals("已收录", ((TextView) row.findViewById(R.id.status)).getText().toString());
        }
    }

    @Test
    public void anAdminPassesAllPendingUploadsAndASecondTapOnTheEmptyListDoesNothing() {
        Server server = AppTestSupport.server();
        ForumJobsTest.login("13800000001", "admin123");
        try (ActivityController<appListActivity> c = Robolectric.buildActivity(appListActivity.class, new Intent()).setup()) {
            appListActivity a = c.get();
            AppTestSupport.await(() -> a.appList.size() == 1);
            // The floating button passes every entry of the list at once. Its toast appears at
            // once, before the server has answered.
            a.findViewById(R.id.fab).performClick();
            assertEquals("已全部通过", ForumJobsTest.toastText());
            // A successful pass-all leaves 108 at status 1 and empties the admin list.
            AppTestSupport.await(() -> server.state().apps.get("108").get("status").getAsInt() == 1);
            // the list is now empty; tapping again is harmless
            a.findViewById(R.id.fab).performClick();
            // With nothing left to pass, the second tap must not throw or send anything, and the
            // list stays empty.
            assertTrue(a.appList.isEmpty());
        }
        // a pass the server never gets is reported as failed, and the list offers to load again
        synchronized (server.state()) {
            // Putting 108 back to 3 makes it pending again, so the next admin list loads one entry
            // (checked just below).
            server.state().apps.get("108").addProperty("status", 3);
        }
        try (ActivityController<appListActivity> c = Robolectric.buildActivity(appListActivity.class, new Intent()).setup()) {
            appListActivity a = c.get();
            AppTestSupport.await(() -> a.appList.size() == 1);
            // Stopping the server after the list has loaded makes the pass request itself fail,
            // which is the case under test.
            server.stop();
            a.findViewById(R.id.fab).performClick();
            AppTestSupport.await(() -> "通过失败".equals(ForumJobsTest.toastText()));
            // A failed pass shows the error layout, from which the list can be loaded again.
            AppTestSupport.await(() -> a.findViewById(R.id.layout_error).isShown());
        }
    }

    @Test
    public void anAdminRejectsAPendingUploadWithAReason() {
        Server server = AppTestSupport.server();
        ForumJobsTest.login("13800000001", "admin123");
        // pendingUpload opens and closes an admin list to get the entry exactly as that list would
        // pass it on in the intent extra.
        Intent intent = new Intent().putExtra("packetage", pendingUpload());
        try (ActivityController<dealAppActivity> c = Robolectric.buildActivity(dealAppActivity.class, intent).setup()) {
            dealAppActivity d = c.get();
            // Rejecting first asks for a reason in an item-select dialog. The server is not
            // touched until one is picked.
            d.findViewById(R.id.button_failed).performClick();
            AppTestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof ItemSelectDialog);
            ListView reasons = listIn(ShadowDialog.getLatestDialog().getWindow().getDecorView());
            // Picks the fourth reason (position 3). Status 2 on the server is the value a
            // rejection writes.
            reasons.performItemClick(null, 3, 3);
            AppTestSupport.await(() -> server.state().apps.get("108").get("status").getAsInt() == 2);
        }
    }

    @Test
    public void theFileBrowserListsFoldersThenApksAndHandsBackThePickedOne() throws Exception {
        // Everything is written under Robolectric's external storage root, which the browser opens
        // first.
        File root = Environment.getExternalStorageDirectory();
        File apk = weatherApk(new File(root, "Download/weather.apk"));
        weatherApk(new File(root, "top.apk"));
        // A plain text file sits beside the APKs, so the listing can be shown to leave it out.
        new File(root, "notes.txt").createNewFile();
        try (ActivityController<filesActivity> c = Robolectric.buildActivity(filesActivity.class, new Intent()).setup()) {
            filesActivity a = c.get();
            // The listing is complete when it has the Download folder and top.apk (two entries)
            // and the path bar has been built.
            AppTestSupport.await(() -> a.files.size() == 2 && !a.pathItems.isEmpty());
            // Folders first, then APKs; other files are not listed
            assertEquals("Download", a.files.get(0).name);
            assertTrue(a.files.get(0).isDirectory);
            assertEquals("top.apk", a.files.get(1).name);
            rowWithTitle(ForumJobsTest.laidOut(a.getWindow().getDecorView()), "Download").performClick();
            // Inside Download only weather.apk is listed, and the path bar's last item names the
            // folder just entered.
            AppTestSupport.await(() -> a.files.size() == 1 && "Download".equals(a.pathItems.get(a.pathItems.size() - 1).name));
            // Back climbs to the storage root, and from the root it leaves the browser
            a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            // One Back press returns to the root's two entries, and currentPath equals the root's
            // absolute path.
            AppTestSupport.await(() -> a.files.size() == 2 && a.currentPath.equals(root.getAbsolutePath()));
            rowWithTitle(ForumJobsTest.laidOut(a.getWindow().getDecorView()), "Download").performClick();
            AppTestSupport.await(() -> a.files.size() == 1 && "Download".equals(a.pathItems.get(a.pathItems.size() - 1).name));
            // Picking an APK ends the browser at once, with RESULT_OK and the file's absolute path
            // in the "path" extra.
            rowWithTitle(ForumJobsTest.laidOut(a.getWindow().getDecorView()), "weather.apk").performClick();
            assertTrue(a.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
            assertEquals(apk.getAbsolutePath(), shadowOf(a).getResultIntent().getStringExtra("path"));
        }
        // A fresh browser starts at the root, so a single Back press finishes it instead of
        // climbing.
        try (ActivityController<filesActivity> c = Robolectric.buildActivity(filesActivity.class, new Intent()).setup()) {
            c.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            assertTrue(c.get().isFinishing());
        }
    }

    @Test
    public void aNewVersionPickedFromStorageIsCheckedFilledAndUploadedForReview() throws Exception {
        Server server = AppTestSupport.server();
        ForumJobsTest.login("13800000002", "123456");
        File apk = weatherApk(new File(Environment.getExternalStorageDirectory(), "weather.apk"));
        // The upload flow checks all-files access before it offers the file browser, so that
        // access is granted first.
        allFilesAccess();
        // The earlier version's record needs screenshots, because the form copies them from it
        // (checked by the group await below).
        threeScreenshots(server);
        try (ActivityController<myAppListActivity> c = Robolectric.buildActivity(myAppListActivity.class, new Intent()).setup()) {
            myAppListActivity list = c.get();
            AppTestSupport.await(() -> list.packets.size() == 3);
            list.findViewById(R.id.fab).performClick();
            // Entry 0 of the upload menu picks a file from storage. It starts filesActivity for a
            // result, which is answered by hand just below.
            menuItem(0);
            ShadowActivity.IntentForResult pick = shadowOf(list).getNextStartedActivityForResult();
            assertEquals(filesActivity.class.getName(), pick.intent.getComponent().getClassName());
            shadowOf(list).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("path", apk.getAbsolutePath()));
            // The MD5 check passes (no such package file yet), the APK is parsed and the form opens
            AppTestSupport.await(() -> shadowOf(list).peekNextStartedActivityForResult() != null);
            // The form is started for a result too, so its result can later be handed back to this
            // list by hand.
            ShadowActivity.IntentForResult form = shadowOf(list).getNextStartedActivityForResult();
            ApkInfo info = (ApkInfo) form.intent.getSerializableExtra("apkInfo");
            assertEquals("com.example.weather", info.getPackageName());
            try (ActivityController<detailsActivity> d = Robolectric.buildActivity(detailsActivity.class, form.intent).setup()) {
                detailsActivity details = d.get();
                assertEquals("晴天天气", ((TextView) details.findViewById(R.id.title)).getText().toString());
                // The version line shows the version name with the version code in parentheses:
                // 5.4.0 and 540.
                assertEquals("5.4.0(540)", ((TextView) details.findViewById(R.id.charge)).getText().toString());
                // The earlier version's record fills the form (category, introduction, screenshots)
                ForumJobsTest.laidOut(details.getWindow().getDecorView());
                // The fragment fills its screenshot adapter and group from the server record only
                // after layout, so the test waits for both.
                AppTestSupport.await(() -> details.baseFragment.shortcutsAdapter != null && !details.baseFragment.group.isEmpty());
                // the store card is an admin's
                assertTrue(!((View) details.baseFragment.viewBinding.titleView).isShown());
                // The package goes to a cloud-drive address typed in
                details.findViewById(R.id.fab).performClick();
                // Entry 2 asks for a download address typed into a dialog, instead of uploading
                // the file anywhere.
                menuItem(2);
                androidx.appcompat.app.AlertDialog cloud = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
                ((TextView) cloud.findViewById(R.id.url)).setText("https://www.lanzoux.com/iweather540");
                cloud.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
                // The submit button stops at each unmet check in turn: first the details check,
                // then the channel. Each tap shows only the first failure.
                details.findViewById(R.id.fab).performClick();
                assertEquals("请先检查详细信息", ForumJobsTest.toastText());
                details.findViewById(R.id.fab).performClick();
                assertEquals("请先选择应用渠道", ForumJobsTest.toastText());
                ((View) details.baseFragment.viewBinding.changesText).performClick();
                AppTestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof ItemSelectDialog);
                // Choosing the first channel in the item-select dialog clears the last check, so
                // the next tap submits.
                listIn(ShadowDialog.getLatestDialog().getWindow().getDecorView()).performItemClick(null, 0, 0);
                details.findViewById(R.id.fab).performClick();
                // The submit is asynchronous. The new record is found on the server by its version
                // name, since its id is not known ahead.
                AppTestSupport.await(() -> server.state().apps.values().stream().anyMatch(a -> "5.4.0".equals(a.get("versionName").getAsString())));
                AppTestSupport.await(() -> details.isFinishing());
                // Robolectric does not deliver the form's result to the list by itself. Handing it
                // over is what makes the list reload.
                shadowOf(list).receiveResult(form.intent, shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
            }
            com.google.gson.JsonObject upload = server.state().apps.values().stream().filter(a -> "5.4.0".equals(a.get("versionName").getAsString())).findFirst().get();
            assertEquals("com.example.weather", upload.get("packageName").getAsString());
            // The record's MD5 must equal the file's own, computed by the same helper the app
            // uses.
            assertEquals(ToastUtil.fileMd5(apk.getPath()), upload.get("md5").getAsString());
            assertEquals("https://www.lanzoux.com/iweather540", upload.get("downloadUrl").getAsString());
            AppTestSupport.await(() -> list.packets.size() == 4);
            // After the reload there are four uploads, and the new one comes first.
            assertEquals("5.4.0", list.packets.get(0).getVersionName());
            View row = rowWithTitle(ForumJobsTest.laidOut(list.getWindow().getDecorView()), "晴天天气");
            assertEquals("待审核", ((TextView) row.findViewById(R.id.status)).getText().toString());
        }
    }

    @Test
    public void anAdminsStoreCardFillsTheFormFromTheStorePagesOfTheHeldPackage() throws Exception {
        Server server = AppTestSupport.server();
        ForumJobsTest.login("13800000001", "admin123");
        threeScreenshots(server);
        // the stand-in holds the package at the version being uploaded
        com.google.gson.JsonObject held = server.state().apps.get("103");
        held.addProperty("versionName", "5.4.0");
        held.addProperty("updateContent", "新增空气质量\n修复已知问题");
        File apk = weatherApk(new File(Environment.getExternalStorageDirectory(), "weather.apk"));
        // uploadForm builds the intent that the MD5 check would have opened, so the form starts
        // without going through the list and browser.
        try (ActivityController<detailsActivity> d = Robolectric.buildActivity(detailsActivity.class, uploadForm(apk)).setup()) {
            com.elderex.apps.post.app.baseInfoFragment form = d.get().baseFragment;
            ForumJobsTest.laidOut(d.get().getWindow().getDecorView());
            // the held record fills the form, and the store pages give its release notes
            AppTestSupport.await(() -> "新增空气质量\n修复已知问题".equals(text(form.formViews.input)));
            View card = (View) form.viewBinding.titleView;
            // The card is shown here because the user is an admin. The uploader's form in the
            // earlier test hides it.
            assertTrue(card.isShown());
            // Emptying the three fields shows that the card fills them again, rather than them
            // keeping their values from the first fill.
            for (Object field : new Object[]{form.formViews.input, form.formViews.introduceInput, form.formViews.authorInput}) {
                ((TextView) field).setText("");
            }
            card.performClick();
            // The card's fill is complete once three screenshot items have pictures and the
            // release notes are back.
            AppTestSupport.await(() -> form.shortcutsAdapter.items.stream().filter(com.elderex.apps.entity.picture::hasPic).count() == 3
                    && !text(form.formViews.input).isEmpty());
            // Screenshot URLs are resolved against the server, so only the path suffix is checked.
            assertTrue(form.shortcutsAdapter.items.get(0).getUrl().endsWith("/img/shot/w1.png"));
            assertEquals(held.get("introduce").getAsString(), text(form.formViews.introduceInput));
            assertEquals(held.get("author").getAsString(), text(form.formViews.authorInput));
            assertEquals("新增空气质量\n修复已知问题", text(form.formViews.input));
        }
    }

    private static String text(Object view) {
        // Runs the main looper's pending tasks, so text set by posted work is in the view before
        // it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return ((TextView) view).getText().toString();
    }

    @Test
    public void aPackageFileAlreadyListedIsRefusedByTheMd5Check() throws Exception {
        Server server = AppTestSupport.server();
        ForumJobsTest.login("13800000002", "123456");
        File apk = weatherApk(new File(Environment.getExternalStorageDirectory(), "weather.apk"));
        // Giving record 103 this file's MD5 makes the package count as already listed when the
        // check runs.
        server.state().apps.get("103").addProperty("md5", ToastUtil.fileMd5(apk.getPath()));
        allFilesAccess();
        try (ActivityController<myAppListActivity> c = Robolectric.buildActivity(myAppListActivity.class, new Intent()).setup()) {
            myAppListActivity list = c.get();
            list.findViewById(R.id.fab).performClick();
            menuItem(0);
            ShadowActivity.IntentForResult pick = shadowOf(list).getNextStartedActivityForResult();
            shadowOf(list).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("path", apk.getAbsolutePath()));
            // The refusal appears as a dialog, not as a toast.
            AppTestSupport.await(() -> "已收录该应用，请上传别的包体吧！".equals(ForumJobsTest.dialogMessage()));
            // No form may be started after the refusal. A null here shows that nothing was queued.
            assertEquals(null, shadowOf(list).getNextStartedActivityForResult());
        }
    }

    @Test
    public void uploadingToTheCloudDriveAsksForItsLoginWhichKeepsTheCookieAndMakesTheUploadFolder() throws Exception {
        Server server = AppTestSupport.server();
        ForumJobsTest.login("13800000002", "123456");
        File apk = weatherApk(new File(Environment.getExternalStorageDirectory(), "weather.apk"));
        Intent login;
        try (ActivityController<detailsActivity> d = Robolectric.buildActivity(detailsActivity.class, uploadForm(apk)).setup()) {
            detailsActivity details = d.get();
            details.findViewById(R.id.fab).performClick();
            // Entry 0 of the form's menu uploads to the cloud drive. With no drive cookie saved,
            // it asks for the drive's login first.
            menuItem(0);
            AppTestSupport.await(() -> "请先登录蓝奏云网盘".equals(ForumJobsTest.dialogMessage()));
            // The neutral button opens the drive's login screen and finishes the form.
            ForumJobsTest.clickDialog(android.content.DialogInterface.BUTTON_NEUTRAL);
            login = shadowOf(details).getNextStartedActivity();
            assertTrue(details.isFinishing());
        }
        assertEquals(loginLanzouyunActivity.class.getName(), login.getComponent().getClassName());
        try (ActivityController<loginLanzouyunActivity> c = Robolectric.buildActivity(loginLanzouyunActivity.class, login).setup()) {
            loginLanzouyunActivity a = c.get();
            // The drive's login page sets its cookies, then finishes loading
            CookieManager.getInstance().setCookie(loginLanzouyunActivity.LOGIN_URL, "ylogin=20002");
            CookieManager.getInstance().setCookie(loginLanzouyunActivity.LOGIN_URL, "phpdisk_info=k7x2");
            // The WebView does not load the page here, so the client's onPageFinished is called
            // directly, as after a successful login.
            shadowOf(a.webView).getWebViewClient().onPageFinished(a.webView, loginLanzouyunActivity.LOGIN_URL);
            // Finishing alone is not enough. The activity also stores the new upload folder's id
            // in MMKV, which the drive call creates.
            AppTestSupport.await(() -> a.isFinishing() && MMKV.defaultMMKV().containsKey("lanzouyun_folder_id"));
            assertEquals("登录成功", ForumJobsTest.toastText());
        }
        String cookie = MMKV.defaultMMKV().decodeString("cookie_lanzouyun");
        assertTrue(cookie.contains("ylogin=20002"));
        // The cookie is saved both locally in MMKV and on the server under the logged-in user's
        // record, 10002.
        assertEquals(cookie, server.state().users.get("10002").get("cookie_lanzouyun").getAsString());
        com.google.gson.JsonObject folder = server.state().driveFolders.get(MMKV.defaultMMKV().decodeString("lanzouyun_folder_id"));
        assertEquals("应用乐园", folder.get("name").getAsString());
        // The folder's owner is the value of the ylogin cookie, 20002.
        assertEquals("20002", folder.get("account").getAsString());
    }

    @Test
    public void choosingThe123CloudDriveWithoutItsAppInstalledSaysSo() throws Exception {
        AppTestSupport.server();
        ForumJobsTest.login("13800000002", "123456");
        File apk = weatherApk(new File(Environment.getExternalStorageDirectory(), "weather.apk"));
        try (ActivityController<detailsActivity> d = Robolectric.buildActivity(detailsActivity.class, uploadForm(apk)).setup()) {
            detailsActivity details = d.get();
            // no app answers the 123 cloud drive's package, as on a phone without it
            shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).checkActivities(true);
            details.findViewById(R.id.fab).performClick();
            // Entry 1 of the menu is the 123 cloud drive. Its missing app is reported in a dialog
            // message.
            menuItem(1);
            AppTestSupport.await(() -> ForumJobsTest.dialogMessage() != null && ForumJobsTest.dialogMessage().contains("未安装123网盘"));
        }
    }

    @Test
    public void anApkUploadedToTheCloudDriveIsSubmittedWithItsShareLink() throws Exception {
        Server server = AppTestSupport.server();
        ForumJobsTest.login("13800000002", "123456");
        threeScreenshots(server);
        // Logged in to the drive, as its login screen leaves it (see the test above)
        MMKV.defaultMMKV().encode("cookie_lanzouyun", "ylogin=20002; phpdisk_info=k7x2");
        // The permission is granted before the upload starts its service.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
        File apk = weatherApk(new File(Environment.getExternalStorageDirectory(), "weather.apk"));
        try (ActivityController<detailsActivity> d = Robolectric.buildActivity(detailsActivity.class, uploadForm(apk)).setup()) {
            detailsActivity details = d.get();
            ForumJobsTest.laidOut(details.getWindow().getDecorView());
            // The screenshots and group from record 103 must be loaded before the channel is
            // picked, as in the storage upload test.
            AppTestSupport.await(() -> details.baseFragment.shortcutsAdapter != null && !details.baseFragment.group.isEmpty());
            ((View) details.baseFragment.viewBinding.changesText).performClick();
            AppTestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof ItemSelectDialog);
            listIn(ShadowDialog.getLatestDialog().getWindow().getDecorView()).performItemClick(null, 0, 0);
            details.findViewById(R.id.fab).performClick();
            menuItem(0);
            // Robolectric only records a started service. Here it is created and given its start
            // command by hand, using the recorded intent.
            Intent start = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedService();
            assertEquals(uploadService.class.getName(), start.getComponent().getClassName());
            Robolectric.buildService(uploadService.class, start).create().startCommand(0, 1);
            AppTestSupport.await(() -> "已经上传至您的蓝奏云网盘，请继续分享吧！".equals(ForumJobsTest.dialogMessage()));
            com.google.gson.JsonObject stored = server.state().driveFiles.values().iterator().next();
            // The stored name joins the app label and the version name with an underscore, under
            // the .rar extension the service gives it.
            assertEquals("晴天天气_5.4.0.rar", stored.get("name_all").getAsString());
            // The form's download URL is built from the drive's address prefix and the stored
            // file's f_id.
            assertEquals("https://pc.woozooo.com/files/drive/" + stored.get("f_id").getAsString(), details.packageInfo.getDownloadURL());
            // "提交应用": the form's own checks, then the submit
            ForumJobsTest.clickDialog(android.content.DialogInterface.BUTTON_POSITIVE);
            assertEquals("请先检查详细信息", ForumJobsTest.toastText());
            details.findViewById(R.id.fab).performClick();
            AppTestSupport.await(() -> details.isFinishing());
        }
        com.google.gson.JsonObject upload = server.state().apps.values().stream().filter(a -> "5.4.0".equals(a.get("versionName").getAsString())).findFirst().get();
        com.google.gson.JsonObject stored = server.state().driveFiles.values().iterator().next();
        assertEquals("https://pc.woozooo.com/files/drive/" + stored.get("f_id").getAsString(), upload.get("downloadUrl").getAsString());
        // The drive's share password goes along with the submitted record.
        assertEquals(stored.get("pwd").getAsString(), upload.get("password").getAsString());
        // The share link serves the uploaded package back
        try (InputStream in = new java.net.URL(upload.get("downloadUrl").getAsString()).openStream()) {
            // Downloading from the submitted link returns the exact bytes of the uploaded file.
            org.junit.Assert.assertArrayEquals(Files.readAllBytes(apk.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void anExpiredCloudDriveLoginFailsTheUpload() throws Exception {
        AppTestSupport.server();
        ForumJobsTest.login("13800000002", "123456");
        // This cookie has no ylogin entry. The upload counts it as a lapsed login and fails on the
        // drive's side.
        MMKV.defaultMMKV().encode("cookie_lanzouyun", "phpdisk_info=k7x2");
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
        File apk = weatherApk(new File(Environment.getExternalStorageDirectory(), "weather.apk"));
        try (ActivityController<detailsActivity> d = Robolectric.buildActivity(detailsActivity.class, uploadForm(apk)).setup()) {
            detailsActivity details = d.get();
            details.findViewById(R.id.fab).performClick();
            menuItem(0);
            Intent start = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedService();
            Robolectric.buildService(uploadService.class, start).create().startCommand(0, 1);
            AppTestSupport.await(() -> "蓝奏云上传失败，请重试".equals(ForumJobsTest.dialogMessage()));
            // A failed drive upload must not leave a cloud download address on the form's package
            // info.
            assertTrue(!details.packageInfo.hasCloudDownload());
        }
    }

    @Test
    public void anApkSharedFromAnotherAppOpensTheUploadFormUnlessItIsListed() throws Exception {
        Server server = AppTestSupport.server();
        ForumJobsTest.login("13800000002", "123456");
        File apk = weatherApk(new File(Environment.getExternalStorageDirectory(), "Download/weather.apk"));
        Intent send = new Intent(Intent.ACTION_SEND).setType("application/vnd.android.package-archive")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(apk));
        try (ActivityController<FileShareActivity> c = Robolectric.buildActivity(FileShareActivity.class, send).setup()) {
            FileShareActivity a = c.get();
            // FileShareActivity runs the same MD5 check and parse asynchronously before it opens
            // the form for a result.
            AppTestSupport.await(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
            ShadowActivity.IntentForResult form = shadowOf(a).getNextStartedActivityForResult();
            assertEquals(detailsActivity.class.getName(), form.intent.getComponent().getClassName());
            ApkInfo info = (ApkInfo) form.intent.getSerializableExtra("apkInfo");
            assertEquals("com.example.weather", info.getPackageName());
            assertEquals(ToastUtil.fileMd5(apk.getPath()), info.getMd5());
            // Answering RESULT_OK, as a completed form would, makes the share screen toast and
            // finish.
            shadowOf(a).receiveResult(form.intent, Activity.RESULT_OK, new Intent());
            assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
            assertTrue(a.isFinishing());
        }
        // The same package file once listed is refused
        server.state().apps.get("103").addProperty("md5", ToastUtil.fileMd5(apk.getPath()));
        try (ActivityController<FileShareActivity> c = Robolectric.buildActivity(FileShareActivity.class, send).setup()) {
            FileShareActivity a = c.get();
            // When the file is listed, the share screen toasts and finishes at once, and no form
            // is started.
            AppTestSupport.await(a::isFinishing);
            assertEquals("该应用已经上传了", ForumJobsTest.toastText());
            assertEquals(null, shadowOf(a).getNextStartedActivityForResult());
        }
    }

    /** The earlier version's record (103), with the three screenshots its own upload needed. */
    static void threeScreenshots(Server server) {
        // The screenshots are stored as a JSON string holding an array of three objects with a url
        // each, not as a JSON array.
        server.state().apps.get("103").addProperty("shortcuts",
                "[{\"url\": \"host/shot/w1.png\"}, {\"url\": \"host/shot/w2.png\"}, {\"url\": \"host/shot/w3.png\"}]");
    }

    /** The upload form as the MD5 check opens it for a package file: its parsed data, MD5 and path. */
    static Intent uploadForm(File apk) {
        android.app.Application context = org.robolectric.RuntimeEnvironment.getApplication();
        // Parses the APK with the app's own parser, then adds the MD5 and path that the MD5 check
        // would attach before opening the form.
        ApkInfo info = ApkParser.parse(context, apk.getPath());
        info.setMd5(ToastUtil.fileMd5(apk.getPath()));
        info.setApkPath(apk.getPath());
        // "isLocal" marks the package as a file on the device, and "path" repeats the file
        // location outside the ApkInfo.
        return new Intent(context, detailsActivity.class).putExtra("path", apk.getPath()).putExtra("isLocal", true).putExtra("apkInfo", info);
    }

    /** All-files access granted, as its settings page leaves it (its app op; the check reads the first storage volume). */
    static void allFilesAccess() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // Adds an external storage directory, so the access check has a storage volume to read.
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("emulated");
        // Sets the manage-external-storage app op to allowed for this app's uid and package, as
        // granting all-files access in settings would.
        shadowOf(app.getSystemService(android.app.AppOpsManager.class)).setMode(android.app.AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                android.os.Process.myUid(), app.getPackageName(), android.app.AppOpsManager.MODE_ALLOWED);
    }

    /** Clicks an entry of the menu dialog now showing. */
    static void menuItem(int position) {
        // Waits until a MenuDialog is both the latest dialog and showing, since menus open after
        // the tap that asks for them.
        AppTestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof MenuDialog && ShadowDialog.getLatestDialog().isShowing());
        MenuDialog menu = (MenuDialog) ShadowDialog.getLatestDialog();
        // The recycler view creates view holders only during layout. Without this,
        // findViewHolderForAdapterPosition would return null.
        ForumJobsTest.laidOut(menu.getWindow().getDecorView());
        menu.binding.recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The condition is always true. It is there only for whatever await does before returning
        // after the click.
        AppTestSupport.await(() -> true);
    }

    /** The test APK written to the given place. */
    static File weatherApk(File to) throws IOException {
        // Creates missing folders (such as Download) so that the copy has somewhere to land.
        to.getParentFile().mkdirs();
        try (InputStream in = UploadJobsTest.class.getResourceAsStream("/upload/weather.apk")) {
            // REPLACE_EXISTING lets several tests write the same path without the copy failing.
            Files.copy(in, to.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return to;
    }

    /** The pending upload as the admin list hands it on: the list's own entry for it. */
    static packetage pendingUpload() {
        // The admin list needs a logged-in admin and a running server. Try-with-resources closes
        // the activity after the entry is returned.
        try (ActivityController<appListActivity> c = Robolectric.buildActivity(appListActivity.class, new Intent()).setup()) {
            appListActivity a = c.get();
            AppTestSupport.await(() -> a.appList.size() == 1);
            return a.appList.get(0);
        }
    }

    /**
     * Searches depth-first and returns the first ListView found, or null if the tree has none.
     */
    static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = listIn(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list row whose title view shows the given text. */
    static View rowWithTitle(View view, String title) {
        // A match needs the title id, a TextView and exactly equal text. The parent is returned,
        // so the title must sit directly in its row.
        if (view.getId() == R.id.title && view instanceof TextView && title.equals(((TextView) view).getText().toString())) {
            return (View) view.getParent();
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = rowWithTitle(group.getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        // Returns null when no row matches. Callers that click or read the result then fail with a
        // NullPointerException rather than a clear assertion.
        return null;
    }
}
