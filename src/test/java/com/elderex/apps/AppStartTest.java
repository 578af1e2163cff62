/*
 * Drives the app's start-up under Robolectric against the Server that AppTestSupport.server()
 * restarts with fresh state, which also points the MMKV "host", "host_img" and "policy" settings
 * at it. Each test seeds server state or MMKV keys, builds MainActivity, then uses
 * AppTestSupport.await to idle the main looper until network-driven results appear: visible text,
 * started intents, dialogs, stored settings or toasts. hasText searches view trees, screenshot
 * renders the decor view at 1080×1920 into target/screens, and assertStacked checks the layout
 * that screenshot has just produced. Several tests start MainActivity more than once to check what
 * a first start leaves behind for the next.
 */
package com.elderex.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elderex.apps.fragmentActivity.brandRankActivity;
import com.elderex.apps.fragmentActivity.randomAppsActivity;
import com.elderex.apps.main.game.GameFragment;
import com.elderex.apps.main.game.GameFragment2;
import com.elderex.apps.main.homepage.HomeFragment3;
import com.elderex.apps.main.homepage.HomepageFragment2;
import com.elderex.apps.setting.policyActivity;
import com.elderex.server.Server;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import androidx.appcompat.app.AlertDialog;


/**
 * The start job: the Application starts, the launcher opens on the home tab with the server's
 * apps, each tab switches to its fragment. Screenshots of what it shows go to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void startsOnHomeWithTheServersAppsAndSwitchesTabs() throws Exception {
        // Must come first: it reseeds the server and stores policy=1 and the server's hosts, so
        // MainActivity skips the policy screen and talks to this server.
        Server server = AppTestSupport.server();
        assertTrue(RuntimeEnvironment.getApplication() instanceof application);
        java.util.Set<String> titles = new java.util.HashSet<>();
        // The home check passes once any one of these seeded titles is visible, because hasText
        // matches any member of the set.
        server.state().apps.values().forEach(app -> titles.add(app.get("title").getAsString()));
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity activity = controller.get();
            // Server replies arrive on OkHttp threads, so await keeps idling the main looper until
            // the bound list shows.
            AppTestSupport.await(() -> hasText(activity.getWindow().getDecorView(), titles));
            // the recommendation sections stack at full width, each under a header whose "more" opens its list
            HomeFragment3 recommend = (HomeFragment3) ((HomepageFragment2) activity.fragments.get(0)).fragments.get(0);
            LinearLayout sections = (LinearLayout) recommend.binding.listContainer;
            // Each header title is checked on its own, since a single call with all three would
            // pass as soon as one showed.
            AppTestSupport.await(() -> Set.of("热门应用", "个性化推荐", "今日热榜").stream().allMatch(t -> hasText(sections, Set.of(t))));
            // The screenshot must come before assertStacked: it measures and lays out the decor
            // view at 1080 wide, which assertStacked's width check relies on.
            screenshot(activity, "home");
            assertStacked(sections);
            Map<String, Intent> opened = new HashMap<>();
            for (int i = 0; i < sections.getChildCount(); i++) {
                View header = sections.getChildAt(i).findViewById(R.id.header_recommend);
                if (header == null) {
                    continue; // a card section (big card) has no header
                }
                assertTrue(header.isShown() && hasText(header, Set.of("更多")));
                header.performClick();
                // getNextStartedActivity consumes the intent, so each click's intent is read
                // before the next click; null means the header started nothing.
                Intent next = shadowOf(activity).getNextStartedActivity();
                assertNotNull("section " + i + " opens nothing", next);
                // Keyed by the header's title text so the assertions below can find each section's
                // target by name; a repeated title would overwrite the earlier entry.
                opened.put(((TextView) header.findViewById(R.id.title)).getText().toString(), next);
            }
            assertEquals(randomAppsActivity.class.getName(), opened.get("个性化推荐").getComponent().getClassName());
            assertEquals(brandRankActivity.class.getName(), opened.get("今日热榜").getComponent().getClassName());
            Intent hot = opened.get("热门应用");
            assertEquals("热门应用", hot.getStringExtra("title"));
            Set<String> hotTitles = new HashSet<>();
            recommend.hotAppList.forEach(app -> hotTitles.add(app.getTitle()));
            // Replays the intent the header produced and waits until one of the fragment's
            // hotAppList titles shows in the opened list.
            try (ActivityController<randomAppsActivity> list = Robolectric.buildActivity(randomAppsActivity.class, hot).setup()) {
                AppTestSupport.await(() -> hasText(list.get().getWindow().getDecorView(), hotTitles));
            }

            // tabs and names are parallel arrays; tab i maps to pager page i + 1 because page 0 is
            // home.
            int[] tabs = {R.id.rank, R.id.square, R.id.person};
            String[] names = {"rank", "square", "person"};
            for (int i = 0; i < tabs.length; i++) {
                activity.binding.bottomNavigation.setSelectedItemId(tabs[i]);
                int page = i + 1;
                // page is a fresh local on each pass so the lambda can capture it.
                AppTestSupport.await(() -> activity.fragments.get(page).isResumed());
                assertEquals(page, activity.binding.viewPager.getCurrentItem());
                if (page == 1) {
                    // the games tab's sections stack the same way
                    GameFragment2 games = (GameFragment2) ((GameFragment) activity.fragments.get(1)).tabFragments.get(0);
                    // binding is checked for null first because the games page's view may not have
                    // been created when the tab is selected.
                    AppTestSupport.await(() -> games.binding != null && hasText((View) games.binding.listContainer, Set.of("热门游戏")));
                }
                screenshot(activity, names[i]);
                if (page == 1) {
                    // The games list is checked only after the screenshot has laid it out at 1080
                    // wide.
                    assertStacked((LinearLayout) ((GameFragment2) ((GameFragment) activity.fragments.get(1)).tabFragments.get(0)).binding.listContainer);
                }
            }
        }
    }

    @Test
    public void aFirstStartShowsThePolicyAndAgreeingOpensTheTabs() throws Exception {
        AppTestSupport.server();
        // Overrides the policy=1 written by server(), so this start counts as a first one.
        MMKV.defaultMMKV().encode("policy", 0);
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        // On a first start MainActivity starts policyActivity and finishes itself instead of
        // opening the tabs.
        Intent next = shadowOf(first).getNextStartedActivity();
        assertEquals(policyActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(first.isFinishing());
        try (ActivityController<policyActivity> policy = Robolectric.buildActivity(policyActivity.class, next).setup()) {
            screenshot(policy.get(), "policy");
            policy.get().findViewById(R.id.button_agree).performClick();
            // peek rather than get, so the intent stays queued for the class-name assertion below.
            AppTestSupport.await(() -> shadowOf(policy.get()).peekNextStartedActivity() != null);
            // Agreeing stores 1, the same value server() writes to skip the policy screen.
            assertEquals(1, MMKV.defaultMMKV().decodeInt("policy"));
            assertEquals(MainActivity.class.getName(),
                    shadowOf(policy.get()).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void theVersionFileFromItsFixedHostWritesTheHostsIntoSettings() {
        Server server = AppTestSupport.server();
        // An empty host makes the start fetch the version file; the test waits until it writes
        // this server's base URL back.
        MMKV.defaultMMKV().encode("host", "");
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            AppTestSupport.await(() -> server.baseUrl().equals(MMKV.defaultMMKV().decodeString("host", "")));
            assertEquals(server.imageUrl(), MMKV.defaultMMKV().decodeString("host_img", ""));
        }
    }

    @Test
    public void aNewerVersionOffersTheUpdateUntilItIsIgnored() {
        Server server = AppTestSupport.server();
        // These config entries are served in the version reply; the test expects them to raise an
        // update dialog titled with "发现新版本" plus the versionName.
        server.state().config.put("versionCode", "111");
        server.state().config.put("versionName", "1.1.1");
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            AppTestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(AppStartTest.hasText(dialog.getWindow().getDecorView(), java.util.Set.of("发现新版本1.1.1")));
            // 更新 downloads the package into the cache's Updates folder and hands that file to the installer
            byte[] apk = {1, 2, 3, 4};
            // Registered at the path the download requests; the four bytes make the size reported
            // below 4.
            server.state().files.put("/files/app-release.apk", apk);
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            android.app.Application app = RuntimeEnvironment.getApplication();
            Intent[] install = new Intent[1];
            // The install intent is started from the Application, not the activity, so the app's
            // shadow is polled; the one-element array carries the intent out of the lambda, and
            // intents with another action are consumed and skipped.
            AppTestSupport.await(() -> (install[0] = shadowOf(app).getNextStartedActivity()) != null
                    && Intent.ACTION_VIEW.equals(install[0].getAction()));
            // The file is named versionName(versionCode).apk, here "1.1.1(111).apk", under the
            // cache's Updates folder.
            File downloaded = new File(app.getCacheDir(), "Updates/1.1.1(111).apk");
            assertTrue(downloaded.exists());
            // The provider resolves the URI to the downloaded file: its name and its size
            try (android.database.Cursor c = app.getContentResolver().query(install[0].getData(), null, null, null, null)) {
                assertTrue(c.moveToFirst());
                assertEquals(downloaded.getName(), c.getString(c.getColumnIndexOrThrow(android.provider.OpenableColumns.DISPLAY_NAME)));
                assertEquals(apk.length, c.getLong(c.getColumnIndexOrThrow(android.provider.OpenableColumns.SIZE)));
            }
            // The neutral button ignores this version; the toast and the closed dialog confirm it.
            dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
            assertEquals("已忽略本版本更新", ForumJobsTest.toastText());
            assertTrue(!dialog.isShowing());
        }
        // reset clears the recorded dialogs, so a null latest dialog below means the second start
        // raised none.
        ShadowDialog.reset();
        MMKV.defaultMMKV().encode("host", "");
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            // Waiting for host to be rewritten shows the version reply was handled, and idling
            // lets any dialog it would post appear before the null check.
            AppTestSupport.await(() -> server.baseUrl().equals(MMKV.defaultMMKV().decodeString("host", "")));
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertNull(ShadowDialog.getLatestDialog());
        }
    }

    @Test
    public void theServersBroadcastShowsOnceItsLinkOpensAndNotAgainOnceDismissedForGood() {
        Server server = AppTestSupport.server();
        // The same broadcast_id is kept across all three starts, so what the app records for it
        // carries from one start to the next.
        server.state().config.put("broadcast_id", "b1");
        server.state().config.put("broadcast_title", "新功能上线");
        server.state().config.put("broadcast_content", "应用集支持排序了");
        server.state().config.put("broadcast_button", "去看看");
        server.state().config.put("broadcast_type", "link");
        server.state().config.put("broadcast_url", server.address() + "/share");
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            AppTestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog && ShadowDialog.getLatestDialog().isShowing());
            android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(hasText(dialog.getWindow().getDecorView(), java.util.Set.of("新功能上线")));
            // For type "link" the positive button opens urlBrowseActivity with broadcast_url as
            // its "url" extra.
            dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
            AppTestSupport.await(() -> shadowOf(controller.get()).peekNextStartedActivity() != null);
            Intent browse = shadowOf(controller.get()).getNextStartedActivity();
            assertEquals(com.elderex.apps.browse.urlBrowseActivity.class.getName(), browse.getComponent().getClassName());
            assertEquals(server.address() + "/share", browse.getStringExtra("url"));
        }
        ShadowDialog.reset();
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            // Opening the link did not stop the broadcast, so it shows again here; the neutral
            // button dismisses it for good.
            AppTestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog && ShadowDialog.getLatestDialog().isShowing());
            ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_NEUTRAL).performClick();
        }
        ShadowDialog.reset();
        MMKV.defaultMMKV().encode("host", "");
        // Clearing host again forces a fresh config fetch on this third start, so the missing
        // dialog reflects the dismissal rather than a skipped request.
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            AppTestSupport.await(() -> server.baseUrl().equals(MMKV.defaultMMKV().decodeString("host", "")));
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertNull(ShadowDialog.getLatestDialog());
        }
    }

    @Test
    public void theStartRefreshesTheSignedInUserAndSignsOutABannedOne() {
        Server server = AppTestSupport.server();
        // Signs in as the user stored under "10002"; renaming that record afterwards shows whether
        // the start refreshes the cached user.
        ForumJobsTest.login("13800000002", "123456");
        server.state().users.get("10002").addProperty("userName", "小明同学");
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            AppTestSupport.await(() -> "小明同学".equals(app.session.UserSession.currentUser.getUserName()));
        }
        // A banTime one day ahead (86,400,000 ms) makes the next start sign the user out with a
        // toast.
        server.state().users.get("10002").addProperty("banTime", System.currentTimeMillis() + 86_400_000L);
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            AppTestSupport.await(() -> "您已被系统封禁账号".equals(ForumJobsTest.toastText()));
            assertTrue(!app.session.UserSession.isLoggedIn());
        }
    }

    /** Each child of the list is as wide as the list and starts below the one before. */
    private static void assertStacked(LinearLayout list) {
        // Requires at least two children and a list already laid out at 1080 wide, so it fails if
        // called before a screenshot's layout pass.
        assertTrue(list.getChildCount() > 1 && list.getWidth() == 1080);
        for (int i = 0; i < list.getChildCount(); i++) {
            assertEquals("section " + i, list.getWidth(), list.getChildAt(i).getWidth());
            // A top equal to the previous bottom passes, so touching sections count as stacked but
            // overlapping ones do not.
            assertTrue("section " + i, i == 0 || list.getChildAt(i).getTop() >= list.getChildAt(i - 1).getBottom());
        }
    }

    /**
     * Depth-first search that returns true as soon as a shown TextView's whole text equals any
     * member of texts; substrings do not match, and an empty set never matches.
     */
    static boolean hasText(View view, java.util.Set<String> texts) {
        // isShown also requires every ancestor to be visible, so text in hidden sections is
        // ignored.
        if (view instanceof TextView && texts.contains(((TextView) view).getText().toString()) && view.isShown()) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hasText(group.getChildAt(i), texts)) {
                    return true;
                }
            }
        }
        return false;
    }

    static void screenshot(android.app.Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // EXACTLY specs force the decor view to 1080×1920 whatever its window size, and layout
        // places it at the origin, so later width checks see 1080.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        // A relative path, so the folder lands under the test run's working directory; an existing
        // PNG of the same name is overwritten.
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
