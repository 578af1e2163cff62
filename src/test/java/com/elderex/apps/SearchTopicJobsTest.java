/*
 * Drives the app's search and topic screens under Robolectric against the Server from
 * AppTestSupport, whose state() maps each test reads and edits directly. signIn runs before every
 * test: it fetches the server, puts the instrumentation in touch mode and logs in, so each screen
 * runs as a signed-in user. The tests change views, start activities through ActivityController
 * and then poll with AppTestSupport.await or ForumJobsTest.awaitFrames, because results arrive
 * asynchronously. Where one screen starts another for a result, the test builds the started
 * activity from the captured Intent and passes its result code and Intent back with receiveResult.
 * The static helpers at the end (search, awaitText, dump, fragment, findText) are shared by the
 * tests and are package-visible.
 */
package com.elderex.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.Fragment;

import com.elderex.apps.database.history_search;
import com.elderex.apps.search.searchActivity;
import com.elderex.server.Server;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.discover.AppListFragment;

/**
 * Search (history in LitePal, hot apps, result tabs) and topics (view, follow, create, rules,
 * members) against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTopicJobsTest {

    /**
     * Set anew by signIn before each test; tests read and seed its state() maps (topics, posts,
     * topicMembers, files) and compare them with what the screens did.
     */
    private Server server;

    /**
     * Order matters here: the server must exist before login talks to it, and touch mode must be
     * set before any activity is built.
     */
    @Before
    public void signIn() throws Exception {
        // Taken again for each test, so a test that seeds state works on the instance the screens
        // will query.
        server = AppTestSupport.server();
        // As on a phone: the screens run in touch mode, where clearFocus leaves no view focused.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        // Logs in through the helper in ForumJobsTest; the membership keys used later ("10002|"
        // plus a topic id) are the ones the follow tap by this account is expected to add.
        ForumJobsTest.login("13800000002", "123456");
    }

    /**
     * Covers the main search screen end to end: empty input, history writing, the app and app-set
     * result pages, ordering of app results, and clearing history from a fresh screen.
     */
    @Test
    public void searchFindsAppsAndAppSetsAndKeepsHistoryUntilCleared() {
        // Wiped first so the history counts asserted below (0, then 1) depend only on this test's
        // searches.
        LitePal.deleteAll(history_search.class);
        try (ActivityController<searchActivity> c = Robolectric.buildActivity(searchActivity.class).setup()) {
            searchActivity activity = c.get();
            // Waits for a row of view type 0, so the screen's first load has finished before
            // anything is typed into it.
            AppTestSupport.await(() -> activity.items.stream().anyMatch(i -> i.getViewtype() == 0));
            // an empty field with the generic prompt searches nothing
            search(activity, "");
            // The field stays empty after submitting nothing, and the next line shows that no
            // history row was saved for it.
            assertEquals("", ((android.widget.EditText) activity.binding.edittext).getText().toString());
            assertEquals(0, LitePal.findAll(history_search.class).size());
            search(activity, "随手记");
            // Exactly one row for the keyword, so one submit writes one history entry.
            assertEquals(1, LitePal.where("keyword = ?", "随手记").find(history_search.class).size());
            awaitText(activity, "随手记");
            // Looked up through the fragment manager; the helper returns the last AppListFragment
            // found, or null.
            AppListFragment apps = fragment(activity, AppListFragment.class);
            // Results load off the main thread, so the list is polled until it is non-empty before
            // its titles are checked.
            AppTestSupport.await(() -> !apps.packets.isEmpty());
            // Every returned app title must contain the keyword, not just the first one.
            assertTrue(apps.packets.stream().allMatch(p -> p.getTitle().contains("随手记")));
            ((androidx.viewpager2.widget.ViewPager2) activity.binding.viewpager).setCurrentItem(3, false);
            // Page index 3 is the page where the seeded app set's title is expected to appear.
            awaitText(activity, "效率神器合集");
            // Branded apps (every seeded one) are listed in the server's order: most downloads first
            search(activity, "网络");
            ((androidx.viewpager2.widget.ViewPager2) activity.binding.viewpager).setCurrentItem(0, false);
            // The fragment is fetched again on every poll, since the page can be rebuilt; checking
            // query equals the new keyword rules out a list still holding the previous search's
            // results.
            AppTestSupport.await(() -> fragment(activity, AppListFragment.class) != null
                    && fragment(activity, AppListFragment.class).query.equals("网络") && fragment(activity, AppListFragment.class).packets.size() == 2);
            // Exact order matters: the list must be these two titles in this order, as the server
            // returns them.
            assertEquals(java.util.List.of("仙侠传说", "墨香阅读"), fragment(activity, AppListFragment.class).packets.stream()
                    .map(p -> p.getTitle()).collect(java.util.stream.Collectors.toList()));
        }
        // A new screen shows the saved keyword under its header; a long press offers to clear all.
        try (ActivityController<searchActivity> c = Robolectric.buildActivity(searchActivity.class).setup()) {
            // A second screen over the same LitePal table; it reads the history the first screen
            // saved.
            searchActivity activity = c.get();
            // A type 2 row carrying the saved keyword as its title is how the history entry shows
            // up in items.
            AppTestSupport.await(() -> activity.items.stream().anyMatch(i -> i.getViewtype() == 2 && i.getTitle().equals("随手记")));
            // The hot list is a RecyclerView, which only has child views for bound, visible rows.
            androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) activity.binding.recyclerviewHot;
            // Waits for type 0 rows as well, so the list's length is final before scrolling to its
            // end.
            AppTestSupport.await(() -> activity.items.stream().anyMatch(i -> i.getViewtype() == 0));
            // Scrolling to the last item binds the bottom rows, where the history header and
            // entries are expected.
            list.scrollToPosition(activity.items.size() - 1);
            // The history header text must be on screen before its rows are searched for.
            awaitText(activity, "最近的搜索");
            // Stays null if no HistoryHolder is bound, and then performLongClick below throws a
            // NullPointerException, failing the test.
            View row = null;
            // Walks only the attached children and keeps the last history row it meets.
            for (int i = 0; i < list.getChildCount(); i++) {
                if (list.getChildViewHolder(list.getChildAt(i)) instanceof searchActivity.SearchItemAdapter.HistoryHolder) {
                    row = list.getChildAt(i);
                }
            }
            // A long press on a history row is what opens the clear-all dialog.
            row.performLongClick();
            // The dialog is shown asynchronously, so the latest dialog is polled until it is an
            // AlertDialog.
            AppTestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
            // After the neutral button, no type 2 rows remain in items, and the next line shows
            // the LitePal table is empty too.
            AppTestSupport.await(() -> activity.items.stream().noneMatch(i -> i.getViewtype() == 2));
            assertEquals(0, LitePal.findAll(history_search.class).size());
        }
    }

    /**
     * Starts the screen with a keyword already in its Intent, then checks the topic and user
     * pages, tab memory, empty states, an & in the keyword and recreation.
     */
    @Test
    public void searchTabsFindTopicsAndUsersAndANoMatchShowsTheEmptyState() {
        // The "keyword" extra makes the screen search on open, so the topic page has results
        // without any typing.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), searchActivity.class).putExtra("keyword", "游戏");
        try (ActivityController<searchActivity> c = Robolectric.buildActivity(searchActivity.class, intent).setup()) {
            searchActivity activity = c.get();
            ((androidx.viewpager2.widget.ViewPager2) activity.binding.viewpager).setCurrentItem(2, false);
            // Page 2 is where the seeded topic's name is expected.
            awaitText(activity, "游戏交流");
            // A new search typed on the screen; page 4 below is where the matching user name
            // should show.
            search(activity, "小红");
            ((androidx.viewpager2.widget.ViewPager2) activity.binding.viewpager).setCurrentItem(4, false);
            awaitText(activity, "小红");
            // A search typed on the screen fills the post and topic tabs too; it reopens on the tab
            // last chosen
            tapTab(activity, 1);
            // Typed while tab 1 is selected; the next line waits until the post title turns up on
            // that page.
            search(activity, "游戏");
            // withText from ForumJobsTest searches the whole decor view, so the post may be on any
            // laid-out page.
            AppTestSupport.await(() -> ForumJobsTest.withText(activity.getWindow().getDecorView(), "方块消除新版本太好玩了") != null);
            // Moving back to tab 2 must show the topic result of the same search without another
            // submit.
            tapTab(activity, 2);
            // Waits for the topic again, as the page may fill after the tab change.
            awaitText(activity, "游戏交流");
            // A keyword that matches nothing; the app page's state view must then be shown instead
            // of rows.
            search(activity, "没有这个词");
            ((androidx.viewpager2.widget.ViewPager2) activity.binding.viewpager).setCurrentItem(0, false);
            // Both the query and the visible state view are checked, so a stale empty state from
            // an earlier search cannot pass.
            AppTestSupport.await(() -> {
                // Fetched inside the lambda each poll, as the page's fragment may be replaced
                // between polls.
                AppListFragment apps = fragment(activity, AppListFragment.class);
                return apps != null && apps.query.equals("没有这个词")
                        && ((View) ((app.binding.StateViewBinding) apps.listBinding.stateView).root).isShown();
            });
            // A keyword with & is sent whole, so 随手记&x matches no app either
            search(activity, "随手记&x");
            // Same check as for the no-match word: with & kept in the keyword, no app title
            // matches and the state view shows.
            AppTestSupport.await(() -> {
                // Again looked up fresh, since a new search may recreate the fragment.
                AppListFragment apps = fragment(activity, AppListFragment.class);
                return apps != null && apps.query.equals("随手记&x")
                        && ((View) ((app.binding.StateViewBinding) apps.listBinding.stateView).root).isShown();
            });
            // Turned or restored, the screen is made again with its result pages and searches on
            c.recreate();
            // After recreate, c.get() returns the new activity; the old activity variable would
            // point at the destroyed instance.
            search(c.get(), "游戏");
            // Tab 1 is selected on the new screen, and the post of the search must appear there.
            tapTab(c.get(), 1);
            // Polls the new activity's window, not the destroyed one's.
            AppTestSupport.await(() -> ForumJobsTest.withText(c.get().getWindow().getDecorView(), "方块消除新版本太好玩了") != null);
        }
    }

    /**
     * Checks FooterAdapter directly, with no activity: a holder created as the footer while the
     * list was empty must keep the footer view when bound at a position that now holds a real row.
     */
    @Test
    public void aFooterRowBoundAfterTheListGrewIsNotHandedToTheList() {
        // The result lists' callbacks fill their rows off the main thread, so a row made as the
        // footer can be bound at a position that the list's rows have reached meanwhile.
        java.util.List<String> rows = new java.util.ArrayList<>();
        // A minimal row whose view is a TextView, so the inner adapter can set text on it.
        class Row extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
            Row() {
                super(new android.widget.TextView(RuntimeEnvironment.getApplication()));
            }
        }
        // Wraps an inner adapter backed by rows, which is empty here, so the footer is the only
        // item at first.
        adapters.FooterAdapter footerAdapter = new adapters.FooterAdapter(new androidx.recyclerview.widget.RecyclerView.Adapter<Row>() {
            @Override
            public Row onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
                return new Row();
            }

            @Override
            public void onBindViewHolder(Row holder, int position) {
                ((android.widget.TextView) holder.itemView).setText(rows.get(position));
            }

            @Override
            public int getItemCount() {
                return rows.size();
            }
        });
        // This view is what FooterAdapter is expected to put inside its footer holder.
        android.widget.FrameLayout footer = new android.widget.FrameLayout(RuntimeEnvironment.getApplication());
        footerAdapter.setFooter(footer);
        // Created while rows is empty, so position 0 is the footer and the holder gets the
        // footer's view type.
        androidx.recyclerview.widget.RecyclerView.ViewHolder footerRow =
                footerAdapter.createViewHolder(new android.widget.FrameLayout(RuntimeEnvironment.getApplication()), footerAdapter.getItemViewType(0));
        // Now position 0 of the inner list is a real row, the situation the test comment
        // describes.
        rows.add("游戏交流");
        // Binding the footer holder at position 0: if it were passed to the inner adapter, its
        // bind method would cast it to Row and fail.
        footerAdapter.bindViewHolder(footerRow, 0);
        // The footer view must end up inside this holder's item view, showing the binding went by
        // the holder and not by the position.
        assertTrue(footer.getParent() == footerRow.itemView);
    }

    /**
     * A matching word shows the topic; a non-matching one leaves topics empty and shows the
     * empty-state layout.
     */
    @Test
    public void theTopicSearchScreenFindsTopicsOrShowsItsEmptyState() {
        try (ActivityController<com.elderex.apps.search.searchTopicActivity> c =
                     Robolectric.buildActivity(com.elderex.apps.search.searchTopicActivity.class).setup()) {
            com.elderex.apps.search.searchTopicActivity activity = c.get();
            // Setting text alone does not search; the editor action on the next line submits it.
            activity.binding.editText.setText("游戏");
            activity.binding.editText.onEditorAction(EditorInfo.IME_ACTION_DONE);
            awaitText(activity, "游戏交流");
            activity.binding.editText.setText("没有这个话题");
            activity.binding.editText.onEditorAction(EditorInfo.IME_ACTION_DONE);
            // Both the list data and the visible empty layout are polled, as the view updates
            // after the data.
            AppTestSupport.await(() -> activity.topics.isEmpty() && activity.binding.emptyState.rootLayout.isShown());
        }
    }

    /**
     * One word finds exactly one seeded post; adding &x to it finds none.
     */
    @Test
    public void thePostSearchScreenFindsAPost() {
        try (ActivityController<com.elderex.apps.search.searchPostActivity> c =
                     Robolectric.buildActivity(com.elderex.apps.search.searchPostActivity.class).setup()) {
            com.elderex.apps.search.searchPostActivity activity = c.get();
            activity.binding.editText.setText("省电");
            activity.binding.editText.onEditorAction(EditorInfo.IME_ACTION_DONE);
            // Waits for the data and a bound child, so the assertions below run on a finished
            // result.
            AppTestSupport.await(() -> !activity.posts.isEmpty() && activity.binding.list.getChildCount() > 0);
            assertEquals(1, activity.posts.size());
            // p3 is the single seeded post expected to match this word.
            assertEquals("p3", activity.posts.get(0).getPostId());
            // A keyword with & is sent whole, so 省电&x matches no post
            activity.binding.editText.setText("省电&x");
            // Submitting again replaces the previous results rather than adding to them.
            activity.binding.editText.onEditorAction(EditorInfo.IME_ACTION_DONE);
            // With & kept in the keyword, the posts list empties and the empty state shows.
            AppTestSupport.await(() -> activity.posts.isEmpty() && activity.binding.emptyState.rootLayout.isShown());
        }
    }

    /**
     * Seeds a second app set with no apps, then searches for each set by name and checks the empty
     * set's row.
     */
    @Test
    public void theAppSetSearchScreenFindsASet() {
        // A set with no apps yet, besides the seeded 效率神器合集
        com.google.gson.JsonObject emptySet = server.state().posts.get("p8").deepCopy();
        // The copy of p8 gets its own id and title; content "[]" gives it an empty app list, and
        // contentShow its own text.
        emptySet.addProperty("postId", "p8b");
        emptySet.addProperty("title", "待整理合集");
        emptySet.addProperty("content", "[]");
        emptySet.addProperty("contentShow", "还没有加入应用");
        // Put into server state before the activity is built, so its search can find the new set.
        server.state().posts.put("p8b", emptySet);
        try (ActivityController<com.elderex.apps.search.searchAppSetActivity> c =
                     Robolectric.buildActivity(com.elderex.apps.search.searchAppSetActivity.class).setup()) {
            com.elderex.apps.search.searchAppSetActivity activity = c.get();
            activity.binding.editText.setText("效率");
            activity.binding.editText.onEditorAction(EditorInfo.IME_ACTION_DONE);
            awaitText(activity, "效率神器合集");
            // Only the seeded set matches this word, so the new set is not returned.
            assertEquals(1, activity.posts.size());
            // the empty set's row binds with no app icons
            activity.binding.editText.setText("待整理");
            activity.binding.editText.onEditorAction(EditorInfo.IME_ACTION_DONE);
            awaitText(activity, "待整理合集");
            // Only the new set matches this word.
            assertEquals(1, activity.posts.size());
            // Each of the four icon slots in the first row must be hidden, since the set holds no
            // apps.
            for (int icon : new int[]{R.id.icon1, R.id.icon2, R.id.icon3, R.id.icon4}) {
                assertEquals(View.GONE, activity.binding.list.getChildAt(0).findViewById(icon).getVisibility());
            }
        }
    }

    /**
     * Both the post and the app-set search screens must show their empty state for a word nothing
     * matches.
     */
    @Test
    public void postAndAppSetSearchesWithoutAMatchShowTheEmptyState() {
        try (ActivityController<com.elderex.apps.search.searchPostActivity> c =
                     Robolectric.buildActivity(com.elderex.apps.search.searchPostActivity.class).setup()) {
            com.elderex.apps.search.searchPostActivity activity = c.get();
            activity.binding.editText.setText("没有这个词");
            activity.binding.editText.onEditorAction(EditorInfo.IME_ACTION_DONE);
            // Posts empty and the empty layout visible, the same check used for the other search
            // screens.
            AppTestSupport.await(() -> activity.posts.isEmpty() && activity.binding.emptyState.rootLayout.isShown());
        }
        try (ActivityController<com.elderex.apps.search.searchAppSetActivity> c =
                     Robolectric.buildActivity(com.elderex.apps.search.searchAppSetActivity.class).setup()) {
            com.elderex.apps.search.searchAppSetActivity activity = c.get();
            activity.binding.editText.setText("没有这个词");
            activity.binding.editText.onEditorAction(EditorInfo.IME_ACTION_DONE);
            // The app-set screen keeps its list in posts too, so the same condition applies.
            AppTestSupport.await(() -> activity.posts.isEmpty() && activity.binding.emptyState.rootLayout.isShown());
        }
    }

    /**
     * Opens a topic as a non-member, follows it, opens its member list, then reopens the topic to
     * see the stored follow.
     */
    @Test
    public void aTopicShowsItselfIsFollowedAndListsItsMembers() {
        // Finds the id of the seeded topic by name; get() throws if no topic has that name,
        // failing the test.
        String topicId = server.state().topics.values().stream().filter(t -> "应用推荐".equals(t.get("topicName").getAsString()))
                .findFirst().get().get("topicId").getAsString();
        // Removing the key makes the follow tap below start from the not-followed state.
        server.state().topicMembers.remove("10002|" + topicId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.elderex.apps.topic.topicActivity.class)
                .putExtra("topicID", topicId);
        try (ActivityController<com.elderex.apps.topic.topicActivity> c =
                     Robolectric.buildActivity(com.elderex.apps.topic.topicActivity.class, intent).setup()) {
            com.elderex.apps.topic.topicActivity activity = c.get();
            // The title is shown with a leading #.
            awaitText(activity, "#应用推荐");
            // The page shows the topic's introduction and its posts
            awaitText(activity, "分享你发现的好应用");
            // laidOut lays the views out first, so the post row is found once bound.
            AppTestSupport.await(() -> ForumJobsTest.withText(ForumJobsTest.laidOut(activity.getWindow().getDecorView()), "推荐一个好用的记事本应用") != null);
            ((View) activity.binding.tertiaryButton).performClick();
            // The tap must reach the server: polling its membership set, not the button text,
            // proves the request was made.
            AppTestSupport.await(() -> server.state().topicMembers.contains("10002|" + topicId));
            // shown returns the member view only when it is on screen; a positive height below
            // shows it is laid out.
            View members = ForumJobsTest.shown(ForumJobsTest.laidOut(activity.getWindow().getDecorView()), R.id.member);
            assertTrue(members.getHeight() > 0);
            members.performClick();
            // The member tap starts an activity; its Intent is captured and used to build that
            // screen.
            Intent list = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
            try (ActivityController<com.elderex.apps.topic.circleUserListActivity> mc =
                         Robolectric.buildActivity(com.elderex.apps.topic.circleUserListActivity.class, list).setup()) {
                // The member list must contain this seeded user name.
                awaitText(mc.get(), "小明");
            }
        }
        // Opened again, the page shows the follow the server keeps
        try (ActivityController<com.elderex.apps.topic.topicActivity> c =
                     Robolectric.buildActivity(com.elderex.apps.topic.topicActivity.class, intent).setup()) {
            // A fresh screen reads the follow from the server, so the button text must read as
            // followed.
            AppTestSupport.await(() -> "已关注".contentEquals(((android.widget.TextView) c.get().binding.tertiaryButton).getText()));
        }
    }

    /**
     * Opens a topic's post search from its toolbar, finds a post, then clears the field and leaves
     * through the back image.
     */
    @Test
    public void aTopicsSearchFindsItsPostsClearsAndGoesBack() {
        String topicId = server.state().topics.values().stream().filter(t -> "玩机技巧".equals(t.get("topicName").getAsString()))
                .findFirst().get().get("topicId").getAsString();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.elderex.apps.topic.topicActivity.class).putExtra("topicID", topicId);
        try (ActivityController<com.elderex.apps.topic.topicActivity> c =
                     Robolectric.buildActivity(com.elderex.apps.topic.topicActivity.class, intent).setup()) {
            com.elderex.apps.topic.topicActivity activity = c.get();
            awaitText(activity, "#玩机技巧");
            // Fires the toolbar's search menu item, which starts the in-topic search screen.
            activity.binding.toolbar.getMenu().performIdentifierAction(R.id.search, 0);
            Intent search = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
            try (ActivityController<com.elderex.apps.topic.searchPostFromTopicActivity> sc =
                         Robolectric.buildActivity(com.elderex.apps.topic.searchPostFromTopicActivity.class, search).setup()) {
                com.elderex.apps.topic.searchPostFromTopicActivity s = sc.get();
                // The field is found by id, since this test does not reach it through a binding.
                android.widget.EditText edit = s.findViewById(R.id.edittext);
                edit.setText("省电");
                edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
                // Waits for the matching post title to be shown in the laid-out window.
                AppTestSupport.await(() -> ForumJobsTest.withText(ForumJobsTest.laidOut(s.getWindow().getDecorView()), "分享几个省电的玩机技巧") != null);
                // The clear and back buttons are there to be tapped
                ForumJobsTest.shown(ForumJobsTest.laidOut(s.getWindow().getDecorView()), R.id.button_clear).performClick();
                // The clear button empties both the field and, on the next line, the list of
                // posts.
                assertEquals("", edit.getText().toString());
                assertTrue(s.posts.isEmpty());
                // The image view acts as back and must finish the screen.
                ForumJobsTest.shown(s.getWindow().getDecorView(), R.id.imageView).performClick();
                assertTrue(s.isFinishing());
            }
        }
    }

    /**
     * Deletes the first of two rules and saves; the returned Intent must carry only the second.
     */
    @Test
    public void editingRulesRemovesOneAndHandsTheRestBack() {
        // Two rules as a JSON array, each with title, highLight, url and type, passed as the
        // screen's "rules" extra.
        String rules = "[{\"title\":\"禁止广告\",\"highLight\":\"第一条\",\"url\":\"\",\"type\":0},"
                + "{\"title\":\"友善交流\",\"highLight\":\"第二条\",\"url\":\"\",\"type\":0}]";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.elderex.apps.topic.editRulesActivity.class)
                .putExtra("rules", rules);
        try (ActivityController<com.elderex.apps.topic.editRulesActivity> c =
                     Robolectric.buildActivity(com.elderex.apps.topic.editRulesActivity.class, intent).setup()) {
            com.elderex.apps.topic.editRulesActivity activity = c.get();
            awaitText(activity, "禁止广告");
            awaitText(activity, "友善交流");
            // The first attached child below is the first rule, as both rules were just shown.
            androidx.recyclerview.widget.RecyclerView list = activity.binding.recyclerView;
            ((com.elderex.apps.topic.editRulesActivity.RuleAdapter.RuleViewHolder) list.getChildViewHolder(list.getChildAt(0)))
                    .deleteButton.performClick();
            // Saving sets the activity's result, read through its shadow below.
            activity.binding.saveButton.performClick();
            org.robolectric.shadows.ShadowActivity shadow = org.robolectric.Shadows.shadowOf(activity);
            // The result code must be RESULT_OK, not just any result.
            assertEquals(android.app.Activity.RESULT_OK, shadow.getResultCode());
            String back = shadow.getResultIntent().getStringExtra("rules");
            // The returned JSON keeps the second rule and drops the deleted one; the message on
            // failure is the returned text.
            assertTrue(back, back.contains("友善交流") && !back.contains("禁止广告"));
        }
    }

    /**
     * Builds a topic through the full form: label, a cancelled crop, a cover from the picture
     * search, one rule kept across a second visit, then submit and check the server record.
     */
    @Test
    public void creatingATopicWithAnIconFoundBySearchAndARule() throws Exception {
        // An explicit Intent, so later results are matched against activities started from this
        // screen.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), com.elderex.apps.topic.addTopicActivity.class);
        try (ActivityController<com.elderex.apps.topic.addTopicActivity> c =
                     Robolectric.buildActivity(com.elderex.apps.topic.addTopicActivity.class, start).setup()) {
            com.elderex.apps.topic.addTopicActivity activity = c.get();
            activity.binding.title.setText("效率工具");
            activity.binding.introduce.setText("分享好用的效率工具和用法");
            // The label list fills asynchronously; the label is tapped through its parent, the
            // clickable row.
            awaitText(activity, "软件");
            ((View) findText(activity.binding.labelList, "软件").getParent()).performClick();

            // An album picture whose crop is backed out of sets no cover.
            java.io.File picked = new java.io.File(activity.getCacheDir(), "picked.jpg");
            // A small file on disk gives the picked media a real path.
            java.nio.file.Files.write(picked.toPath(), new byte[]{1, 2, 3});
            // Granting the media permissions up front lets the album choice go straight to the
            // picker.
            org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(app.media.MediaPermissions.getPermissions());
            // The picker takes no second start within 600 ms of its last one (a time kept over tests).
            java.lang.reflect.Field last = com.luck.picture.lib.utils.DoubleUtils.class.getDeclaredField("lastClickTime");
            // The field is static and private, so reflection opens it; 0 makes the last start old
            // enough for a new one.
            last.setAccessible(true);
            last.setLong(null, 0L);
            // Tapping the image opens the choice menu, whose album item is tapped next.
            activity.binding.image.performClick();
            ForumJobsTest.menuItem("从相册选取").performClick();
            // Taking the picker's Intent off the queue makes the next
            // getNextStartedActivityForResult return the crop start.
            org.robolectric.Shadows.shadowOf(activity).getNextStartedActivityForResult(); // the album picker
            // Stands for the picked album item, pointing at the file written above.
            com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia();
            media.setRealPath(picked.getPath());
            // The selector's result listener is called directly, as the picker would on return.
            com.luck.picture.lib.config.SelectorProviders.getInstance().getSelectorConfig().onResultCallListener
                    .onResult(new java.util.ArrayList<>(java.util.List.of(media)));
            // After the pick, a dialog with a crop button is shown; it is polled until that button
            // exists.
            AppTestSupport.await(() -> AppDetailsJobsTest.button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "裁剪") != null);
            AppDetailsJobsTest.button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "裁剪").performClick();
            // Idling the main looper runs the posted crop start, so it is on the queue below.
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            Intent crop = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
            // The crop Intent must carry UCrop's output URI extra.
            assertTrue(crop.hasExtra(com.yalantis.ucrop.UCrop.EXTRA_OUTPUT_URI));
            // Handing back RESULT_CANCELED with no data is backing out of the crop.
            org.robolectric.Shadows.shadowOf(activity).receiveResult(crop, android.app.Activity.RESULT_CANCELED, null);
            // After the cancel, icon stays an empty string: no cover is set.
            assertEquals("", activity.icon);

            // The cover: the picture search, opened with the typed title, finds the app icons of
            // that name; the one tapped is downloaded and handed back.
            activity.binding.image.performClick();
            ForumJobsTest.menuItem("全网智能搜索").performClick();
            // The picture search is started for a result; its Intent must carry the typed title.
            Intent search = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
            assertEquals("效率工具", search.getStringExtra("title"));
            try (ActivityController<com.elderex.apps.topic.searchIcon.searchIconActivity> sc =
                         Robolectric.buildActivity(com.elderex.apps.topic.searchIcon.searchIconActivity.class, search).setup()) {
                com.elderex.apps.topic.searchIcon.searchIconActivity icons = sc.get();
                icons.binding.editText.setText("随手记");
                // Tab 0 lists app icons; it is polled until it has data and a bound row.
                com.elderex.apps.topic.searchIcon.SearchIconFragment apps = icons.tabs.get(0);
                AppTestSupport.await(() -> !apps.pics.isEmpty()
                        && ((androidx.recyclerview.widget.RecyclerView) apps.binding.recyclerview).getChildCount() > 0);
                // The first icon found must carry the searched app's name.
                assertEquals("随手记", apps.pics.get(0).getTitle());
                ((androidx.recyclerview.widget.RecyclerView) apps.binding.recyclerview).getChildAt(0).performClick();
                // Tapping an icon finishes the search screen once the picture is downloaded.
                AppTestSupport.await(icons::isFinishing);
                org.robolectric.shadows.ShadowActivity shown = org.robolectric.Shadows.shadowOf(icons);
                // The search screen's result is passed back to the form as if the platform
                // returned it.
                org.robolectric.Shadows.shadowOf(activity).receiveResult(search, shown.getResultCode(), shown.getResultIntent());
            }
            // icon now holds a path to an existing file; the message on failure is that path.
            assertTrue(activity.icon, new java.io.File(activity.icon).isFile());

            // One rule, written in the rule dialog of the rules screen.
            activity.findViewById(R.id.button_rules).performClick();
            // The rules screen is started for a result; its Intent is used to build it here.
            Intent edit = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
            try (ActivityController<com.elderex.apps.topic.editRulesActivity> rc =
                         Robolectric.buildActivity(com.elderex.apps.topic.editRulesActivity.class, edit).setup()) {
                com.elderex.apps.topic.editRulesActivity rules = rc.get();
                // The add button opens a dialog with title, highLight and content fields.
                rules.binding.addButton.performClick();
                androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
                ((android.widget.EditText) dialog.findViewById(R.id.title)).setText("禁止广告");
                ((android.widget.EditText) dialog.findViewById(R.id.highLight)).setText("第一条");
                ((android.widget.EditText) dialog.findViewById(R.id.content)).setText("不要发布任何广告");
                // The positive button adds the rule; the next line waits for it in the list.
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                awaitText(rules, "禁止广告");
                // Saving sets the result, which is passed back to the form through receiveResult.
                rules.binding.saveButton.performClick();
                org.robolectric.shadows.ShadowActivity shown = org.robolectric.Shadows.shadowOf(rules);
                org.robolectric.Shadows.shadowOf(activity).receiveResult(edit, shown.getResultCode(), shown.getResultIntent());
            }
            // Leaving the rules screen again with the back key keeps that rule.
            activity.findViewById(R.id.button_rules).performClick();
            // The second visit starts from the rules the form now holds.
            Intent again = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
            try (ActivityController<com.elderex.apps.topic.editRulesActivity> rc =
                         Robolectric.buildActivity(com.elderex.apps.topic.editRulesActivity.class, again).setup()) {
                // Back pressed without saving; whatever result is set is passed back, and the
                // created topic below still has the rule.
                rc.get().getOnBackPressedDispatcher().onBackPressed();
                org.robolectric.shadows.ShadowActivity shown = org.robolectric.Shadows.shadowOf(rc.get());
                // The result is relayed even when back is pressed, so the form handles this result
                // case too.
                org.robolectric.Shadows.shadowOf(activity).receiveResult(again, shown.getResultCode(), shown.getResultIntent());
            }

            // Submits the form; the screen finishes and shows the success toast.
            activity.binding.button.performClick();
            AppTestSupport.await(activity::isFinishing);
            assertEquals("创建话题成功", ForumJobsTest.toastText());
        }
        // Read from the server after the screen is closed; get() throws if no topic has this name.
        com.google.gson.JsonObject topic = server.state().topics.values().stream()
                .filter(t -> t.get("topicName").getAsString().equals("效率工具")).findFirst().get();
        assertEquals("软件", topic.get("label").getAsString());
        String icon = topic.get("topicIcon").getAsString();
        assertTrue(icon, icon.startsWith(server.imageUrl()) && server.state().files.containsKey(icon.replaceFirst("^https?://[^/]+", "")));
        // Rules are stored encoded; codec.UrlEncoder.decrypt gives back the text checked below.
        String rules = codec.UrlEncoder.decrypt(topic.get("rules").getAsString());
        assertTrue(rules, rules.contains("禁止广告") && rules.contains("不要发布任何广告"));
        // The creating account is a member of the new topic.
        assertTrue(server.state().topicMembers.contains("10002|" + topic.get("topicId").getAsString()));
    }

    /**
     * Checks tabs 1 to 4 of the picture search for a word with pictures and a word without, then
     * picks a picture and checks it becomes the icon.
     */
    @Test
    public void thePictureSearchTabsShowTheHeldPicturesOfTheKeywordAndAPickedOneBecomesTheIcon() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), com.elderex.apps.topic.addTopicActivity.class);
        try (ActivityController<com.elderex.apps.topic.addTopicActivity> c =
                     Robolectric.buildActivity(com.elderex.apps.topic.addTopicActivity.class, start).setup()) {
            com.elderex.apps.topic.addTopicActivity activity = c.get();
            // The title is passed to the search screen as its first keyword.
            activity.binding.title.setText("天气");
            activity.binding.image.performClick();
            ForumJobsTest.menuItem("全网智能搜索").performClick();
            Intent search = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
            try (ActivityController<com.elderex.apps.topic.searchIcon.searchIconActivity> sc =
                         Robolectric.buildActivity(com.elderex.apps.topic.searchIcon.searchIconActivity.class, search).setup()) {
                com.elderex.apps.topic.searchIcon.searchIconActivity icons = sc.get();
                // 搜狗, 百度, 阅读, 影视: the held pictures named with 天气 (晴天天气's icon among them), then none for a word nothing holds
                for (String keyword : new String[]{"天气", "没有这种图"}) {
                    // the typed title is the first keyword; each word is typed once, so no answer arrives late
                    if (!keyword.equals(icons.keyword)) {
                        // Typed only when it differs from the current keyword, so the first word
                        // is not searched twice.
                        icons.binding.editText.setText(keyword);
                    }
                    // subList(1, 5) is tabs 1, 2, 3 and 4; tab 0 is not part of this check.
                    for (com.elderex.apps.topic.searchIcon.SearchIconFragment tab : icons.tabs.subList(1, 5)) {
                        // Waits until the tab is ready, its progress bar hidden, not refreshing,
                        // and pics empty exactly when the word is the no-match one.
                        ForumJobsTest.awaitFrames(() -> tab.viewReady && ((View) tab.binding.progressBar).getVisibility() != View.VISIBLE
                                && !((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) tab.binding.refreshLayout).isRefreshing()
                                && tab.pics.isEmpty() == keyword.equals("没有这种图"));
                        // Every picture's title contains the keyword; the tab's category names the
                        // failing tab.
                        assertTrue(tab.category, tab.pics.stream().allMatch(p -> p.getTitle().contains(keyword)));
                        // The weather app's icon path is among the pictures for the first word and
                        // absent for the second.
                        assertEquals(tab.category, keyword.equals("天气"),
                                tab.pics.stream().anyMatch(p -> p.getUrl().endsWith("/img/icon/com.example.weather.png")));
                        // The empty text is hidden when the tab has pictures and visible when it
                        // has none.
                        assertEquals(tab.category, keyword.equals("天气") ? View.GONE : View.VISIBLE, ((View) tab.binding.textEmpty).getVisibility());
                    }
                }
                // a 搜狗 picture, used as it is
                icons.binding.editText.setText("天气");
                // Page 1 is the tab whose first picture is picked.
                icons.binding.viewPager.setCurrentItem(1);
                androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) icons.tabs.get(1).binding.recyclerview;
                // Waits frame by frame for the first row to be bound.
                ForumJobsTest.awaitFrames(() -> list.getChildCount() > 0);
                // Tapping a picture opens a dialog offering to use it as it is.
                list.getChildAt(0).performClick();
                // Waits for a showing AlertDialog whose positive button reads the expected text.
                ForumJobsTest.awaitFrames(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                        && ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE) != null
                        && "直接使用".contentEquals(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).getText()));
                ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                // Using the picture finishes the search screen; its result is relayed to the form.
                AppTestSupport.await(icons::isFinishing);
                org.robolectric.shadows.ShadowActivity shown = org.robolectric.Shadows.shadowOf(icons);
                org.robolectric.Shadows.shadowOf(activity).receiveResult(search, shown.getResultCode(), shown.getResultIntent());
            }
            // The icon file must exist with content, length 0 meaning missing or empty.
            assertTrue(activity.icon, new java.io.File(activity.icon).length() > 0);
        }
    }

    /**
     * Submitting without a label, then without a cover, shows each error toast and sends nothing.
     */
    @Test
    public void aNewTopicNeedsALabelAndACoverBeforeItIsSent() {
        // Topic count before, compared at the end to show no topic was created.
        int before = server.state().topics.size();
        try (ActivityController<com.elderex.apps.topic.addTopicActivity> c =
                     Robolectric.buildActivity(com.elderex.apps.topic.addTopicActivity.class).setup()) {
            com.elderex.apps.topic.addTopicActivity activity = c.get();
            activity.binding.title.setText("效率工具");
            activity.binding.introduce.setText("分享好用的效率工具和用法");
            // No label chosen yet, so the first check fails with its toast.
            activity.binding.button.performClick();
            assertEquals("请先选择正确的分类", ForumJobsTest.toastText());
            awaitText(activity, "软件");
            ((View) findText(activity.binding.labelList, "软件").getParent()).performClick();
            // With a label but no cover, the cover check fails next.
            activity.binding.button.performClick();
            assertEquals("请添加一张话题封面哦", ForumJobsTest.toastText());
        }
        // Neither submit reached the server.
        assertEquals(before, server.state().topics.size());
    }

    /**
     * Edits a rule in its dialog: an empty title is refused, a link rule with a non-link is
     * refused, and a valid link saves it as type 2.
     */
    @Test
    public void theRuleDialogWantsATitleAndALinkForALinkRule() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.elderex.apps.topic.editRulesActivity.class)
                .putExtra("rules", "[{\"title\":\"禁止广告\",\"highLight\":\"第一条\",\"url\":\"不要发广告\",\"type\":0}]");
        try (ActivityController<com.elderex.apps.topic.editRulesActivity> c =
                     Robolectric.buildActivity(com.elderex.apps.topic.editRulesActivity.class, intent).setup()) {
            com.elderex.apps.topic.editRulesActivity activity = c.get();
            awaitText(activity, "禁止广告");
            // Tapping the rule row opens the edit dialog filled with its fields.
            activity.binding.recyclerView.getChildAt(0).performClick();
            androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
            android.widget.EditText title = dialog.findViewById(R.id.title);
            android.widget.EditText content = dialog.findViewById(R.id.content);
            assertEquals("禁止广告", title.getText().toString());
            // Emptying the title and confirming sets the error on the title layout instead.
            title.setText("");
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            assertEquals("标题不能为空", String.valueOf(((com.google.android.material.textfield.TextInputLayout) dialog.findViewById(R.id.text_title)).getError()));

            // Choosing the link button makes the content field be checked as a link; it still
            // holds the rule's non-link text.
            title.setText("社区公约");
            ((android.widget.RadioButton) dialog.findViewById(R.id.url)).setChecked(true);
            // The link check fails, the content layout shows the error, and the dialog stays open.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            assertEquals("链接格式不正确", String.valueOf(((com.google.android.material.textfield.TextInputLayout) dialog.findViewById(R.id.text_content)).getError()));
            assertTrue(dialog.isShowing());

            // With a well-formed link, confirming closes the dialog.
            content.setText("https://www.apphub.example/rules");
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            assertTrue(!dialog.isShowing());
            awaitText(activity, "社区公约");
            // The edited rule is now of type 2, the link type, and keeps the entered URL.
            assertEquals(2, activity.rules.get(0).getType());
            assertEquals("https://www.apphub.example/rules", activity.rules.get(0).getUrl());
        }
    }

    @Test
    public void theCreatorCannotUnfollowTheirTopic() {
        // t3 is the seeded topic the signed-in account created, as the toast below requires.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.elderex.apps.topic.topicActivity.class)
                .putExtra("topicID", "t3");
        try (ActivityController<com.elderex.apps.topic.topicActivity> c =
                     Robolectric.buildActivity(com.elderex.apps.topic.topicActivity.class, intent).setup()) {
            com.elderex.apps.topic.topicActivity activity = c.get();
            awaitText(activity, "#玩机技巧");
            // Recorded before the tap so the check below shows membership unchanged either way.
            boolean before = server.state().topicMembers.contains("10002|t3");
            ((View) activity.binding.tertiaryButton).performClick();
            // The unfollow is refused with this toast.
            assertEquals("您是创建者，不能取消关注", ForumJobsTest.toastText());
            assertEquals(before, server.state().topicMembers.contains("10002|t3"));
        }
    }

    // Taps a result tab and runs the frames of the pager's scroll to it.
    private static void tapTab(searchActivity activity, int index) {
        ((com.google.android.material.tabs.TabLayout) activity.binding.tablayout).getTabAt(index).view.performClick();
        // 60 frames of 16 ms move the main looper about 960 ms ahead, time for the pager's scroll
        // to finish.
        for (int i = 0; i < 60; i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
        }
        // The pager must end on the tapped tab.
        assertEquals(index, ((androidx.viewpager2.widget.ViewPager2) activity.binding.viewpager).getCurrentItem());
    }

    /**
     * Enters a keyword and submits it with the editor's done action, as typing and pressing done
     * would.
     */
    static void search(searchActivity activity, String keyword) {
        android.widget.EditText edit = (android.widget.EditText) activity.binding.edittext;
        edit.setText(keyword);
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    /**
     * Polls for a shown TextView with this text; on timeout, rethrows with every shown text
     * listed.
     */
    static void awaitText(android.app.Activity activity, String text) {
        try {
            AppTestSupport.await(() -> findText(activity.getWindow().getDecorView(), text) != null);
        } catch (AssertionError e) {
            StringBuilder shown = new StringBuilder();
            dump(activity.getWindow().getDecorView(), shown);
            // The original failure is kept as the cause.
            throw new AssertionError("no \"" + text + "\" among: " + shown, e);
        }
    }

    /**
     * Appends each shown TextView's text in brackets, depth first; a window showing a and b gives
     * "[a][b]".
     */
    static void dump(View view, StringBuilder out) {
        if (view instanceof android.widget.TextView && view.isShown()) {
            out.append('[').append(((android.widget.TextView) view).getText()).append(']');
        }
        // Recurses into every child of a group, so nested views are covered.
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                dump(((android.view.ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Returns the last fragment of the class among the activity's own fragments, or null if none;
     * child fragments are not searched.
     */
    static <T extends Fragment> T fragment(androidx.fragment.app.FragmentActivity activity, Class<T> cls) {
        T found = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                found = cls.cast(f);
            }
        }
        return found;
    }

    /**
     * Depth first, returns the first shown TextView whose text equals the given text once
     * zero-width spaces are removed, or null.
     */
    static View findText(View view, String text) {
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().toString().replace("\u200B", "").equals(text)
                && view.isShown()) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            // Children are checked in order and the first match ends the search.
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
