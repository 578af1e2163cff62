/*
 * Robolectric tests that drive appDetailsActivity and the screens it opens, checking both the
 * views and what reaches server.state(). A test first obtains the server, then logs in with
 * ForumJobsTest.login where the signed-in user matters, and builds activities from Intents. Loads
 * are asynchronous, so each step waits with AppTestSupport.await for a visible result before
 * clicking further. An opened screen is not run for the test: the Intent is taken from the
 * activity's shadow, checked, and built as a new controller, or answered with receiveResult. The
 * helpers at the end walk view trees, find a shown dialog by its title, and force a fixed-size
 * layout so RecyclerView holders exist.
 */
package com.elderex.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.apps.apps.analysis.analysisActivity;
import com.elderex.apps.apps.appDetailsActivity;
import com.elderex.apps.apps.appVersionActivity;
import com.elderex.apps.apps.companyAppsActivity;
import com.elderex.apps.apps.appVersionSelectActivity;
import com.elderex.apps.apps.infoActivity;
import com.elderex.apps.apps.infoList.infoListActivity;
import com.elderex.apps.apps.rateListActivity;
import com.elderex.apps.dialog.AppListHolder;
import com.elderex.apps.dialog.CoinDialog;
import com.elderex.apps.dialog.MenuDialog;
import com.elderex.apps.dialog.SearchResultDialog;
import com.elderex.apps.entity.ApkInfo;
import com.elderex.apps.entity.packetage;
import com.elderex.apps.post.app.permissionActivity;
import com.elderex.apps.post.forum.appVersionChooseActivity;
import com.elderex.apps.post.rate.postRateActivity;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.elderex.server.Server;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.apk.ApkParser;
import app.fragments.LibBrowseFragment;
import app.session.UserSession;

/**
 * The app details jobs: the details page, versions and channels, ratings, analysis charts and the
 * APK contents, each started the way the app starts it, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AppDetailsJobsTest {

    @Test
    public void detailsShowTheAppAndItsCommentsAndCollectReachesTheServer() {
        Server server = AppTestSupport.server();
        // This account is the user with id 10002, as the keys checked below ("10002|p6",
        // "10002|com.example.notes") show.
        ForumJobsTest.login("13800000002", "123456");
        // setup() runs the activity through create, start and resume before the test reads it.
        try (ActivityController<appDetailsActivity> controller = Robolectric.buildActivity(appDetailsActivity.class, details("101")).setup()) {
            appDetailsActivity activity = controller.get();
            // likeText showing the app name is the sign that the details request has finished and
            // filled the page.
            AppTestSupport.await(() -> "随手记".contentEquals(activity.binding.likeText.getText()));
            assertEquals("2.1.0", activity.binding.statusText.getText().toString());
            assertEquals("随手记：一款好用的效率应用。", activity.binding.label2Text.getText().toString());
            // The developer label opens the author's apps for that author
            activity.binding.tagText.performClick();
            // The Intent is only recorded by the shadow and the company screen is never started.
            // The test checks the target class and the author extra.
            Intent company = shadowOf(activity).getNextStartedActivity();
            assertEquals(companyAppsActivity.class.getName(), company.getComponent().getClassName());
            assertEquals("老王工作室", company.getStringExtra("author"));
            // The signed-in user's own rating is the top card; the other rating is in the list
            AppTestSupport.await(() -> activity.commentAdapter != null);
            assertEquals("界面简洁，记录很方便，推荐！", activity.binding.dateText.getText().toString());
            // Only one row is expected because the user's own rating goes to the top card
            // (dateText) and not to the list.
            assertEquals(1, activity.commentAdapter.getItemCount());
            RecyclerView list = activity.binding.commentList;
            // findViewHolderForAdapterPosition returns null until the list is measured and laid
            // out, so layout is forced first.
            layout(activity);
            appDetailsActivity.CommentAdapter.CommentHolder holder =
                    (appDetailsActivity.CommentAdapter.CommentHolder) list.findViewHolderForAdapterPosition(0);
            assertEquals("偶尔会闪退，希望修复", ((TextView) holder.binding.icon3).getText().toString());
            ((View) holder.binding.icon2).performClick();
            // The server records likes as "userId|postId", so the user 10002 liking post p6 shows
            // up as "10002|p6".
            AppTestSupport.await(() -> server.state().postLikes.contains("10002|p6"));

            // performIdentifierAction fires the favor item the way a tap on the menu item would.
            activity.binding.toolbar.getMenu().performIdentifierAction(R.id.favor, 0);
            AppTestSupport.await(() -> server.state().appCollects.contains("10002|com.example.notes"));
            assertTrue(activity.isFavorite);
            // For this account the ban item stays hidden; the admin test below expects it shown.
            assertFalse(activity.binding.toolbar.getMenu().findItem(R.id.ban).isVisible());
        }
    }

    @Test
    public void withDirectDownloadOffTheButtonListsTheResourcesSharedForTheApp() {
        Server server = AppTestSupport.server();
        // This setting changes what the action button does. It is removed in finally so that later
        // tests see the default again.
        MMKV.defaultMMKV().encode("direct_download", false);
        try (ActivityController<appDetailsActivity> controller = Robolectric.buildActivity(appDetailsActivity.class, details("104")).setup()) {
            appDetailsActivity activity = controller.get();
            AppTestSupport.await(() -> "墨香阅读".contentEquals(activity.binding.likeText.getText()));
            activity.binding.actionButton.performClick();
            // The wait needs both conditions: the sheet can show before its list has loaded, so
            // the dialog type alone would be too early.
            AppTestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof AppListHolder
                    && ((AppListHolder) ShadowDialog.getLatestDialog()).posts.size() == 1);
            AppListHolder sheet = (AppListHolder) ShadowDialog.getLatestDialog();
            assertEquals("p7", sheet.posts.get(0).getPostId());
            assertEquals("墨香阅读 3.8.0 安装包", sheet.posts.get(0).getFileInfo().getIntroduce());
        } finally {
            MMKV.defaultMMKV().remove("direct_download");
        }
    }

    @Test
    public void tippingAnAppGivesItsUploaderACoin() {
        Server server = AppTestSupport.server();
        ForumJobsTest.login("13800000002", "123456");
        // Both coin balances are read before tipping, so the asserts after the block can check a
        // change of exactly one coin each.
        int giver = server.state().users.get("10002").get("coinNumber").getAsInt();
        int uploader = server.state().users.get("10004").get("coinNumber").getAsInt();
        try (ActivityController<appDetailsActivity> controller = Robolectric.buildActivity(appDetailsActivity.class, details("101")).setup()) {
            appDetailsActivity activity = controller.get();
            AppTestSupport.await(() -> "随手记".contentEquals(activity.binding.likeText.getText()));
            activity.binding.avatarImage.performClick();
            AppTestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof MenuDialog);
            MenuDialog menu = (MenuDialog) ShadowDialog.getLatestDialog();
            // The dialog's window is laid out by hand so that its menu list has a holder at
            // position 0 to click.
            layoutView(menu.getWindow().getDecorView());
            // Position 0 of this menu is the tipping entry, which opens the CoinDialog.
            menu.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
            AppTestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof CoinDialog);
            // the sheet's 投币 button (its title reads 应用投币)
            button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "投币").performClick();
            AppTestSupport.await(() -> "投币成功".equals(ForumJobsTest.toastText()));
        }
        // These checks run after the controller is closed: the giver lost one coin, the uploader
        // (user 10004) gained one, and the first coin record has the type "应用投币".
        assertEquals(giver - 1, server.state().users.get("10002").get("coinNumber").getAsInt());
        assertEquals(uploader + 1, server.state().users.get("10004").get("coinNumber").getAsInt());
        assertEquals("应用投币", server.state().coinRecords.get(0).get("type").getAsString());
        // the uploader's system list shows the app's tip, whose row opens the app
        ForumJobsTest.login("13800000004", "123456");
        // tapSystemRow returns the Intent from tapping the row with that text. Its appID must be
        // the tipped app.
        assertEquals("101", ForumJobsTest.tapSystemRow("+1.0枚给你投稿的应用投币").getStringExtra("appID"));
    }

    @Test
    public void theGuideOfTheDetailsPointsAtTheChannelSwitch() {
        AppTestSupport.server();
        try (ActivityController<appDetailsActivity> controller = Robolectric.buildActivity(appDetailsActivity.class, details("101")).setup()) {
            appDetailsActivity activity = controller.get();
            // A one-element array lets the await lambda hand back the button it found, since a
            // lambda can only capture effectively final locals.
            View[] start = new View[1];
            // The assignment sits inside the condition. The wait ends only when a dialog is
            // showing and that dialog contains the start button, which is kept in start[0].
            AppTestSupport.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && (start[0] = button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "开始引导")) != null);
            start[0].performClick();
            // The guide step appears as a PopupWindow, so the test reads the application shadow's
            // latest popup rather than a dialog.
            AppTestSupport.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                    && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
            View tip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            assertTrue(AppStartTest.hasText(tip, java.util.Set.of("可以快速切换应用渠道哦！")));
        }
    }

    @Test
    public void anAdminBansUploadsOfTheApp() {
        Server server = AppTestSupport.server();
        // An admin account; the ban item is expected to be visible only under this login.
        ForumJobsTest.login("13800000001", "admin123");
        try (ActivityController<appDetailsActivity> controller = Robolectric.buildActivity(appDetailsActivity.class, details("203")).setup()) {
            appDetailsActivity activity = controller.get();
            AppTestSupport.await(() -> "象棋大师".contentEquals(activity.binding.likeText.getText()));
            assertTrue(activity.binding.toolbar.getMenu().findItem(R.id.ban).isVisible());
            activity.binding.toolbar.getMenu().performIdentifierAction(R.id.ban, 0);
            AppTestSupport.await(() -> dialogTitled("禁止上传") != null);
            dialogTitled("禁止上传").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // The ban is stored as a server config entry keyed by "banned:" plus the package name,
            // with the value "1".
            AppTestSupport.await(() -> "1".equals(server.state().config("banned:com.example.chess", "")));
        }
        // Change icon: pick a version from the version library, then "仅本应用"
        server.state().apps.get("102").addProperty("icon", "host/icon/notes-old.png");
        try (ActivityController<appDetailsActivity> controller = Robolectric.buildActivity(appDetailsActivity.class, details("101")).setup()) {
            appDetailsActivity activity = controller.get();
            AppTestSupport.await(() -> "随手记".contentEquals(activity.binding.likeText.getText()));
            activity.binding.toolbar.getMenu().performIdentifierAction(R.id.changeIcon, 0);
            AppTestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof MenuDialog && ShadowDialog.getLatestDialog().isShowing());
            MenuDialog menu = (MenuDialog) ShadowDialog.getLatestDialog();
            layoutView(menu.getWindow().getDecorView());
            // Position 1 of the change-icon menu opens appVersionSelectActivity for a result, and
            // the shadow records that request.
            menu.binding.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
            org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(appVersionSelectActivity.class.getName(), pick.intent.getComponent().getClassName());
            packetage[] old = new packetage[1];
            // The select screen is built separately, only to obtain its second package, the one
            // with id 102, as the chosen result.
            try (ActivityController<appVersionSelectActivity> select = Robolectric.buildActivity(appVersionSelectActivity.class, pick.intent).setup()) {
                AppTestSupport.await(() -> select.get().packages.size() == 2);
                old[0] = select.get().packages.get(1);
            }
            // receiveResult delivers the chosen package to the details page as if the select
            // screen had returned it.
            shadowOf(activity).receiveResult(pick.intent, android.app.Activity.RESULT_OK, new Intent().putExtra("packetage", old[0]));
            AppTestSupport.await(() -> dialogTitled("更换图标") != null);
            // After the negative button, app 101's record must carry the chosen version's icon
            // path.
            dialogTitled("更换图标").getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            AppTestSupport.await(() -> "host/icon/notes-old.png".equals(server.state().apps.get("101").get("icon").getAsString()));
        }
        try (ActivityController<appDetailsActivity> controller = Robolectric.buildActivity(appDetailsActivity.class, details("204")).setup()) {
            appDetailsActivity activity = controller.get();
            AppTestSupport.await(() -> "仙侠传说".contentEquals(activity.binding.likeText.getText()));
            activity.binding.toolbar.getMenu().performIdentifierAction(R.id.delete, 0);
            AppTestSupport.await(() -> dialogTitled("下架应用") != null);
            AlertDialog input = dialogTitled("下架应用");
            // The reason is typed into the dialog's first EditText before confirming, because the
            // delete request carries the reason text.
            findEditText(input.getWindow().getDecorView()).setText("重复上传");
            input.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // Once the app is taken down the details page finishes, and the server marks the app
            // with status -1.
            AppTestSupport.await(activity::isFinishing);
            assertEquals(-1, server.state().apps.get("204").get("status").getAsInt());
        }
    }

    @Test
    public void anAppTheServerDoesNotKnowShowsTheErrorPage() {
        Server server = AppTestSupport.server();
        ForumJobsTest.login("13800000002", "123456");
        // The server has no app with the id "nope", so the page must end on its error view with
        // the loading view gone.
        try (ActivityController<appDetailsActivity> controller = Robolectric.buildActivity(appDetailsActivity.class, details("nope")).setup()) {
            appDetailsActivity activity = controller.get();
            AppTestSupport.await(() -> ((View) activity.binding.errorView.layout).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, activity.binding.loadingView.getVisibility());
        }
    }

    @Test
    public void versionsChannelsAndTheVersionSearch() {
        Server server = AppTestSupport.server();
        ForumJobsTest.login("13800000002", "123456");
        try (ActivityController<appDetailsActivity> details = Robolectric.buildActivity(appDetailsActivity.class, details("101")).setup()) {
            // packet being set together with refreshLayout being visible marks a fully loaded
            // details page, the same check loadedApp uses.
            AppTestSupport.await(() -> details.get().packet != null && details.get().binding.refreshLayout.getVisibility() == View.VISIBLE);
            details.get().binding.playButton.performClick();
            Intent intent = shadowOf(details.get()).getNextStartedActivity();
            assertEquals(appVersionActivity.class.getName(), intent.getComponent().getClassName());
            try (ActivityController<appVersionActivity> controller = Robolectric.buildActivity(appVersionActivity.class, intent).setup()) {
                appVersionActivity versions = controller.get();
                // Two versions are expected for this app, with 2.1.0 first in the list.
                AppTestSupport.await(() -> versions.packages.size() == 2);
                assertEquals("2.1.0", versions.packages.get(0).getVersionName());
                // the loaded list puts away both the spinner and the pull-to-refresh
                assertFalse("spinner still shown", ((View) versions.binding.ratingView).getVisibility() == View.VISIBLE);
                assertFalse("still refreshing", ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) versions.binding.toolbarView).isRefreshing());

                ((View) versions.binding.buttonView).performClick();
                AppTestSupport.await(() -> dialogTitled("搜索版本") != null);
                AlertDialog input = dialogTitled("搜索版本");
                // The name search "2.0" is expected to match exactly one version.
                findEditText(input.getWindow().getDecorView()).setText("2.0");
                input.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                AppTestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof SearchResultDialog);
                SearchResultDialog result = (SearchResultDialog) ShadowDialog.getLatestDialog();
                assertEquals(1, result.packetages.size());
                // a version code finds its version too
                result.dismiss();
                ((View) versions.binding.buttonView).performClick();
                AppTestSupport.await(() -> dialogTitled("搜索版本") != null);
                AlertDialog byCode = dialogTitled("搜索版本");
                // "210" is entered as a version code and must find version 2.1.0.
                findEditText(byCode.getWindow().getDecorView()).setText("210");
                byCode.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                // The wait also requires a different instance, because the first result stays the
                // latest dialog until the new one is shown.
                AppTestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof SearchResultDialog && ShadowDialog.getLatestDialog() != result);
                assertEquals("2.1.0", ((SearchResultDialog) ShadowDialog.getLatestDialog()).packetages.get(0).getVersionName());
            }
        }
    }

    @Test
    public void choosingAVersionReturnsItToTheCaller() {
        Server server = AppTestSupport.server();
        ForumJobsTest.login("13800000002", "123456");
        // The package is loaded through a real details page, so it carries the fields the
        // launchers pass on.
        packetage app = loadedApp("101");

        Intent select = new Intent(RuntimeEnvironment.getApplication(), appVersionSelectActivity.class).putExtra("packetage", app);
        try (ActivityController<appVersionSelectActivity> controller = Robolectric.buildActivity(appVersionSelectActivity.class, select).setup()) {
            appVersionSelectActivity activity = controller.get();
            AppTestSupport.await(() -> activity.packages.size() == 2);
            layout(activity);
            RecyclerView list = findRecycler(activity.getWindow().getDecorView());
            ((appVersionSelectActivity.AppReplaceAdapter.SelectViewHolder) list.findViewHolderForAdapterPosition(1)).binding.contentLayout.performClick();
            AppTestSupport.await(() -> activity.isFinishing());
            assertEquals(android.app.Activity.RESULT_OK, shadowOf(activity).getResultCode());
            assertEquals("102", ((packetage) shadowOf(activity).getResultIntent().getSerializableExtra("packetage")).getPackageId());
        }

        Intent choose = new Intent(RuntimeEnvironment.getApplication(), appVersionChooseActivity.class).putExtra("packetage", app);
        try (ActivityController<appVersionChooseActivity> controller = Robolectric.buildActivity(appVersionChooseActivity.class, choose).setup()) {
            appVersionChooseActivity activity = controller.get();
            AppTestSupport.await(() -> activity.packages.size() == 2);
            layout(activity);
            RecyclerView list = findRecycler(activity.getWindow().getDecorView());
            ((View) ((appVersionChooseActivity.PackageAdapter.PackageViewHolder) list.findViewHolderForAdapterPosition(0)).binding.titleView).performClick();
            // Here the finish is checked at once, without waiting: the click closes the choose
            // screen within the click itself.
            assertTrue(activity.isFinishing());
            assertEquals(android.app.Activity.RESULT_OK, shadowOf(activity).getResultCode());
        }
    }

    @Test
    public void ratingsAreListedAndANewRatingReachesTheServer() {
        Server server = AppTestSupport.server();
        ForumJobsTest.login("13800000002", "123456");
        try (ActivityController<appDetailsActivity> details = Robolectric.buildActivity(appDetailsActivity.class, details("103")).setup()) {
            appDetailsActivity activity = details.get();
            AppTestSupport.await(() -> activity.packet != null && activity.binding.refreshLayout.getVisibility() == View.VISIBLE);

            // Setting the rating bar starts postRateActivity, so the change itself is the trigger;
            // no click is needed.
            activity.binding.ratingBarThree.setRating(4f);
            Intent write = shadowOf(activity).getNextStartedActivity();
            assertEquals(postRateActivity.class.getName(), write.getComponent().getClassName());
            try (ActivityController<postRateActivity> controller = Robolectric.buildActivity(postRateActivity.class, write).setup()) {
                postRateActivity rate = controller.get();
                ((TextView) rate.binding.text).setText("天气预报很准");
                ((View) rate.binding.button).performClick();
                // The server keeps the content URL-encoded, so the test decodes it before
                // comparing, and also checks the poster and the 4 stars from the bar.
                AppTestSupport.await(() -> server.state().posts.values().stream().anyMatch(p ->
                        "天气预报很准".equals(java.net.URLDecoder.decode(p.get("content").getAsString(), StandardCharsets.UTF_8)) && "10002".equals(p.get("posterId").getAsString())
                                && p.get("star").getAsInt() == 4));
            }
            activity.binding.rateLayout.performClick();
            Intent list = shadowOf(activity).getNextStartedActivity();
            assertEquals(rateListActivity.class.getName(), list.getComponent().getClassName());
            try (ActivityController<rateListActivity> controller = Robolectric.buildActivity(rateListActivity.class, list).setup()) {
                AppTestSupport.await(() -> !controller.get().posts.isEmpty());
                // The new rating is expected as the first entry of the rating list.
                assertEquals("天气预报很准", controller.get().posts.get(0).getContent());
            }
        }
    }

    @Test
    public void theAnalysisChartsShowTheReportedVersions() {
        AppTestSupport.server();
        ForumJobsTest.login("13800000002", "123456");
        // the seeded reports: 墨香阅读 on three versions (a pie), 随手记 on twelve (a bar chart)
        try (ActivityController<appDetailsActivity> details = Robolectric.buildActivity(appDetailsActivity.class, details("104")).setup()) {
            AppTestSupport.await(() -> details.get().packet != null && details.get().binding.refreshLayout.getVisibility() == View.VISIBLE);
            // leftPanel opens the analysis screen for this app.
            details.get().binding.leftPanel.performClick();
            Intent intent = shadowOf(details.get()).getNextStartedActivity();
            assertEquals(analysisActivity.class.getName(), intent.getComponent().getClassName());
            try (ActivityController<analysisActivity> controller = Robolectric.buildActivity(analysisActivity.class, intent).setup()) {
                analysisActivity activity = controller.get();
                AppTestSupport.await(() -> ((PieChart) activity.binding.pieChart).getData() != null);
                // With three reported versions the pie chart gets the data and the bar chart is
                // gone. With twelve (below) the reverse holds, so the switch point lies between
                // those counts.
                assertEquals(3, activity.appVersions.size());
                assertEquals(3, ((PieChart) activity.binding.pieChart).getData().getEntryCount());
                assertEquals(View.GONE, ((HorizontalBarChart) activity.binding.barChart).getVisibility());
            }
        }
        try (ActivityController<appDetailsActivity> details = Robolectric.buildActivity(appDetailsActivity.class, details("101")).setup()) {
            AppTestSupport.await(() -> details.get().packet != null && details.get().binding.refreshLayout.getVisibility() == View.VISIBLE);
            details.get().binding.leftPanel.performClick();
            Intent intent = shadowOf(details.get()).getNextStartedActivity();
            try (ActivityController<analysisActivity> controller = Robolectric.buildActivity(analysisActivity.class, intent).setup()) {
                analysisActivity activity = controller.get();
                AppTestSupport.await(() -> ((HorizontalBarChart) activity.binding.barChart).getData() != null);
                assertEquals(12, activity.appVersions.size());
                assertEquals(12, ((HorizontalBarChart) activity.binding.barChart).getData().getEntryCount());
                assertEquals(View.VISIBLE, ((HorizontalBarChart) activity.binding.barChart).getVisibility());
                assertEquals(View.GONE, ((PieChart) activity.binding.pieChart).getVisibility());
            }
        }
    }

    @Test
    public void theContentsOfAnApkAreListed() throws Exception {
        Server server = AppTestSupport.server();
        // the seeded package's file, parsed as an upload parses it
        File apk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "reader.apk");
        // The seeded bytes are written to a cache file because ApkParser.parse takes a path.
        java.nio.file.Files.write(apk.toPath(), server.state().files.get("/files/com.example.reader-3.8.0.apk"));
        ApkInfo parsed = ApkParser.parse(RuntimeEnvironment.getApplication(), apk.getPath());
        assertEquals("com.example.reader", parsed.packageName);
        assertTrue(parsed.getPermissions().contains("android.permission.INTERNET"));

        // details -> 关于此应用 -> the APK's contents, from the extra its upload stored
        Intent contents;
        try (ActivityController<appDetailsActivity> details = Robolectric.buildActivity(appDetailsActivity.class, details("104")).setup()) {
            AppTestSupport.await(() -> details.get().packet != null && details.get().binding.refreshLayout.getVisibility() == View.VISIBLE);
            details.get().binding.reviewsLayout.performClick();
            Intent about = shadowOf(details.get()).getNextStartedActivity();
            assertEquals(com.elderex.apps.apps.infoActivity.class.getName(), about.getComponent().getClassName());
            try (ActivityController<com.elderex.apps.apps.infoActivity> info = Robolectric.buildActivity(com.elderex.apps.apps.infoActivity.class, about).setup()) {
                // A non-empty jsonData means the info screen has loaded the data stored with the
                // upload.
                AppTestSupport.await(() -> !info.get().jsonData.isEmpty());
                ((View) info.get().binding.itemDevelop).performClick();
                contents = shadowOf(info.get()).getNextStartedActivity();
            }
        }
        assertEquals(infoListActivity.class.getName(), contents.getComponent().getClassName());
        ApkInfo info = (ApkInfo) contents.getSerializableExtra("ApkInfo");
        // The ApkInfo passed in the extra must list the same permissions and activities as a fresh
        // parse of the same file.
        assertEquals(parsed.getPermissions(), info.getPermissions());
        assertEquals(parsed.getActivities(), info.getActivities());

        // pos selects the page the list screen opens on.
        contents.putExtra("pos", 4);
        try (ActivityController<infoListActivity> controller = Robolectric.buildActivity(infoListActivity.class, contents).setup()) {
            infoListActivity activity = controller.get();
            // ViewPager creates its pages lazily, so the test switches pages without animation and
            // waits until that page's fragment is resumed.
            activity.binding.viewPager.setCurrentItem(4, false);
            AppTestSupport.await(() -> activity.sections.get(4).isResumed());
            // Page 4 is a LibBrowseFragment; its first library must match the first one the parser
            // found.
            assertEquals(parsed.getLibs().get(0).getTitle(), ((LibBrowseFragment) activity.sections.get(4)).libs.get(0).getTitle());
            activity.binding.viewPager.setCurrentItem(2, false);
            AppTestSupport.await(() -> activity.sections.get(2).isResumed());
            // The screen is laid out first so the page's rows exist for hasText to search.
            layout(activity);
            assertTrue(AppStartTest.hasText(activity.sections.get(2).getView(),
                    new java.util.HashSet<>(java.util.Collections.singleton("com.example.reader.MainActivity"))));
        }

        // permissionActivity is built directly from a title and the permission list, the same
        // extras the app passes.
        Intent permissions = new Intent(RuntimeEnvironment.getApplication(), permissionActivity.class)
                .putExtra("title", "权限").putStringArrayListExtra("permission", info.getPermissions());
        try (ActivityController<permissionActivity> controller = Robolectric.buildActivity(permissionActivity.class, permissions).setup()) {
            permissionActivity activity = controller.get();
            layout(activity);
            // One row per permission is expected, and the empty text stays hidden while the list
            // has entries.
            assertEquals(info.getPermissions().size(), ((RecyclerView) activity.binding.recyclerView).getAdapter().getItemCount());
            assertEquals(View.GONE, ((View) activity.binding.emptyText).getVisibility());
        }
    }

    /** The package the details page loads, as its launchers pass it on. */
    static packetage loadedApp(String appId) {
        // The packet is read before the try block closes the controller, so the page is closed and
        // the package is still returned.
        try (ActivityController<appDetailsActivity> details = Robolectric.buildActivity(appDetailsActivity.class, details(appId)).setup()) {
            AppTestSupport.await(() -> details.get().packet != null && details.get().binding.refreshLayout.getVisibility() == View.VISIBLE);
            return details.get().packet;
        }
    }

    /**
     * A depth-first search in child order that returns the first EditText found, which can be the
     * view itself. It returns null when there is none.
     */
    static android.widget.EditText findEditText(View view) {
        if (view instanceof android.widget.EditText) {
            return (android.widget.EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                android.widget.EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static RecyclerView findRecycler(View view) {
        // Only a shown RecyclerView counts. A hidden one is passed over and the search goes on
        // into its children and then its siblings.
        if (view instanceof RecyclerView && view.isShown()) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findRecycler(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static AlertDialog dialogTitled(String title) {
        // getShownDialogs also lists dialogs that have since closed, so isShowing filters them
        // out. String.valueOf turns a null title into "null" instead of throwing. The first match
        // wins.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing()
                    && title.equals(String.valueOf(shadowOf((AlertDialog) dialog).getTitle()))) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    static View button(View view, String text) {
        // Only Button views with exactly this text match. contentEquals compares the CharSequence,
        // so a styled title still matches its plain text.
        if (view instanceof android.widget.Button && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // The instanceof test in the loop condition stops the loop at once for a view that is not
        // a group.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = button(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static void layout(android.app.Activity activity) {
        layoutView(activity.getWindow().getDecorView());
    }

    static void layoutView(View root) {
        // The view is measured at exactly 1080x1920 and then laid out at the origin, so
        // RecyclerViews bind holders for the rows that fit.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    static Intent details(String appId) {
        // Every details page in these tests is built this way: the id under "appID" and
        // "loadFromNet" set to true.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), appDetailsActivity.class);
        intent.putExtra("appID", appId);
        intent.putExtra("loadFromNet", true);
        return intent;
    }
}
