/*
 * Robolectric tests that drive the profile-related screens of the app against the server returned
 * by AppTestSupport.server(), whose state() each test seeds beforehand and inspects afterwards.
 * Most tests log in through ForumJobsTest.login, then build activities with ActivityController
 * inside try-with-resources, so each screen is torn down when its block ends. An intent captured
 * with getNextStartedActivity in one block starts the next screen, so each test walks a chain of
 * screens in order. The server state, the static UserSession user and the LitePal database are
 * shared between steps. The two static helpers at the bottom find dialog buttons and view-pager
 * pages.
 */
package com.elderex.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import android.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.elderex.apps.browse.picturesBrowserActivity;
import com.elderex.apps.browse.urlBrowseActivity;
import com.elderex.apps.complain.postComplaintActivity;
import com.elderex.apps.database.favor_emoji;
import com.elderex.apps.dialog.ComplaintDialog;
import com.elderex.apps.entity.picture;
import com.elderex.apps.person.dataCenter.dataCenterActivity;
import com.elderex.apps.post.forum.emoji.emojiAdminActivity;
import com.elderex.apps.setting.aboutActivity;
import com.elderex.apps.setting.openSourceLibraryActivity;
import com.elderex.apps.setting.policyActivity;
import com.elderex.apps.setting.settingActivity;
import com.elderex.apps.share.TransparentShareActivity;
import com.elderex.apps.userLogin.loginActivity;
import com.google.gson.JsonObject;

import com.elderex.apps.dialog.PersonDialogFragment;
import com.elderex.apps.main.homepage.HomepageFragment2;
import com.elderex.apps.person.infoDetailsActivity;
import com.elderex.apps.person.library.libraryActivity;
import com.elderex.apps.person.personSpace.personActivity;
import com.elderex.server.Server;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.litepal.LitePal;

import java.util.ArrayList;

import app.complaint.ComplainDetailsActivity;
import app.session.UserSession;

/**
 * More profile jobs: a user's space and its tabs, the library, complaints, the emoji admin and the
 * picture browser, the about screens, sharing and the in-app browser, against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileMoreJobsTest {

    /**
     * Follows the homepage avatar into the profile dialog, then into the user's space with its
     * four tabs, counters and details screen, and ends with a space that is destroyed before its
     * profile answer arrives.
     */
    @Test
    public void theProfileDialogOpensTheSpaceWithItsTabsAndDetails() {
        AppTestSupport.server();
        // This account's profile is asserted below as 小明 with id 10002, so every id check in this
        // test refers to it.
        ForumJobsTest.login("13800000002", "123456");
        Intent space;
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity m = c.get();
            // The cast relies on the homepage fragment being the first entry of
            // MainActivity.fragments.
            HomepageFragment2 home = (HomepageFragment2) m.fragments.get(0);
            home.binding.icon.performClick();
            // The dialog fragment is added asynchronously, so the test waits for the tag before
            // looking it up; otherwise the lookup would return null.
            AppTestSupport.await(() -> home.getChildFragmentManager().findFragmentByTag("personDialog") != null);
            PersonDialogFragment dialog = (PersonDialogFragment) home.getChildFragmentManager().findFragmentByTag("personDialog");
            // The binding is only set once the dialog has created its view, so reading
            // subtitleText earlier would throw.
            AppTestSupport.await(() -> dialog.binding != null);
            assertEquals("小明", dialog.binding.subtitleText.getText().toString());
            dialog.binding.contentLayout.performClick();
            // The intent is taken from the queue here and used after MainActivity is destroyed, so
            // the space can be built from exactly what the dialog sent.
            space = shadowOf(m).getNextStartedActivity();
        }
        assertEquals(personActivity.class.getName(), space.getComponent().getClassName());
        Intent details;
        try (ActivityController<personActivity> c = Robolectric.buildActivity(personActivity.class, space).setup()) {
            personActivity a = c.get();
            // The content layout only becomes visible once the profile has loaded, so the title
            // and signature assertions wait on it.
            AppTestSupport.await(() -> a.binding.content.getVisibility() == View.VISIBLE);
            assertEquals("小明", a.binding.title.getText().toString());
            assertEquals("喜欢分享好用的应用", a.binding.signature.getText().toString());
            // posts, apps, app sets, ratings: each tab lists this user's own from the stand-in
            a.binding.viewpager.setCurrentItem(0, false);
            // page() returns null until the pager has created that fragment, so the null check
            // must come first in the same condition.
            AppTestSupport.await(() -> page(a, app.feed.PostListFragment2.class) != null
                    && page(a, app.feed.PostListFragment2.class).posts.stream().anyMatch(p -> "p1".equals(p.getPostId())));
            // allMatch proves the list holds only this user's posts, not just that p1 is among
            // them.
            assertTrue(page(a, app.feed.PostListFragment2.class).posts.stream().allMatch(p -> "10002".equals(p.getPosterId())));
            a.binding.viewpager.setCurrentItem(1, false);
            AppTestSupport.await(() -> page(a, app.feed.PackageListFragment.class) != null
                    && page(a, app.feed.PackageListFragment.class).packages.stream().anyMatch(p -> "晴天天气".equals(p.getTitle())));
            a.binding.viewpager.setCurrentItem(2, false);
            // The third tab uses app.feed.PostListFragment, a different class from the first tab's
            // PostListFragment2, and p8 is the post expected there.
            AppTestSupport.await(() -> page(a, app.feed.PostListFragment.class) != null
                    && page(a, app.feed.PostListFragment.class).posts.stream().anyMatch(p -> "p8".equals(p.getPostId())));
            a.binding.viewpager.setCurrentItem(3, false);
            AppTestSupport.await(() -> page(a, app.feed.RatingListFragment.class) != null
                    && page(a, app.feed.RatingListFragment.class).posts.stream().anyMatch(p -> "p5".equals(p.getPostId())));
            // the follow, fans and coin counts open their lists; the signature and the chips the details
            ((View) a.findViewById(R.id.number_follow).getParent()).performClick();
            Intent follows = shadowOf(a).getNextStartedActivity();
            assertEquals(com.elderex.apps.person.fansActivity.class.getName(), follows.getComponent().getClassName());
            // The default is true, so a missing extra would fail this check; only an explicit
            // false marks the follows list rather than the fans list.
            assertEquals(false, follows.getBooleanExtra("isFans", true));
            // laidOut returns the decor view after layout, so withText can find the labels by
            // their text.
            View decor = ForumJobsTest.laidOut(a.getWindow().getDecorView());
            ((View) ForumJobsTest.withText(decor, "粉丝").getParent()).performClick();
            Intent fans = shadowOf(a).getNextStartedActivity();
            assertEquals("10002", fans.getStringExtra("userID"));
            // Here the default is false for the same reason: only an explicit true marks the fans
            // list.
            assertEquals(true, fans.getBooleanExtra("isFans", false));
            ((View) ForumJobsTest.withText(decor, "硬币").getParent()).performClick();
            assertEquals(com.elderex.apps.person.coin.coinActivity.class.getName(),
                    shadowOf(a).getNextStartedActivity().getComponent().getClassName());
            a.binding.signature.performClick();
            assertEquals(infoDetailsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
            ((View) ForumJobsTest.withText(decor, "详细资料").getParent()).performClick();
            // The details intent is kept outside the block so infoDetailsActivity can be built
            // after the space is destroyed.
            details = shadowOf(a).getNextStartedActivity();
        }
        try (ActivityController<infoDetailsActivity> c = Robolectric.buildActivity(infoDetailsActivity.class, details).setup()) {
            infoDetailsActivity d = c.get();
            assertEquals("小明", d.binding.nameText.getText().toString());
            assertEquals("10002", d.binding.idText.getText().toString());
            // The name, id and city come from the profile the space passed in its intent.
            assertEquals("上海", d.binding.cityText.getText().toString());
        }
        // A space closed before its profile arrives is left alone by the late answer
        ActivityController<personActivity> closed = Robolectric.buildActivity(personActivity.class, space);
        // While this thread holds the monitor of the server state, any server code synchronized on
        // the same object has to wait. The whole setup, pause, stop and destroy sequence therefore
        // finishes before such code can answer.
        synchronized (AppTestSupport.current().state()) {
            closed.setup().pause().stop().destroy();
        }
        // The late answer still sets the user field on the destroyed activity; the test waits for
        // that so the answer has really arrived.
        AppTestSupport.await(() -> closed.get().user != null);
        // Running the posted main-thread work makes any UI update from the late answer execute
        // now, and the test fails if that update throws on the destroyed screen.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Seeds collections and purchases for user 10002, then checks that each of the library's four
     * tabs shows its own kind of item.
     */
    @Test
    public void theLibraryListsCollectedAndBoughtItems() {
        Server server = AppTestSupport.server();
        // Collection and purchase keys have the form userId|objectId. They are added before login
        // and before the activity exists, so the first fetch already sees them.
        server.state().postCollects.add("10002|p2");
        server.state().postCollects.add("10002|p9");
        server.state().appCollects.add("10002|com.example.puzzle");
        server.state().paidPosts.add("10002|p10");
        ForumJobsTest.login("13800000002", "123456");
        try (ActivityController<libraryActivity> c = Robolectric.buildActivity(libraryActivity.class, new Intent()).setup()) {
            libraryActivity a = c.get();
            AppTestSupport.await(() -> page(a, app.feed2.PostListFragment.class) != null
                    && page(a, app.feed2.PostListFragment.class).posts.stream().anyMatch(p -> "p2".equals(p.getPostId())));
            // p9 is also a collected post, yet the first tab holds exactly one post. p9 is
            // expected in the third tab instead, so this size check shows that the two tabs split
            // the collected posts.
            assertEquals(1, page(a, app.feed2.PostListFragment.class).posts.size());
            a.binding.viewPager.setCurrentItem(1, false);
            AppTestSupport.await(() -> page(a, app.feed2.PackageListFragment.class) != null
                    && page(a, app.feed2.PackageListFragment.class).packages.stream().anyMatch(p -> "方块消除".equals(p.getTitle())));
            a.binding.viewPager.setCurrentItem(2, false);
            AppTestSupport.await(() -> page(a, app.feed2.PostFeedFragment.class) != null
                    && page(a, app.feed2.PostFeedFragment.class).posts.stream().anyMatch(p -> "p9".equals(p.getPostId())));
            a.binding.viewPager.setCurrentItem(3, false);
            // p10 was seeded only in paidPosts, so finding it in the fourth tab ties that tab to
            // bought posts.
            AppTestSupport.await(() -> page(a, app.feed2.PostGridFragment.class) != null
                    && page(a, app.feed2.PostGridFragment.class).posts.stream().anyMatch(p -> "p10".equals(p.getPostId())));
        }
    }

    /**
     * Files a complaint against user 10003 from that user's space, audits it on the server, lets
     * the complained-about account appeal through its notification and data center, and audits the
     * appeal.
     */
    @Test
    public void aComplaintFromAProfileIsListedAndItsTargetAppeals() {
        Server server = AppTestSupport.server();
        ForumJobsTest.login("13800000002", "123456");
        Intent complain;
        // The userID extra opens another user's space, which enables the follow button and the
        // complaint menu.
        try (ActivityController<personActivity> c = Robolectric.buildActivity(personActivity.class, new Intent().putExtra("userID", "10003")).setup()) {
            personActivity a = c.get();
            AppTestSupport.await(() -> a.user != null && a.binding.content.getVisibility() == View.VISIBLE);
            // the follow button follows the user on the stand-in
            a.binding.buttonFollow.performClick();
            // Follow records use the key follower>followee, here 10002>10003.
            AppTestSupport.await(() -> server.state().follows.contains("10002>10003"));
            assertEquals("已关注", a.binding.buttonFollowTop.getText().toString());
            // performIdentifierAction runs the menu item's action directly, without opening the
            // overflow menu.
            a.binding.toolbar.getMenu().performIdentifierAction(R.id.complain, 0);
            complain = shadowOf(a).getNextStartedActivity();
        }
        try (ActivityController<postComplaintActivity> c = Robolectric.buildActivity(postComplaintActivity.class, complain).setup()) {
            postComplaintActivity a = c.get();
            ForumJobsTest.withText(ForumJobsTest.laidOut(a.getWindow().getDecorView()), "投诉说明").performClick();
            // Tapping 投诉说明 starts a screen whose title extra is that same label.
            assertEquals("投诉说明", shadowOf(a).getNextStartedActivity().getStringExtra("title"));
            a.findViewById(R.id.title_reason).performClick();
            AppTestSupport.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 3, 3);
            assertEquals("恶意骚扰他人", ((TextView) a.binding.OooO0o).getText().toString());
            ((TextView) a.binding.OooO0Oo).setText("反复发送骚扰私信");
            // A picture that can't be read fails its upload: the screen says so, and its progress
            // dialog closes, so the complaint can still be sent.
            shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(app.media.MediaPermissions.getPermissions());
            ForumJobsTest.laidOut(a.getWindow().getDecorView());
            RecyclerView pictures = (RecyclerView) a.binding.OooO0o0;
            // The add tile's click listener may sit on a nested child, so the loop descends
            // through first children until it reaches the view that has one.
            View addTile = pictures.getChildAt(0);
            while (!addTile.hasOnClickListeners()) {
                addTile = ((android.view.ViewGroup) addTile).getChildAt(0);
            }
            addTile.performClick();
            // Instead of picking through the selector UI, the test hands the selector's result
            // listener one media item whose path points to a file that does not exist.
            com.luck.picture.lib.entity.LocalMedia missing = new com.luck.picture.lib.entity.LocalMedia();
            missing.setPath("/missing/photo.png");
            missing.setRealPath("/missing/photo.png");
            com.luck.picture.lib.config.SelectorProviders.getInstance().getSelectorConfig().onResultCallListener
                    .onResult(new ArrayList<>(java.util.List.of(missing)));
            ((View) a.binding.OooO00o).performClick();
            AppTestSupport.await(() -> String.valueOf(ForumJobsTest.toastText()).startsWith("图片上传失败"));
            com.elderex.apps.dialog.DialogManager dialogs = com.elderex.apps.dialog.DialogManager.getInstance();
            assertFalse(dialogs.progressDialog != null && dialogs.progressDialog.isShowing());
            // The failed upload still leaves one complaint recorded on the server, and the screen
            // stays open for another try.
            assertTrue(server.state().complaints.size() == 1 && !a.isFinishing());
            // the picture is taken out again with its close button
            ForumJobsTest.laidOut(a.getWindow().getDecorView());
            ((app.action.PictureAdapter.PictureViewHolder) pictures.findViewHolderForAdapterPosition(0)).closeButton.performClick();
            // One entry remains in selectedMedia after the close button is tapped.
            assertEquals(1, a.selectedMedia.size());
            ((View) a.binding.OooO00o).performClick();
            // The second submission, with no unreadable picture, records a second complaint and
            // finishes the screen.
            AppTestSupport.await(() -> server.state().complaints.size() == 2 && a.isFinishing());
        }
        // The first record holds the target id, reason type and text entered above. The same
        // JsonObject is updated in place later, which the appeal checks rely on.
        JsonObject filed = server.state().complaints.get(0);
        assertEquals("10003", filed.get("userId").getAsString());
        assertEquals("恶意骚扰他人", filed.get("type").getAsString());
        assertEquals("反复发送骚扰私信", filed.get("reason").getAsString());
        try (ActivityController<dataCenterActivity> c = Robolectric.buildActivity(dataCenterActivity.class, new Intent()).setup()) {
            dataCenterActivity a = c.get();
            // The complainant's data center lists the pending complaint with the under-review
            // label.
            AppTestSupport.await(() -> ForumJobsTest.withText(ForumJobsTest.laidOut(a.getWindow().getDecorView()), "投诉正在审核") != null);
        }
        // an auditor confirms it: the complainant hears 投诉处理, the user complained about 被投诉,
        // whose system row opens the data center, where that user appeals
        server.state().auditComplaint(filed, "1", "确认违规", server.state().users.get("10001"));
        assertTrue(server.state().notifications.stream().anyMatch(n -> "10002".equals(n.get("userId").getAsString())
                && "投诉处理".equals(n.get("objectType").getAsString())));
        // The session switches to the second account, so the notifications and the data center
        // below belong to it.
        ForumJobsTest.login("13800000003", "123456");
        try (ActivityController<com.elderex.apps.notification.notificationActivity> c =
                     Robolectric.buildActivity(com.elderex.apps.notification.notificationActivity.class).setup()) {
            // The system notification entry in the header opens the list of system notifications.
            c.get().headerBinding.itemSystem.performClick();
            Intent system = shadowOf(c.get()).getNextStartedActivity();
            try (ActivityController<com.elderex.apps.notification.notificationListActivity> lc =
                         Robolectric.buildActivity(com.elderex.apps.notification.notificationListActivity.class, system).setup()) {
                com.elderex.apps.notification.notificationListActivity list = lc.get();
                AppTestSupport.await(() -> ForumJobsTest.withText(ForumJobsTest.laidOut(list.getWindow().getDecorView()), "你被投诉了") != null);
                View row = ForumJobsTest.withText(list.getWindow().getDecorView(), "你被投诉了");
                // The text view itself has no listener, so the loop climbs to the nearest
                // clickable ancestor.
                while (!row.hasOnClickListeners()) {
                    row = (View) row.getParent();
                }
                row.performClick();
                assertEquals(dataCenterActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
            }
        }
        Intent details;
        try (ActivityController<dataCenterActivity> c = Robolectric.buildActivity(dataCenterActivity.class, new Intent()).setup()) {
            dataCenterActivity a = c.get();
            // The second tab lists the complaints made against this account, including the
            // confirmed one.
            a.binding.viewPager.setCurrentItem(1, false);
            AppTestSupport.await(() -> ForumJobsTest.withText(ForumJobsTest.laidOut(a.getWindow().getDecorView()), "确认违规，内容已被移除") != null);
            View row = ForumJobsTest.withText(a.getWindow().getDecorView(), "确认违规，内容已被移除");
            // The loop climbs until it reaches the item view, the direct child of the
            // RecyclerView, and that is where the row click is handled.
            while (!(row.getParent() instanceof RecyclerView)) {
                row = (View) row.getParent();
            }
            row.performClick();
            details = shadowOf(a).getNextStartedActivity();
        }
        try (ActivityController<ComplainDetailsActivity> c = Robolectric.buildActivity(ComplainDetailsActivity.class, details).setup()) {
            ComplainDetailsActivity a = c.get();
            // The button reads 发起申诉 while an appeal is still possible.
            assertEquals("发起申诉", a.binding.button.getText().toString());
            a.binding.button.performClick();
            AppTestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof ComplaintDialog && ShadowDialog.getLatestDialog().isShowing());
            ComplaintDialog dialog = (ComplaintDialog) ShadowDialog.getLatestDialog();
            dialog.binding.editText.setText("只是正常交流");
            dialog.binding.button.performClick();
            // The server writes the appeal text into the same filed object, so waiting on it
            // confirms that the request reached the server.
            AppTestSupport.await(() -> "只是正常交流".equals(filed.get("reasonAppeal").getAsString()));
            AppTestSupport.await(() -> "正在申诉中，等待处理".equals(a.binding.status.getText().toString()));
        }
        // the appeal is upheld: the appellant hears 申诉处理
        server.state().auditComplaint(filed, "3", "申诉成立", server.state().users.get("10001"));
        assertTrue(server.state().notifications.stream().anyMatch(n -> "10003".equals(n.get("userId").getAsString())
                && "申诉处理".equals(n.get("objectType").getAsString())));
    }

    /**
     * A complaint whose object is the logged-in user is refused while the screen is being set up.
     */
    @Test
    public void aComplaintNeverTargetsOneself() {
        AppTestSupport.server();
        ForumJobsTest.login("13800000002", "123456");
        // The object extra is UserSession.currentUser itself, so the target and the complainant
        // are the same user.
        Intent self = new Intent().putExtra("objectType", "用户").putExtra("object", UserSession.currentUser);
        try (ActivityController<postComplaintActivity> c = Robolectric.buildActivity(postComplaintActivity.class, self).setup()) {
            assertEquals("您不能投诉自己", ForumJobsTest.toastText());
            // Both the toast and the finish happen during setup(), so neither needs a wait.
            assertTrue(c.get().isFinishing());
        }
    }

    /**
     * Opens banned user 10005 as an ordinary user, then as an admin, to compare what each one
     * sees.
     */
    @Test
    public void aBannedUsersSpaceShowsTheBanToUsersAndTheProfileToAdmins() {
        AppTestSupport.server();
        ForumJobsTest.login("13800000002", "123456");
        Intent intent = new Intent().putExtra("userID", "10005");
        try (ActivityController<personActivity> c = Robolectric.buildActivity(personActivity.class, intent).setup()) {
            personActivity a = c.get();
            // For the ordinary user the ban layout appears, loading ends, and no user object is
            // set.
            AppTestSupport.await(() -> a.binding.layoutBan.getVisibility() == View.VISIBLE);
            AppTestSupport.await(() -> a.binding.progressBar.getVisibility() == View.GONE);
            assertEquals(null, a.user);
        }
        // This login is the admin account; the admin gets the profile, titled 违规用户, while the ban
        // layout stays visible.
        ForumJobsTest.login("13800000001", "admin123");
        try (ActivityController<personActivity> c = Robolectric.buildActivity(personActivity.class, intent).setup()) {
            personActivity a = c.get();
            AppTestSupport.await(() -> a.user != null && "违规用户".equals(a.binding.title.getText().toString()));
            assertEquals(View.VISIBLE, a.binding.layoutBan.getVisibility());
        }
    }

    /**
     * Deletes one emoji in the emoji admin and checks the server and the local table, then
     * collects a picture from the picture browser.
     */
    @Test
    public void theEmojiAdminDeletesAndThePictureBrowserCollects() {
        Server server = AppTestSupport.server();
        ForumJobsTest.login("13800000002", "123456");
        // Clearing the local favor_emoji table first means the row counts below only reflect what
        // these screens write.
        LitePal.deleteAll(favor_emoji.class);
        try (ActivityController<emojiAdminActivity> c = Robolectric.buildActivity(emojiAdminActivity.class, new Intent()).setup()) {
            emojiAdminActivity a = c.get();
            // The list holds three entries while the toolbar title counts two.
            AppTestSupport.await(() -> a.emojiList.size() == 3);
            assertEquals("我的表情（2）", String.valueOf(((Toolbar) a.binding.toolbar).getTitle()));
            RecyclerView list = (RecyclerView) a.binding.recyclerview;
            ForumJobsTest.laidOut(a.getWindow().getDecorView());
            // The URL at index 2 is kept so the test can check that deleting index 1 moves it to
            // index 1.
            String kept = a.emojiList.get(2).getUrl();
            // A long press on the item enters edit mode and selects it, which sets the count of 1
            // shown in the confirm dialog.
            list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item).performLongClick();
            assertTrue(a.editMode);
            ((View) a.binding.fab).performClick();
            AppTestSupport.await(() -> "您确定要删除选中的1个表情吗？".equals(ForumJobsTest.dialogMessage()));
            // button() finds the dialog button labelled 删除 among its positive, negative and
            // neutral buttons.
            button("删除").performClick();
            AppTestSupport.await(() -> a.emojiList.size() == 2);
            // After the deletion the server keeps one picture for 10002, and the local table also
            // holds one row.
            assertEquals(1, server.state().pictures.stream().filter(p -> "10002".equals(p.get("userId").getAsString())).count());
            assertEquals(1, LitePal.findAll(favor_emoji.class).size());
            assertEquals(kept, a.emojiList.get(1).getUrl());
        }
        ArrayList<picture> shown = new ArrayList<>();
        shown.add(new picture("host/chat/photo1.png", 300, 400));
        // The browser takes a list of pictures in the data extra and the index to show in the
        // offset extra; here one picture at 0.
        Intent intent = new Intent().putExtra("data", shown).putExtra("offset", 0);
        try (ActivityController<picturesBrowserActivity> c = Robolectric.buildActivity(picturesBrowserActivity.class, intent).setup()) {
            picturesBrowserActivity a = c.get();
            ((Toolbar) a.binding.toolbar).getMenu().performIdentifierAction(R.id.collect, 0);
            AppTestSupport.await(() -> LitePal.where("url = ?", "host/chat/photo1.png").find(favor_emoji.class).size() == 1);
            assertTrue(server.state().pictures.stream().anyMatch(p -> "10002".equals(p.get("userId").getAsString())
                    && "host/chat/photo1.png".equals(p.get("url").getAsString())));
        }
    }

    /**
     * Checks the version line and the site link on the about screen, the agreement text on the
     * policy screen, and the list of open source libraries.
     */
    @Test
    public void aboutPolicyAndOpenSourceScreensShowTheirContent() {
        AppTestSupport.server();
        try (ActivityController<aboutActivity> c = Robolectric.buildActivity(aboutActivity.class, new Intent()).setup()) {
            aboutActivity a = c.get();
            // The version of the manifest is the one the update check and the settings use
            assertEquals("1.1.0（110）", ((TextView) a.binding.taskManager).getText().toString());
            ((View) a.binding.handler).performClick();
            Intent site = shadowOf(a).getNextStartedActivity();
            assertEquals("https://www.appsite.example", site.getStringExtra("url"));
        }
        try (ActivityController<policyActivity> c = Robolectric.buildActivity(policyActivity.class, new Intent()).setup()) {
            policyActivity a = c.get();
            assertTrue(((TextView) a.binding.handler).getText().toString().contains("《用户协议》与《隐私政策》"));
        }
        try (ActivityController<openSourceLibraryActivity> c = Robolectric.buildActivity(openSourceLibraryActivity.class, new Intent()).setup()) {
            openSourceLibraryActivity a = c.get();
            assertNotNull(ForumJobsTest.withText(ForumJobsTest.laidOut(a.getWindow().getDecorView()), "FreeReflection"));
            // The adapter count equals the activity's libraries list, so every library is shown.
            assertEquals(a.libraries.size(), ((RecyclerView) a.binding.recyclerView).getAdapter().getItemCount());
        }
    }

    /**
     * Shares another user's profile, first with neither QQ nor WeChat installed and then with a QQ
     * package registered.
     */
    @Test
    public void sharingAProfileToQqGoesThroughTheShareScreenAndWechatFindsNoApp() {
        AppTestSupport.server();
        ForumJobsTest.login("13800000002", "123456");
        Intent share;
        try (ActivityController<personActivity> c = Robolectric.buildActivity(personActivity.class, new Intent().putExtra("userID", "10003")).setup()) {
            personActivity a = c.get();
            AppTestSupport.await(() -> a.user != null && a.binding.content.getVisibility() == View.VISIBLE);
            a.binding.toolbar.getMenu().performIdentifierAction(R.id.share, 0);
            ForumJobsTest.menuItem("分享到QQ").performClick();
            // With no QQ package installed, the share menu shows a toast instead of starting
            // anything.
            AppTestSupport.await(() -> "您未安装QQ客户端".equals(ForumJobsTest.toastText()));
            // WeChat goes through the real WeChat SDK, which finds no WeChat on the device
            a.binding.toolbar.getMenu().performIdentifierAction(R.id.share, 0);
            ForumJobsTest.menuItem("分享到微信").performClick();
            AppTestSupport.await(() -> "请先安装微信客户端".equals(ForumJobsTest.toastText()));
            // Registering a package under the QQ package name with the shadow package manager is
            // enough for the install check to pass. The next share therefore starts
            // TransparentShareActivity.
            PackageInfo qq = new PackageInfo();
            qq.packageName = "com.tencent.mobileqq";
            shadowOf(a.getPackageManager()).installPackage(qq);
            a.binding.toolbar.getMenu().performIdentifierAction(R.id.share, 0);
            ForumJobsTest.menuItem("分享到QQ").performClick();
            share = shadowOf(a).getNextStartedActivity();
        }
        assertEquals(TransparentShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("text_image", share.getStringExtra("shareType"));
        assertEquals("小红", share.getStringExtra("title"));
        // The shared link is the user page of 10003, built on the server's base URL.
        assertTrue(share.getStringExtra("url").endsWith("/user?id=10003"));
        try (ActivityController<TransparentShareActivity> c = Robolectric.buildActivity(TransparentShareActivity.class, share).setup()) {
            // the QQ stand-in answers that QQ is not available; the screen reports it and closes
            assertEquals("分享出错：未安装QQ", ForumJobsTest.toastText());
            assertTrue(c.get().isFinishing());
        }
    }

    /**
     * Opens the in-app browser on a URL from the test server and copies it from the menu.
     */
    @Test
    public void theInAppBrowserOpensTheUrlUnderItsTitleAndCopiesIt() {
        Server server = AppTestSupport.server();
        // Any server URL works here, because the test only checks what the web view was asked to
        // load.
        String url = server.baseUrl() + "/version_app.ini";
        Intent intent = new Intent().putExtra("title", "用户协议").putExtra("url", url);
        try (ActivityController<urlBrowseActivity> c = Robolectric.buildActivity(urlBrowseActivity.class, intent).setup()) {
            urlBrowseActivity a = c.get();
            assertEquals("用户协议", String.valueOf(a.binding.toolbar.getTitle()));
            // The shadow web view records the last URL passed to it, so no page has to render.
            assertEquals(url, shadowOf(a.binding.webView).getLastLoadedUrl());
            a.binding.toolbar.getMenu().performIdentifierAction(R.id.copy, 0);
            ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
            // The copy action puts the plain URL on the clipboard as the first item of the primary
            // clip.
            assertEquals(url, cm.getPrimaryClip().getItemAt(0).getText().toString());
            assertEquals("复制成功", ForumJobsTest.toastText());
        }
    }

    /**
     * With nobody signed in, the profile dialog still offers settings, and the account row there
     * leads to login.
     */
    @Test
    public void settingsOpenSignedOutAsTheProfileDialogOffersThem() {
        AppTestSupport.server();
        // Both the stored user data and the in-memory currentUser are cleared, so no session from
        // an earlier test leaks in.
        UserSession.clearUserData();
        UserSession.currentUser = null;
        Intent settings;
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity m = c.get();
            HomepageFragment2 home = (HomepageFragment2) m.fragments.get(0);
            home.binding.icon.performClick();
            AppTestSupport.await(() -> home.getChildFragmentManager().findFragmentByTag("personDialog") != null);
            PersonDialogFragment dialog = (PersonDialogFragment) home.getChildFragmentManager().findFragmentByTag("personDialog");
            AppTestSupport.await(() -> dialog.binding != null);
            assertEquals("未登录", dialog.binding.subtitleText.getText().toString());
            AccountJobsTest.tapTarget(dialog.requireDialog().getWindow().getDecorView(), "设置").performClick();
            settings = shadowOf(m).getNextStartedActivity();
        }
        try (ActivityController<settingActivity> c = Robolectric.buildActivity(settingActivity.class, settings).setup()) {
            settingActivity a = c.get();
            // rowFive is hidden while signed out.
            assertEquals(View.GONE, a.binding.rowFive.getVisibility());
            // Signed out, the account row leads to the login screen.
            AccountJobsTest.tapTarget(a.getWindow().getDecorView(), "立即登录账号").performClick();
            // The class is matched by its name ending, because it is not referenced as a type
            // here.
            assertTrue(shadowOf(a).getNextStartedActivity().getComponent().getClassName().endsWith(".fastLoginActivity"));
        }
    }

    /**
     * Signs in from a separate login screen while the profile dialog stays open, then logs out
     * from the dialog.
     */
    @Test
    public void signingInWhileTheProfileDialogIsOpenOffersLogOutThere() {
        AppTestSupport.server();
        UserSession.clearUserData();
        UserSession.currentUser = null;
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
            HomepageFragment2 home = (HomepageFragment2) c.get().fragments.get(0);
            home.binding.icon.performClick();
            AppTestSupport.await(() -> home.getChildFragmentManager().findFragmentByTag("personDialog") != null);
            PersonDialogFragment dialog = (PersonDialogFragment) home.getChildFragmentManager().findFragmentByTag("personDialog");
            AppTestSupport.await(() -> dialog.binding != null);
            // While signed out, rowThree in the dialog is hidden.
            assertEquals(View.GONE, dialog.binding.rowThree.getVisibility());
            // signing in on the login screen refreshes the open dialog, which then offers 退出登录
            loginActivity login = Robolectric.buildActivity(loginActivity.class).setup().get();
            ((EditText) login.findViewById(R.id.member)).setText("13800000002");
            ((EditText) login.findViewById(R.id.password)).setText("123456");
            // The agreement must be ticked before the login button is pressed.
            login.findViewById(R.id.button_agree).performClick();
            login.findViewById(R.id.button_login).performClick();
            AppTestSupport.await(login::isFinishing);
            // The open dialog shows the new user's name without being reopened, so it refreshed on
            // login.
            assertEquals("小明", dialog.binding.subtitleText.getText().toString());
            AccountJobsTest.tapTarget(dialog.requireDialog().getWindow().getDecorView(), "退出登录").performClick();
            assertEquals("已退出登录", ForumJobsTest.toastText());
            // Logging out from the dialog clears the session, so isLoggedIn turns false.
            assertFalse(UserSession.isLoggedIn());
        }
    }

    /**
     * Finds the button with the given label on the most recent AlertDialog. contentEquals compares
     * it with the button's CharSequence text, and a label with no match throws an AssertionError
     * that fails the test.
     */
    static android.widget.Button button(String text) {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        for (int which : new int[]{AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL}) {
            if (d.getButton(which) != null && text.contentEquals(d.getButton(which).getText())) {
                return d.getButton(which);
            }
        }
        throw new AssertionError("no button " + text);
    }

    /**
     * Returns the attached fragment of the given class, or null until it exists, by delegating to
     * SearchTopicJobsTest.fragment.
     */
    static <T extends androidx.fragment.app.Fragment> T page(androidx.fragment.app.FragmentActivity a, Class<T> cls) {
        return SearchTopicJobsTest.fragment(a, cls);
    }
}
