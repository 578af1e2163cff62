/*
 * Drives the main screen's home, games and square tabs and the standalone app-list screens under
 * Robolectric against the test Server. Each case checks that a list shows the server's data,
 * refreshes on a pull, loads more after a scroll to its end and opens the expected screen on a row
 * click. Tests first seed the server's state (extra apps or banners) and then build activities.
 * They wait through await, which lays the window out on every poll so RecyclerViews bind and show
 * their rows. Static helpers find views by type, fake pulls and scrolls through reflection, and
 * click a row to read back the started Intent. Apps added for a test are removed in a finally
 * block so they do not stay in the server's state.
 */
package com.elderex.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elderex.apps.apps.appDetailsActivity;
import com.elderex.apps.article.articleDetailsActivity;
import com.elderex.apps.apps.companyAppsActivity;
import com.elderex.apps.entity.packetage;
import com.elderex.apps.fragmentActivity.AppsListActivity;
import com.elderex.apps.fragmentActivity.brandLastestAppActivity;
import com.elderex.apps.fragmentActivity.brandRankActivity;
import com.elderex.apps.fragmentActivity.deviceLastestGameActivity;
import com.elderex.apps.fragmentActivity.gameRankActivity;
import com.elderex.apps.fragmentActivity.randomAppsActivity;
import com.elderex.apps.fragmentActivity.randomGamesActivity;
import com.elderex.apps.main.game.GameFragment;
import com.elderex.apps.main.homepage.HomepageFragment2;
import com.elderex.apps.main.homepage.addApplicationSetActivity;
import com.elderex.apps.post.forum.postDynamicActivity;
import com.elderex.apps.topic.addTopicActivity;
import com.elderex.apps.main.square.hotPostActivity;
import app.rank.SquareFragment2;
import com.elderex.apps.main.homepage.appTypeActivity;
import com.elderex.server.Server;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Browsing jobs: the home, games and square tabs' lists, the app lists by type, brand, device,
 * author and at random, and the rankings, each against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseJobsTest {

    /**
     * Walks the six home tabs in order, waiting for each tab's expected texts and pulling to
     * refresh (except on the categories tab, 2). It loads more on tabs 1 and 4, checks the
     * floating button, then clicks a row and checks the started activity and its extra.
     */
    @Test
    public void homeTabsListRefreshLoadMoreAndOpenDetails() throws Exception {
        Server server = AppTestSupport.server();
        // Twelve extra listed apps (isApp 1) give the lists rows to scroll through; their ids are
        // kept so the finally block can remove them.
        List<String> added = addApps(server, 12, 1);
        // Read after the additions, so the expected titles include the twelve new apps.
        Set<String> apps = titles(server, true);
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity activity = controller.get();
            HomepageFragment2 home = (HomepageFragment2) activity.fragments.get(0);
            // recommendations (banners and sections), ranking, categories, app sets, latest, per brand
            Class<?>[] opens = {appDetailsActivity.class, appDetailsActivity.class, appTypeActivity.class,
                    articleDetailsActivity.class, appDetailsActivity.class, appDetailsActivity.class};
            // The tab index also indexes opens, so opens[tab] is the activity a row click on that
            // tab must start.
            for (int tab = 0; tab < 6; tab++) {
                home.binding.viewPager.setCurrentItem(tab);
                Fragment page = home.fragments.get(tab);
                // The categories tab shows category names and the app-sets tab shows set titles,
                // so those two wait for one fixed text each; every other tab waits on the listed
                // app titles.
                Set<String> expected = tab == 2 ? Set.of("影音视听") : tab == 3 ? Set.of("效率神器合集") : apps;
                await("home tab " + tab, page, () -> page.getView() != null && AppStartTest.hasText(page.getView(), expected));
                if (tab != 2) {
                    // pull hands back the refresh layout it used, so the next wait can check that
                    // its spinner has stopped.
                    SwipeRefreshLayout refresh = pull(page.getView());
                    await("refresh on tab " + tab, page, () -> !refresh.isRefreshing() && AppStartTest.hasText(page.getView(), expected));
                }
                // Only the ranking (1) and latest (4) tabs are checked for paging.
                if (tab == 1 || tab == 4) {
                    RecyclerView list = list(page.getView());
                    // The count is taken before the scroll, so the wait passes only once the
                    // loaded page has grown the adapter.
                    int before = list.getAdapter().getItemCount();
                    scrollToEnd(activity, list);
                    await("more on tab " + tab, page, () -> list.getAdapter().getItemCount() > before);
                    // Scrolls back to the top and lays out again, because open only clicks rows
                    // that are shown.
                    list.scrollToPosition(0);
                    layout(activity);
                }
                // the add button shows on the app sets' tab only, and adds a set there
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
                // The button's state is not asserted on the first tab.
                if (tab != 0) {
                    // For example, tab 3 expects the button shown and tab 4 expects it hidden.
                    assertEquals("fab on tab " + tab, tab == 3, home.binding.fab.isShown());
                }
                if (tab == 3) {
                    // The click records the started activity on the shadow, which
                    // getNextStartedActivity then consumes.
                    home.binding.fab.performClick();
                    assertEquals(addApplicationSetActivity.class.getName(),
                            shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
                }
                Intent intent = open(activity, page.getView(), expected);
                assertEquals("tab " + tab, opens[tab].getName(), intent.getComponent().getClassName());
                // The extra key follows the tab: "type" for a category, "post" for an app set and
                // "packetage" for an app.
                assertTrue(intent.hasExtra(tab == 2 ? "type" : tab == 3 ? "post" : "packetage"));
                if (tab == 2) {
                    // the category lists its apps
                    try (ActivityController<appTypeActivity> type = Robolectric.buildActivity(appTypeActivity.class, intent).setup()) {
                        await("category", type.get(), () -> AppStartTest.hasText(type.get().getWindow().getDecorView(), Set.of("轻听音乐"))
                                && AppStartTest.hasText(type.get().getWindow().getDecorView(), Set.of("简拍相机")));
                    }
                }
            }
        } finally {
            // Removes only the ids added above, leaving the server's own apps untouched.
            added.forEach(server.state().apps::remove);
        }
    }

    /**
     * The home page builds its banner section on only some loads, so the test rebuilds the main
     * screen up to 12 times until bannerTitle finds one. If none of the 12 loads shows it, title
     * stays null and the assertion fails.
     */
    @Test
    public void theHomeBannerSectionIsHeadedByTheListItsMoreOpens() {
        AppTestSupport.server();
        String title = null;
        // the home page builds the banner section on about half its loads
        for (int i = 0; i < 12 && title == null; i++) {
            try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
                Fragment home = ((HomepageFragment2) controller.get().fragments.get(0)).fragments.get(0);
                // 热门应用 is added after the banner section
                await("home sections", home, () -> home.getView() != null && AppStartTest.hasText(home.getView(), Set.of("热门应用")));
                title = bannerTitle(home.getView());
            }
        }
        assertEquals("为您推荐", title);
    }

    /**
     * The reverse case to the test above: on loads without a banner section the banners are placed
     * between the cards. With more banners than free spots, the page must still finish and show
     * them.
     */
    @Test
    @SuppressWarnings("deprecation") // Thread.stop: Robolectric ignores @Test(timeout), and a hung looper never returns
    public void homeBannersBeyondTheFreeSpotsBetweenItsCardsAreLeftOut() {
        Server server = AppTestSupport.server();
        // ten app banners for the home page's seven cards, more than fit with none side by side
        for (int i = 0; i < 8; i++) {
            JsonObject b = server.state().banners.get(0).deepCopy();
            b.addProperty("title", "专题" + i);
            server.state().banners.add(b);
        }
        // Collects every banner's title, including the copies, as the texts the wait below looks
        // for.
        Set<String> titles = new HashSet<>();
        server.state().banners.forEach(b -> titles.add(b.get("title").getAsString()));
        boolean between = false;
        // a hung main looper never returns, so a watchdog stops the test thread after a minute;
        // the placement prints every index it tries, kept off the report
        java.io.PrintStream out = System.out;
        // Discards standard output while the loads run; finally puts the saved stream back.
        System.setOut(new java.io.PrintStream(java.io.OutputStream.nullOutputStream()));
        Thread main = Thread.currentThread();
        // The timer is a daemon, so a watchdog that never fires cannot keep the JVM alive.
        java.util.Timer watchdog = new java.util.Timer(true);
        watchdog.schedule(new java.util.TimerTask() {
            @Override
            public void run() {
                // Thread.stop raises ThreadDeath in the test thread; the catch below turns it into
                // an assertion failure with a readable message.
                main.stop();
            }
        }, 60_000);
        try {
            // on the loads that build no banner section (about half) the banners go between the cards
            for (int i = 0; i < 20 && !between; i++) {
                try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
                    Fragment home = ((HomepageFragment2) controller.get().fragments.get(0)).fragments.get(0);
                    await("home banners", home, () -> home.getView() != null && AppStartTest.hasText(home.getView(), titles));
                    between = bannerTitle(home.getView()) == null;
                }
            }
        } catch (ThreadDeath hung) {
            throw new AssertionError("the home page hung placing its banners", hung);
        } finally {
            // Cancelled before standard output is restored, so the watchdog cannot stop the thread
            // after the test has finished.
            watchdog.cancel();
            System.setOut(out);
        }
        assertTrue(between);
    }

    /**
     * The qualifiers give a 360 by 640 dp phone at xxhdpi. The brand chip is used twice, and each
     * pick must swap which of two apps the ranking shows.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void rankListFollowsItsBrandChipOnAPhone() {
        AppTestSupport.server();
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            HomepageFragment2 home = (HomepageFragment2) controller.get().fragments.get(0);
            home.binding.viewPager.setCurrentItem(1);
            com.elderex.apps.main.homepage.AppRankFragment rank = (com.elderex.apps.main.homepage.AppRankFragment) home.fragments.get(1);
            // Waits frame by frame until the ranking fragment has its view and a loaded package
            // list, before the chip is touched.
            ForumJobsTest.awaitFrames(() -> rank.getView() != null && !rank.packages.isEmpty());
            // 华为, then the same chip (now reading 华为) → 小米, the clock moving in frames
            String[][] picks = {{"华为", "墨香阅读", "轻听音乐"}, {"小米", "轻听音乐", "墨香阅读"}};
            for (String[] pick : picks) {
                // The same first chip is clicked both times; after the first pick it reads the
                // first brand.
                rank.chipBinding.firstChip.performClick();
                ForumJobsTest.awaitFrames(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof picker.ItemSelectDialog
                        && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
                picker.ItemSelectDialog dialog = (picker.ItemSelectDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
                // The position comes from dialog.options.indexOf, so the test does not depend on
                // the order of the options.
                UploadJobsTest.listIn(dialog.getWindow().getDecorView()).performItemClick(null, dialog.options.indexOf(pick[0]), 0);
                ForumJobsTest.awaitFrames(() -> AppStartTest.hasText(rank.getView(), Set.of(pick[1]))
                        && !AppStartTest.hasText(rank.getView(), Set.of(pick[2])));
                // After a pick, the chip's own text reads the chosen option.
                assertEquals(pick[0], ((TextView) rank.chipBinding.firstChip).getText().toString());
            }
        }
    }

    /**
     * Mirrors the home tabs test for games (isApp 0), but the games tabs have no floating button
     * check and only the category tab opens a second screen.
     */
    @Test
    public void gamesTabListsRefreshesLoadsMoreAndOpens() throws Exception {
        Server server = AppTestSupport.server();
        // Twelve extra games give the paged games tabs rows to scroll through; finally removes
        // them by id.
        List<String> added = addApps(server, 12, 0);
        // one for the other-devices tab, which opens on watches
        server.state().apps.get(added.get(0)).addProperty("deviceType", "手表");
        Set<String> games = titles(server, false);
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity activity = controller.get();
            // Selecting the rank item shows the games fragment at index 1; the await on isResumed
            // makes sure it is active before its pager is moved.
            activity.binding.bottomNavigation.setSelectedItemId(R.id.rank);
            GameFragment game = (GameFragment) activity.fragments.get(1);
            AppTestSupport.await(game::isResumed);
            // recommendations, ranking, categories, game sets, latest, other devices
            for (int tab = 0; tab < 6; tab++) {
                game.binding.pager.setCurrentItem(tab);
                Fragment page = game.tabFragments.get(tab);
                Set<String> expected = tab == 2 ? Set.of("休闲益智") : tab == 3 ? Set.of("休闲游戏合集") : games;
                await("games tab " + tab, page, () -> page.getView() != null && AppStartTest.hasText(page.getView(), expected));
                if (tab != 2) {
                    SwipeRefreshLayout refresh = pull(page.getView());
                    await("refresh on games tab " + tab, page, () -> !refresh.isRefreshing() && AppStartTest.hasText(page.getView(), expected));
                }
                if (tab == 1 || tab == 4) {
                    RecyclerView list = list(page.getView());
                    int before = list.getAdapter().getItemCount();
                    scrollToEnd(activity, list);
                    await("more on games tab " + tab, page, () -> list.getAdapter().getItemCount() > before);
                    list.scrollToPosition(0);
                    layout(activity);
                }
                Intent intent = open(activity, page.getView(), expected);
                String opened = intent.getComponent().getClassName();
                // Categories open appTypeActivity, game sets open articleDetailsActivity and every
                // other tab opens appDetailsActivity.
                assertEquals("games tab " + tab, (tab == 2 ? appTypeActivity.class : tab == 3 ? articleDetailsActivity.class
                        : appDetailsActivity.class).getName(), opened);
            }
        } finally {
            added.forEach(server.state().apps::remove);
        }
    }

    /**
     * Each row of screens holds the activity class, the extra's key, its value and the titles that
     * screen must list. Every one must open appDetailsActivity on a row click, and a last screen
     * shows a fixed list passed in the Intent.
     */
    @Test
    public void appListsByTypeAuthorBrandDeviceAndAtRandom() throws Exception {
        Server server = AppTestSupport.server();
        Object[][] screens = {
                {appTypeActivity.class, "type", "休闲益智", Set.of("方块消除", "象棋大师")},
                {companyAppsActivity.class, "author", "老王工作室", Set.of("随手记")},
                {brandLastestAppActivity.class, "brand", "华为", Set.of("墨香阅读", "手机管家")},
                {brandRankActivity.class, "brand", "华为", Set.of("墨香阅读", "手机管家")},
                {deviceLastestGameActivity.class, "device", "平板", Set.of("象棋大师")},
                {gameRankActivity.class, "device", "平板", Set.of("象棋大师")},
                {randomAppsActivity.class, "brand", "小米", Set.of("轻听音乐")},
                {randomGamesActivity.class, "device", "平板", Set.of("象棋大师")},
        };
        for (Object[] screen : screens) {
            Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), (Class<?>) screen[0])
                    .putExtra((String) screen[1], (String) screen[2]).putExtra("title", "列表");
            @SuppressWarnings("unchecked")
            Set<String> expected = (Set<String>) screen[3];
            // Each screen's controller is closed at the end of its turn before the next one is
            // built.
            try (ActivityController<? extends Activity> controller = Robolectric.buildActivity(((Class<? extends Activity>) screen[0]), intent).setup()) {
                Activity activity = controller.get();
                await(((Class<?>) screen[0]).getSimpleName(), activity,
                        () -> AppStartTest.hasText(activity.getWindow().getDecorView(), expected));
                Intent details = open(activity, activity.getWindow().getDecorView(), expected);
                assertEquals(appDetailsActivity.class.getName(), details.getComponent().getClassName());
            }
        }
        // a fixed list handed over in the Intent
        ArrayList<packetage> apps = new ArrayList<>();
        for (JsonObject a : server.state().apps.values()) {
            if (a.get("isApp").getAsInt() == 0) {
                // Each game is parsed from its JSON into a packetage, and init is called on it
                // before it is added.
                packetage item = (packetage) json.JsonParser.getInstance().parse(packetage.class, a.toString());
                item.init();
                apps.add(item);
            }
        }
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), AppsListActivity.class)
                .putExtra("title", "游戏").putExtra("apps", apps);
        try (ActivityController<AppsListActivity> controller = Robolectric.buildActivity(AppsListActivity.class, intent).setup()) {
            AppsListActivity activity = controller.get();
            Set<String> games = titles(server, false);
            await("fixed list", activity, () -> AppStartTest.hasText(activity.getWindow().getDecorView(), games));
            assertEquals(appDetailsActivity.class.getName(), open(activity, activity.getWindow().getDecorView(), games).getComponent().getClassName());
        }
    }

    /**
     * Logs in, then walks the four square tabs: each must show its texts, refresh on a pull and
     * show the floating button on the even tabs only. It then checks a circle chip, the following
     * tab's apps and their sort, the topic rank sorted by follows, and the standalone post rank
     * screen.
     */
    @Test
    public void squareTabAndRankingsListTheServersPostsTopicsAndUsers() throws Exception {
        Server server = AppTestSupport.server();
        ForumJobsTest.login("13800000002", "123456");
        Set<String> users = new HashSet<>();
        // User names are the expected texts for the user rank tab and for the post rank screen at
        // the end.
        server.state().users.values().forEach(u -> users.add(u.get("userName").getAsString()));
        Set<String> topics = new HashSet<>();
        server.state().topics.values().forEach(t -> topics.add(t.get("topicName").getAsString()));
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity activity = controller.get();
            activity.binding.bottomNavigation.setSelectedItemId(R.id.square);
            SquareFragment2 square = (SquareFragment2) activity.fragments.get(2);
            AppTestSupport.await(square::isResumed);
            // circle posts, following (小明 follows 开发者老王 and the admin), topic rank, user rank
            int[] tabs = {0, 1, 2, 3};
            for (int tab : tabs) {
                square.binding.pager.setCurrentItem(tab);
                Fragment page = square.pages.get(tab);
                // Tab 2 waits for topic names, tab 1 for the one followed developer's name, and
                // tabs 0 and 3 for user names.
                Set<String> expected = tab == 2 ? topics : tab == 1 ? Set.of("开发者老王") : users;
                await("square tab " + tab, page, () -> page.getView() != null && AppStartTest.hasText(page.getView(), expected));
                SwipeRefreshLayout refresh = pull(page.getView());
                await("refresh on square tab " + tab, page, () -> !refresh.isRefreshing() && AppStartTest.hasText(page.getView(), expected));
                // the floating button is shown on 为您推荐 (new post) and 话题榜 (new topic), and acts there
                assertEquals("fab on square tab " + tab, tab % 2 == 0, square.binding.fab.isShown());
                if (tab % 2 == 0) {
                    square.binding.fab.performClick();
                    // On tab 0 the button starts postDynamicActivity, and on tab 2 it starts
                    // addTopicActivity.
                    assertEquals((tab == 0 ? postDynamicActivity.class : addTopicActivity.class).getName(),
                            shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
                }
            }
            // a circle chip lists that circle's posts
            square.binding.pager.setCurrentItem(0);
            app.rank.SquareFragment circles = (app.rank.SquareFragment) square.pages.get(0);
            // Picking the game circle's chip must leave only posts whose circle id is t2.
            circles.getView().findViewById(R.id.chip_game).performClick();
            await("game circle", circles, () -> !circles.posts.isEmpty()
                    && circles.posts.stream().allMatch(p -> "t2".equals(p.getCircleId())));
            // the following tab's 应用: the uploads of the followed users
            app.rank.HotPostFragment following = (app.rank.HotPostFragment) square.pages.get(1);
            // Before any chip is used, the following tab's posts all come from poster 10004.
            assertTrue(following.posts.stream().allMatch(p -> "10004".equals(p.getPosterId())));
            following.headerBinding.secondChip.performClick();
            AppTestSupport.await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof picker.ItemSelectDialog);
            // Clicks position 1 of the picker's list; per the comment above, that switches the tab
            // to apps.
            UploadJobsTest.listIn(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()).performItemClick(null, 1, 1);
            await("following apps", following, () -> !following.apps.isEmpty() && AppStartTest.hasText(following.getView(), Set.of("简拍相机")));
            // The apps may come from user 10004 or 10001, and at least one must read 简拍相机.
            assertTrue(following.apps.stream().allMatch(a -> Set.of("10004", "10001").contains(a.getUserId())));
            // 最早 puts the oldest upload first
            following.headerBinding.firstChip.performClick();
            AppTestSupport.await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof picker.ItemSelectDialog);
            // Position 1 of the first chip's picker is the oldest-first order, checked by
            // comparing the first and last createtime.
            UploadJobsTest.listIn(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()).performItemClick(null, 1, 1);
            await("oldest first", following, () -> following.apps.size() > 1
                    && following.apps.get(0).getCreatetime() < following.apps.get(following.apps.size() - 1).getCreatetime());
            // the topic rank sorted by 最多关注 labels each row with its follows
            square.binding.pager.setCurrentItem(2);
            app.rank.RankFragment rank = (app.rank.RankFragment) square.pages.get(2);
            rank.headerBinding.secondChip.performClick();
            AppTestSupport.await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof picker.ItemSelectDialog
                    && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
            picker.ItemSelectDialog sort = (picker.ItemSelectDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
            // The sort option is looked up by its label in dialog.options rather than by a fixed
            // position.
            UploadJobsTest.listIn(sort.getWindow().getDecorView()).performItemClick(null, sort.options.indexOf("最多关注"), 0);
            await("rank by follows", rank, () -> {
                // Only shown TextViews with the info id count, so rows that are off screen or
                // hidden do not affect the check.
                List<String> labels = find(rank.getView(), TextView.class).stream()
                        .filter(t -> t.getId() == R.id.info && t.isShown()).map(t -> t.getText().toString()).toList();
                return !labels.isEmpty() && labels.stream().allMatch(l -> l.startsWith("今日关注"));
            });
        }
        try (ActivityController<hotPostActivity> controller = Robolectric.buildActivity(hotPostActivity.class).setup()) {
            hotPostActivity activity = controller.get();
            await("post rank", activity, () -> AppStartTest.hasText(activity.getWindow().getDecorView(), users));
        }
    }

    /** Adds n copies of a listed app (isApp 1) or game (0) with own names; returns their ids. */
    static List<String> addApps(Server server, int n, int isApp) {
        JsonObject model = server.state().apps.values().stream()
                .filter(a -> a.get("isApp").getAsInt() == isApp && a.get("status").getAsInt() == 1).findFirst().get();
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            JsonObject a = model.deepCopy();
            String id = "t" + isApp + "_" + i;
            a.addProperty("packageId", id);
            a.addProperty("lastestPacketageId", id);
            a.addProperty("packageName", "com.example.test" + isApp + "_" + i);
            a.addProperty("title", (isApp == 1 ? "测试应用" : "测试游戏") + i);
            // Each copy's createtime moves back by 1,000,000 × (i + 1): copy 0 is 1,000,000
            // earlier than the model and copy 11 is 12,000,000 earlier, so a lower i means a newer
            // copy.
            a.addProperty("createtime", a.get("createtime").getAsLong() - 1000_000L * (i + 1));
            server.state().apps.put(id, a);
            ids.add(id);
        }
        return ids;
    }

    /** The banner section's title, or null while the home page shows none. */
    static String bannerTitle(View root) {
        // Takes the first shown RecyclerView, in depth-first order, whose adapter is the home
        // banner adapter, and reads the title view in its parent.
        for (RecyclerView list : find(root, RecyclerView.class)) {
            if (list.getAdapter() instanceof com.elderex.apps.main.homepage.HomeFragment3.BannerAdapter && list.isShown()) {
                return ((TextView) ((View) list.getParent()).findViewById(R.id.title)).getText().toString();
            }
        }
        return null;
    }

    static RecyclerView list(View root) {
        List<RecyclerView> lists = find(root, RecyclerView.class);
        // The first RecyclerView in depth-first order from root; with none, get(0) throws
        // IndexOutOfBoundsException.
        return lists.get(0);
    }

    /**
     * Pre-order depth-first search: root comes before its children, and siblings keep their child
     * order, so callers that take the first match get the topmost one in the tree.
     */
    static <T extends View> List<T> find(View view, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(find(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return out;
    }

    /** Lays the window out at phone size, as a drawn frame would. */
    static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // 1080 by 1920 px equals 360 by 640 dp at xxhdpi's factor of 3, the phone size the rank
        // test sets.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** Scrolls the list to its last row and hands its scroll listeners a downward scroll, as a fling to the end does. */
    static void scrollToEnd(Activity activity, RecyclerView list) throws Exception {
        // The first layout gives the list a size, so scrollToPosition has rows to place; the
        // second layout applies the scroll.
        layout(activity);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        layout(activity);
        // dispatchOnScrolled is not public, so it is called through reflection. dx 0 and dy 1 hand
        // every scroll listener a one-pixel downward scroll, which triggers any load-more check.
        Method dispatch = RecyclerView.class.getDeclaredMethod("dispatchOnScrolled", int.class, int.class);
        dispatch.setAccessible(true);
        dispatch.invoke(list, 0, 1);
    }

    /** A pull on the first enabled SwipeRefreshLayout: it shows the spinner and calls its listener. */
    static SwipeRefreshLayout pull(View root) throws Exception {
        // The first enabled SwipeRefreshLayout in depth-first order; get() throws if there is
        // none.
        SwipeRefreshLayout refresh = find(root, SwipeRefreshLayout.class).stream().filter(View::isEnabled).findFirst().get();
        // The listener is read from the private mListener field, because setRefreshing(true) shows
        // the spinner but does not call onRefresh.
        Field field = SwipeRefreshLayout.class.getDeclaredField("mListener");
        field.setAccessible(true);
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) field.get(refresh)).onRefresh();
        // A second of main-looper time lets work posted by the refresh run before the caller
        // starts waiting.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        return refresh;
    }

    /** Clicks the row that shows one of the texts; returns the Intent of the screen it started. */
    static Intent open(Activity activity, View root, Set<String> texts) {
        // Only shown TextViews whose whole text is in texts match, and the first one in
        // depth-first order wins.
        View view = find(root, TextView.class).stream()
                .filter(t -> t.isShown() && texts.contains(t.getText().toString())).findFirst().get();
        // Climbs from the text to the nearest ancestor that has a click listener, normally the row
        // itself.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Running the main looper lets click work posted by the row run before the started
        // activity is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // getNextStartedActivity consumes the recorded start, so each open call sees only the
        // start its own click produced.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        return intent;
    }

    /** AppTestSupport.await naming what it waited for and the texts the screen showed. */
    static void await(String what, Object screen, java.util.function.BooleanSupplier condition) {
        try {
            // A Fragment is resolved to its host activity, because the window to lay out belongs
            // to the activity.
            Activity activity = screen instanceof Fragment ? ((Fragment) screen).getActivity() : (Activity) screen;
            // each turn lays the window out, as the frames drawn while waiting would
            AppTestSupport.await(() -> {
                layout(activity);
                return condition.getAsBoolean();
            });
        } catch (AssertionError e) {
            // On timeout, builds a report of the shown texts, whether root is shown, and for each
            // list its child count against its adapter's item count plus debug's per-child
            // summary, and adds it to the new AssertionError.
            View root = screen instanceof Fragment ? ((Fragment) screen).getView() : ((Activity) screen).getWindow().getDecorView();
            String state = root == null ? "no view" : texts(root) + " shown=" + root.isShown() + " lists="
                    + find(root, RecyclerView.class).stream().map(l -> l.getChildCount() + "/" + l.getAdapter().getItemCount()
                    + (l.isShown() ? "" : " hidden") + debug(l)).toList();
            throw new AssertionError(what + ": shown " + state, e);
        }
    }

    /**
     * For each direct child: class, visibility, height, top, and every TextView inside it with its
     * text, visibility and isShown.
     */
    static String debug(ViewGroup g) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < g.getChildCount(); i++) {
            View c = g.getChildAt(i);
            b.append(" [").append(c.getClass().getSimpleName()).append(" v=").append(c.getVisibility()).append(" h=").append(c.getHeight()).append(" y=").append(c.getTop());
            for (TextView t : find(c, TextView.class)) {
                b.append(" '").append(t.getText()).append("' v=").append(t.getVisibility()).append(t.isShown());
            }
            b.append("]");
        }
        return b.toString();
    }

    /**
     * Collects, depth-first, the text of every shown TextView under view.
     */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** Titles of the stand-in's listed apps (isApp 1) or games (isApp 0). */
    static Set<String> titles(Server server, boolean app) {
        // Only status 1 entries count, matching the model filter in addApps, so each title added
        // there is included.
        Set<String> titles = new HashSet<>();
        for (JsonObject a : server.state().apps.values()) {
            if (a.get("isApp").getAsInt() == (app ? 1 : 0) && a.get("status").getAsInt() == 1) {
                titles.add(a.get("title").getAsString());
            }
        }
        return titles;
    }
}
