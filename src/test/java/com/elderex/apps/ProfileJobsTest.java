/*
 * Each test starts the in-process server with AppTestSupport.server(), signs in as the same
 * account through ForumJobsTest.login, then builds one profile screen with Robolectric. It finds
 * views by their visible text, taps them, and checks the result: started intents, MMKV flags,
 * toasts, dialogs, the clipboard or the server's own state. Where one screen opens another, the
 * intent taken from shadowOf(...).getNextStartedActivity() is passed to the next buildActivity.
 * Work that finishes after setup, such as list loads and server writes, is waited for through
 * AppTestSupport.await with a condition instead of being assumed done.
 */
package com.elderex.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.apps.entity.user;
import com.elderex.apps.person.fansActivity;
import com.elderex.apps.person.badge.badgeActivity;
import com.elderex.apps.person.coin.coinActivity;
import com.elderex.apps.person.coin.coinHistoryActivity;
import com.elderex.apps.person.personSpace.personActivity;
import com.elderex.apps.setting.settingActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.session.UserSession;
import com.elderex.server.Server;

/**
 * The profile jobs: the signed-in user's coins and their history, and the settings switches, each
 * from the screen the app opens, against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    @Test
    public void showsTheCoinBalanceAndItsHistory() {
        AppTestSupport.server();
        ForumJobsTest.login("13800000002", "123456");
        Intent history;
        // The history intent is declared outside the block because the coin screen's controller is
        // closed before the history screen is built from that intent.
        try (ActivityController<coinActivity> c = Robolectric.buildActivity(coinActivity.class, new Intent()).setup()) {
            coinActivity a = c.get();
            // The balance label must show the session user's coin count as plain decimal text, so
            // a count of 25 has to read exactly "25".
            assertEquals(String.valueOf(UserSession.currentUser.getCoinNumber()), ((TextView) a.binding.database).getText().toString());
            // getting coins and the rules open the coin page; the detail row the history
            android.view.View decor = ForumJobsTest.laidOut(a.getWindow().getDecorView());
            ForumJobsTest.withText(decor, "获取硬币").performClick();
            // getNextStartedActivity removes the oldest started intent from the shadow's queue, so
            // each click is checked against the intent it started, and the rules row must open the
            // same titled page as the get-coins row.
            assertEquals("如何获取硬币", shadowOf(a).getNextStartedActivity().getStringExtra("title"));
            ForumJobsTest.withText(decor, "硬币规则").performClick();
            assertEquals("如何获取硬币", shadowOf(a).getNextStartedActivity().getStringExtra("title"));
            ForumJobsTest.withText(decor, "硬币明细").performClick();
            history = shadowOf(a).getNextStartedActivity();
        }
        // The detail row must have started the history screen, which the second block then builds
        // from the same intent.
        assertEquals(coinHistoryActivity.class.getName(), history.getComponent().getClassName());
        try (ActivityController<coinHistoryActivity> c = Robolectric.buildActivity(coinHistoryActivity.class, history).setup()) {
            coinHistoryActivity h = c.get();
            // The history list is filled after setup, so the checks wait until it holds at least
            // one entry.
            AppTestSupport.await(() -> !h.coinHistories.isEmpty());
            // Amounts are compared as strings, so the sign is part of the match: "+1" passes and
            // "1" does not.
            assertTrue(h.coinHistories.stream().anyMatch(x -> "每日签到".equals(x.getTitle()) && "+1".equals(x.getCoinnum())));
            assertTrue(h.coinHistories.stream().anyMatch(x -> "注册奖励".equals(x.getTitle()) && "+10".equals(x.getCoinnum())));
        }
    }

    @Test
    public void settingSwitchesAreKeptInMmkv() {
        AppTestSupport.server();
        ForumJobsTest.login("13800000002", "123456");
        try (ActivityController<settingActivity> c = Robolectric.buildActivity(settingActivity.class, new Intent()).setup()) {
            settingActivity a = c.get();
            // Each flag is read with the same default that the later reads use, so a key that has
            // never been written still gives a consistent expectation.
            boolean auto = MMKV.defaultMMKV().getBoolean("autoInstall", false);
            boolean delete = MMKV.defaultMMKV().getBoolean("auto_delete_apk", true);
            // Each row shows its switch's word and is tapped itself.
            android.view.View screen = a.getWindow().getDecorView();
            // Given a row's word, tapTarget must return the check box itself, which is identified
            // here by its id.
            assertEquals(R.id.check_auto_install, AccountJobsTest.tapTarget(screen, "下载完成后自动安装").getId());
            assertEquals(R.id.check_auto_delete, AccountJobsTest.tapTarget(screen, "安装后删除安装包").getId());
            a.findViewById(R.id.item_auto_install).performClick();
            a.findViewById(R.id.item_auto_delete).performClick();
            // One tap on each row flips its stored flag. For example, with autoInstall never
            // written, auto is false, so the stored value must now read true.
            assertEquals(!auto, MMKV.defaultMMKV().getBoolean("autoInstall", false));
            assertEquals(!delete, MMKV.defaultMMKV().getBoolean("auto_delete_apk", true));
            // A second tap on the install row must restore the first value, which shows the row
            // toggles the flag rather than only setting it. The delete row is tapped only once.
            a.findViewById(R.id.item_auto_install).performClick();
            assertEquals(auto, MMKV.defaultMMKV().getBoolean("autoInstall", false));
        }
    }

    @Test
    public void settingsRowsOpenTheirScreensAndLogOut() {
        AppTestSupport.server();
        ForumJobsTest.login("13800000002", "123456");
        try (ActivityController<settingActivity> c = Robolectric.buildActivity(settingActivity.class, new Intent()).setup()) {
            settingActivity a = c.get();
            android.view.View screen = a.getWindow().getDecorView();
            // The two arrays are parallel, so word i must open screens[i]. The leading dot in the
            // check keeps "accountActivity" from matching a class ending in "myAccountActivity".
            String[] words = {"小明", "账号与安全", "关于", "开源许可"};
            String[] screens = {"accountActivity", "myAccountActivity", "aboutActivity", "openSourceLibraryActivity"};
            for (int i = 0; i < words.length; i++) {
                AccountJobsTest.tapTarget(screen, words[i]).performClick();
                // words[i] is the assertion message, so a failure names the row that opened the
                // wrong screen.
                assertTrue(words[i], shadowOf(a).getNextStartedActivity().getComponent().getClassName().endsWith("." + screens[i]));
            }
            // Share hands the app's link to the system's share sheet.
            AccountJobsTest.tapTarget(screen, "分享应用").performClick();
            // The chooser intent carries the actual send intent in EXTRA_INTENT, and the shared
            // text is read from that inner intent.
            Intent chooser = shadowOf(a).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("应用乐园"));
            // The official-account row copies its name for WeChat.
            AccountJobsTest.tapTarget(screen, "关注公众号").performClick();
            android.content.ClipboardManager clip = (android.content.ClipboardManager) a.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
            assertEquals("示例号", clip.getPrimaryClip().getItemAt(0).getText().toString());
            // The theme row offers the modes.
            AccountJobsTest.tapTarget(screen, "夜间模式").performClick();
            assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof picker.ItemSelectDialog);
            org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
            // Clearing the cache empties the cache folder.
            java.io.File cached = new java.io.File(a.getCacheDir(), "cached.txt");
            java.nio.file.Files.write(cached.toPath(), new byte[]{1});
            AccountJobsTest.tapTarget(screen, "清除缓存").performClick();
            assertEquals("缓存清理完成", ForumJobsTest.toastText());
            // The toast is checked first, and the file's removal is then waited for, so the
            // deletion may finish after the toast appears.
            AppTestSupport.await(() -> !cached.exists());
            // Log out: signed out, the account row asks to log in again.
            AccountJobsTest.tapTarget(screen, "退出登录").performClick();
            assertFalse(UserSession.isLoggedIn());
            assertEquals("已退出登录", ForumJobsTest.toastText());
            // After logout the account row's title switches to the log-in prompt on the same,
            // still open screen.
            assertEquals("立即登录账号", a.binding.titleText.getText().toString());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void followsAndUnfollowsAFanFromTheFanList() {
        Server server = AppTestSupport.server();
        ForumJobsTest.login("13800000002", "123456");
        // the fan list is opened from the fans count of the user's space
        Intent intent;
        // User 10002 is the signed-in account, since the follow key checked later is
        // "10002>10003".
        try (ActivityController<personActivity> c = Robolectric.buildActivity(personActivity.class,
                new Intent().putExtra("userID", "10002")).setup()) {
            personActivity p = c.get();
            // The space screen loads its user after setup, so the fans label is looked up only
            // once the title shows that user's name.
            AppTestSupport.await(() -> p.user != null && "小明".contentEquals(p.binding.title.getText()));
            ((android.view.View) ForumJobsTest.withText(ForumJobsTest.laidOut(p.getWindow().getDecorView()), "粉丝").getParent()).performClick();
            intent = shadowOf(p).getNextStartedActivity();
        }
        assertEquals(fansActivity.class.getName(), intent.getComponent().getClassName());
        try (ActivityController<fansActivity> c = Robolectric.buildActivity(fansActivity.class, intent).setup()) {
            fansActivity a = c.get();
            // The fan list loads after setup; the wait requires exactly two entries.
            AppTestSupport.await(() -> a.users.size() == 2);
            // The order of the two fans is not assumed, so i is the index of user 10003, whichever
            // place it holds.
            int i = a.users.get(0).getUserId().equals("10003") ? 0 : 1;
            user red = a.users.get(i);
            assertFalse(red.isHasFollow());
            // The holder is created and bound straight through the adapter with view type 0, so
            // the test gets row i's button without laying out the RecyclerView.
            RecyclerView.ViewHolder vh = a.adapter.createViewHolder(a.binding.recyclerView, 0);
            a.adapter.bindViewHolder(vh, i);
            android.view.View button = ((fansActivity.UserAdapter.UserViewHolder) vh).binding.button;
            assertEquals("关注", ((TextView) button).getText().toString());
            button.performClick();
            // The server stores a follow as "follower>followee", so this waits until the signed-in
            // user's follow of 10003 is recorded.
            AppTestSupport.await(() -> server.state().follows.contains("10002>10003"));
            // The same user object held in the list must reflect the follow after the server
            // answers, and again after the unfollow.
            assertTrue(red.isHasFollow());
            button.performClick();
            AppTestSupport.await(() -> !server.state().follows.contains("10002>10003"));
            assertFalse(red.isHasFollow());
        }
    }

    @Test
    public void refreshingBadgesUnlocksAnEarnedBadge() {
        Server server = AppTestSupport.server();
        ForumJobsTest.login("13800000002", "123456");
        Intent intent = new Intent();
        intent.putExtra("userID", "10002");
        intent.putExtra("userName", "小明");
        try (ActivityController<badgeActivity> c = Robolectric.buildActivity(badgeActivity.class, intent).setup()) {
            badgeActivity a = c.get();
            // The badge list loads after setup, so the checks wait for at least one badge.
            AppTestSupport.await(() -> !a.badges.isEmpty());
            // the seeded badge is owned, and its row leads through its details to the share screen
            assertTrue(owns(a, "评易近人"));
            ForumJobsTest.laidOut(a.getWindow().getDecorView());
            // The badge's title text is matched exactly, and its parent view is clicked as the
            // row.
            android.view.View row = (android.view.View) BrowseJobsTest.find(a.getWindow().getDecorView(), TextView.class).stream()
                    .filter(t -> "评易近人".contentEquals(t.getText())).findFirst().get().getParent();
            row.performClick();
            Intent details = shadowOf(a).getNextStartedActivity();
            assertEquals(com.elderex.apps.person.badge.badgeDetailsActivity.class.getName(), details.getComponent().getClassName());
            try (ActivityController<com.elderex.apps.person.badge.badgeDetailsActivity> d =
                         Robolectric.buildActivity(com.elderex.apps.person.badge.badgeDetailsActivity.class, details).setup()) {
                ((android.view.View) d.get().binding.button).performClick();
                Intent share = shadowOf(d.get()).getNextStartedActivity();
                assertEquals(com.elderex.apps.person.badge.badgeShareActivity.class.getName(), share.getComponent().getClassName());
                // The share screen is only set up and closed straight away, which checks that it
                // starts from the details screen's intent.
                Robolectric.buildActivity(com.elderex.apps.person.badge.badgeShareActivity.class, share).setup().close();
            }
            assertFalse(owns(a, "签到选手"));
            // The user's badge count on the server is taken before the refresh so the dialog's
            // number can be derived from it.
            long before = server.state().badges.stream().filter(b -> "10002".equals(b.get("userId").getAsString())).count();
            ((android.view.View) a.binding.emptyBinding).performClick();
            // After the refresh tap, the sign-in badge must show as owned, and the server must
            // hold a record of it for this user.
            AppTestSupport.await(() -> owns(a, "签到选手"));
            assertTrue(server.state().badges.stream().anyMatch(b -> "10002".equals(b.get("userId").getAsString()) && "签到选手".equals(b.get("badgeName").getAsString())));
            long after = server.state().badges.stream().filter(b -> "10002".equals(b.get("userId").getAsString())).count();
            // The dialog reports the difference of the two counts. For example, 1 before and 2
            // after must give "发现1枚新增的徽章，刷新成功！".
            assertEquals("发现" + (after - before) + "枚新增的徽章，刷新成功！", ForumJobsTest.dialogMessage());
        }
    }

    /**
     * A badge counts only when its title matches and it is owned, so a badge that is listed but
     * not owned gives false.
     */
    private static boolean owns(badgeActivity a, String title) {
        return a.badges.stream().anyMatch(b -> title.equals(b.getTitle()) && b.isHasOwn());
    }
}
