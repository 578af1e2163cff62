/*
 * Robolectric tests drive the notification, conversation-list, chat and profile screens against an
 * in-process test server, and check both what each screen shows and what the server state holds
 * afterwards. Before each test, signIn fetches the server, puts the instrumentation in touch mode
 * and logs in, so every test starts signed in as user 10002 unless it clears the session or logs
 * in again. Each test follows the same pattern: build an activity, await its asynchronous load,
 * act through menus, clicks or dialogs, await the matching change in server.state(), then assert
 * on the activity's fields. Three static helpers support this: one finds a conversation row by
 * name, one clicks a dialog button by its label, and one long-presses inside a row.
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

import com.elderex.apps.notification.DialogueListActivity;
import com.elderex.apps.notification.messageListActivity;
import com.elderex.apps.notification.notificationActivity;
import com.elderex.apps.notification.notificationListActivity;
import com.elderex.apps.person.personSpace.personActivity;
import com.elderex.server.Server;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.session.UserSession;

/**
 * Messages and notifications of a signed-in user (小明, 10002): the notification screen and its
 * lists, marking read and deleting, the conversations and sending a message in one.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

    /**
     * Shared test server; tests read server.state() to verify effects and also add records to it
     * directly to seed a scenario before a screen loads.
     */
    private Server server;

    @Before
    public void signIn() throws Exception {
        server = AppTestSupport.server();
        // As on a phone: the screens run in touch mode, where clearFocus leaves no view focused.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        // Runs after the server is obtained so the login request has something to answer it; the
        // notification and message data the tests expect belong to this account (userId 10002).
        ForumJobsTest.login("13800000002", "123456");
    }

    @Test
    public void notificationsListMarkAllReadAndDeleteOne() {
        // The try-with-resources closes the controller when the block ends, so each screen is torn
        // down before the next one is built.
        try (ActivityController<notificationActivity> c = Robolectric.buildActivity(notificationActivity.class).setup()) {
            notificationActivity activity = c.get();
            // Notifications load asynchronously, so get(0) is only safe once the list is
            // non-empty; calling it earlier would throw IndexOutOfBoundsException.
            AppTestSupport.await(() -> !activity.notifications.isEmpty());
            assertEquals("n1", activity.notifications.get(0).getNotifyId());
            // a row shows who acted (小红 commented), not the receiver's id
            AppTestSupport.await(() -> ForumJobsTest.withText(ForumJobsTest.laidOut(activity.getWindow().getDecorView()), "小红") != null);
            assertTrue(ForumJobsTest.withText(activity.getWindow().getDecorView(), "10002") == null);
            // Captured now because the clear at the end empties the local list, after which this
            // id could no longer be read from it.
            String replyId = activity.notifications.get(0).getNotifyId();
            // 全部已读 asks first; confirming marks all read, hides the header counts and zeroes the user's number
            activity.binding.toolbar.getMenu().performIdentifierAction(R.id.read, 0);
            AppTestSupport.await(() -> "是否将所有通知标为已读？".equals(ForumJobsTest.dialogMessage()));
            clickButton("已读");
            // The server check filters on userId so that records of other users do not affect the
            // result; the local assertions below only run once the server has changed.
            AppTestSupport.await(() -> server.state().notifications.stream()
                    .filter(n -> n.get("userId").getAsString().equals("10002"))
                    .allMatch(n -> n.get("isReaded").getAsBoolean()));
            assertTrue(activity.notifications.get(0).isReaded());
            assertEquals(View.GONE, activity.binding.systemBadge.getVisibility());
            assertEquals(0, UserSession.currentUser.getNotifyNumber());

            // the follow row opens the space of the user who followed
            activity.headerBinding.itemFollow.performClick();
            Intent follows = shadowOf(activity).getNextStartedActivity();
            try (ActivityController<notificationListActivity> fc = Robolectric.buildActivity(notificationListActivity.class, follows).setup()) {
                notificationListActivity list = fc.get();
                AppTestSupport.await(() -> ForumJobsTest.withText(ForumJobsTest.laidOut(list.getWindow().getDecorView()), "小红") != null);
                View row = ForumJobsTest.withText(list.getWindow().getDecorView(), "小红");
                // The matched view is the text label, and that label is not the one holding the
                // click listener, so the loop climbs to the nearest ancestor that has one and
                // clicks that.
                while (!row.hasOnClickListeners()) {
                    row = (View) row.getParent();
                }
                row.performClick();
                Intent space = shadowOf(list).getNextStartedActivity();
                assertEquals(personActivity.class.getName(), space.getComponent().getClassName());
                // The started intent must carry the follower's id (10003) under "userID", not the
                // id of the signed-in receiver.
                assertEquals("10003", space.getStringExtra("userID"));
            }

            // The header rows are visible, tappable and named: 私信 opens the conversations.
            AppDetailsJobsTest.layout(activity);
            for (View row : new View[]{activity.headerBinding.rootView.findViewById(R.id.item_at), activity.headerBinding.itemFollow, activity.headerBinding.itemLike,
                    activity.headerBinding.itemMessage, activity.headerBinding.itemSystem}) {
                // Each row must be shown and at least 48 dp tall in pixels; for example, at
                // density 2.0 the row needs a height of 96 px or more.
                assertTrue(row.isShown() && row.getHeight() >= 48 * row.getResources().getDisplayMetrics().density);
            }
            assertTrue(SearchTopicJobsTest.findText(activity.headerBinding.itemMessage, "私信") != null);
            activity.headerBinding.itemMessage.performClick();
            // getNextStartedActivity removes the intent from the queue, so each later call sees
            // only activities started after this one.
            assertEquals(messageListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            // The system item of the header opens the list of that kind.
            assertTrue(SearchTopicJobsTest.findText(activity.headerBinding.itemSystem, "系统") != null);
            activity.headerBinding.itemSystem.performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(notificationListActivity.class.getName(), intent.getComponent().getClassName());
            try (ActivityController<notificationListActivity> lc = Robolectric.buildActivity(notificationListActivity.class, intent).setup()) {
                notificationListActivity list = lc.get();
                AppTestSupport.await(() -> !list.notifications.isEmpty());
                assertEquals("n4", list.notifications.get(0).getNotifyId());
                AppTestSupport.await(() -> list.binding.recyclerView.getChildCount() > 0);
                // longClick returns false when no view in the first row is long-clickable, which
                // makes this assertion fail rather than silently skip the delete.
                assertTrue(longClick(list.binding.recyclerView.getChildAt(0)));
                AppTestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
                ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
                AppTestSupport.await(() -> server.state().notifications.stream()
                        .noneMatch(n -> n.get("notifyId").getAsString().equals("n4")));
                // The local list is checked only after the server has dropped n4, so this confirms
                // the screen removed the row once the deletion succeeded.
                assertTrue(list.notifications.stream().noneMatch(n -> "n4".equals(n.getNotifyId())));
            }

            // 清空 asks first; confirming deletes the reply notifications on the server
            activity.binding.toolbar.getMenu().performIdentifierAction(R.id.delete, 0);
            AppTestSupport.await(() -> "是否清空所有回复通知？".equals(ForumJobsTest.dialogMessage()));
            clickButton("清空");
            AppTestSupport.await(() -> server.state().notifications.stream()
                    .noneMatch(n -> n.get("notifyId").getAsString().equals(replyId)));
            assertTrue(activity.notifications.isEmpty());
        }
    }

    @Test
    public void tappingTheAppNamedInAReplyNotificationOpensThatApp() {
        // 小红 replied to the user's comment naming an app (a reply, not a comment on a post)
        com.google.gson.JsonObject reply = server.state().subReplies.get("s2").deepCopy();
        reply.addProperty("content", "{\"content\": \"试试@应用：墨香阅读\", \"content_show\": \"试试@应用：墨香阅读\", "
                + "\"userModels\": [{\"user_name\": \"应用：墨香阅读\", \"user_id\": \"应用|104\"}], \"topicModels\": []}");
        // Copying an existing notification keeps its other fields, such as userId, valid; the four
        // overridden fields make it a reply notification about a comment, and add(0, …) puts it
        // first.
        com.google.gson.JsonObject n = server.state().notifications.get(0).deepCopy();
        n.addProperty("notifyId", "n7");
        n.addProperty("title", "回复了你的评论");
        n.addProperty("objectType", "评论");
        n.addProperty("content", reply.toString());
        server.state().notifications.add(0, n);
        try (ActivityController<notificationActivity> c = Robolectric.buildActivity(notificationActivity.class).setup()) {
            notificationActivity activity = c.get();
            AppTestSupport.await(() -> ForumJobsTest.withText(ForumJobsTest.laidOut(activity.getWindow().getDecorView()), "@应用：墨香阅读") != null);
            android.widget.TextView text = (android.widget.TextView) ForumJobsTest.withText(activity.getWindow().getDecorView(), "@应用：墨香阅读");
            android.text.Spanned spanned = (android.text.Spanned) text.getText();
            // The span is looked up over the first character of the mention, [at, at + 1); taking
            // index 0 assumes exactly that range carries a ClickableSpan, otherwise indexing the
            // empty array throws.
            int at = spanned.toString().indexOf("@应用：墨香阅读");
            spanned.getSpans(at, at + 1, android.text.style.ClickableSpan.class)[0].onClick(text);
            Intent app = shadowOf(activity).getNextStartedActivity();
            assertEquals(com.elderex.apps.apps.appDetailsActivity.class.getName(), app.getComponent().getClassName());
            assertEquals("104", app.getStringExtra("appID"));
        }
    }

    @Test
    public void conversationsListAndSendingAMessage() {
        try (ActivityController<messageListActivity> c = Robolectric.buildActivity(messageListActivity.class).setup()) {
            messageListActivity activity = c.get();
            // hasText takes a set of texts, so the single expected conversation name is wrapped in
            // one.
            Set<String> names = new HashSet<>(Collections.singleton("开发者老王"));
            AppTestSupport.await(() -> AppStartTest.hasText(activity.getWindow().getDecorView(), names));
        }
        // The chat screen reads the partner from these extras; an empty userIcon is enough for the
        // screen to open.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), DialogueListActivity.class)
                .putExtra("userID", "10003").putExtra("userName", "小红").putExtra("userIcon", "");
        try (ActivityController<DialogueListActivity> c = Robolectric.buildActivity(DialogueListActivity.class, intent).setup()) {
            DialogueListActivity activity = c.get();
            SearchTopicJobsTest.awaitText(activity, "你好，那个记事本应用在哪下载？");

            // The text ends with a surrogate pair, a character outside the Basic Multilingual
            // Plane, to check that sending and storing keep it unchanged.
            String text = "谢谢你\uD83D\uDE00";
            activity.binding.editText.setText(text);
            activity.binding.actionButton.performClick();
            // The stored message must match the content and also the direction, from 10002 to
            // 10003, so an older message with the same text from another sender cannot satisfy the
            // wait.
            AppTestSupport.await(() -> server.state().messages.stream().anyMatch(m -> text.equals(m.get("content").getAsString())
                    && m.get("fromId").getAsString().equals("10002") && m.get("toId").getAsString().equals("10003")));
            SearchTopicJobsTest.awaitText(activity, text);
            // After a successful send the input box is cleared.
            assertEquals("", activity.binding.editText.getText().toString());
        }
    }

    @Test
    public void sendingNeedsASignedInUser() {
        // Signing out before the activity starts means the chat screen opens with no current user.
        UserSession.clearUserData();
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), DialogueListActivity.class)
                .putExtra("userID", "10003").putExtra("userName", "小红").putExtra("userIcon", "");
        try (ActivityController<DialogueListActivity> c = Robolectric.buildActivity(DialogueListActivity.class, intent).setup()) {
            DialogueListActivity activity = c.get();
            int before = server.state().messages.size();
            activity.binding.editText.setText("在吗");
            activity.binding.actionButton.performClick();
            // The refusal is synchronous, so the toast and the unchanged message count can be
            // asserted without waiting.
            assertEquals("请先登录", ForumJobsTest.toastText());
            assertEquals(before, server.state().messages.size());
            // The sending flag must not be left set after a refused send; if it were, later taps
            // would be treated as a send still in progress.
            assertFalse(activity.sending);
        }
    }

    @Test
    public void aConversationIsMarkedReadWhenOpenedOneIsHiddenAndThenAllAreCleared() {
        try (ActivityController<messageListActivity> c = Robolectric.buildActivity(messageListActivity.class).setup()) {
            messageListActivity activity = c.get();
            // Waits for both the data and two rendered rows, since conversationRow only searches
            // the RecyclerView's current children.
            AppTestSupport.await(() -> activity.notifications.size() == 2 && activity.binding.recyclerView.getChildCount() == 2);
            // Opening 老王's unread conversation marks it read on the server and opens the chat.
            conversationRow(activity, "开发者老王").performClick();
            // Opening the conversation marks every message sent by 10004 as read on the server.
            AppTestSupport.await(() -> server.state().messages.stream().filter(m -> m.get("fromId").getAsString().equals("10004"))
                    .allMatch(m -> m.get("isReaded").getAsBoolean()));
            Intent chat = shadowOf(activity).getNextStartedActivity();
            assertEquals("10004", chat.getStringExtra("userID"));

            // A long press on 小红's row offers to delete it, which hides that conversation.
            assertTrue(longClick(conversationRow(activity, "小红")));
            AppTestSupport.await(() -> "是否删除该私信会话？".equals(ForumJobsTest.dialogMessage()));
            clickButton("删除");
            // A hidden chat is stored as viewer id, a pipe, then partner id, e.g. 10002|10003,
            // rather than by deleting the messages.
            AppTestSupport.await(() -> server.state().hiddenChats.contains("10002|10003"));
            assertEquals(1, activity.notifications.size());

            // 清空 in the menu clears the rest.
            activity.binding.toolbar.getMenu().performIdentifierAction(R.id.delete, 0);
            AppTestSupport.await(() -> "是否清空所有会话？".equals(ForumJobsTest.dialogMessage()));
            clickButton("清空");
            AppTestSupport.await(() -> server.state().hiddenChats.contains("10002|10004"));
            assertTrue(activity.notifications.isEmpty() && activity.binding.emptyView.isShown());
        }
        // A fresh screen reloads from the server; waiting for responseBody separates "loaded and
        // empty" from "not loaded yet", which would also show an empty list.
        try (ActivityController<messageListActivity> c = Robolectric.buildActivity(messageListActivity.class).setup()) {
            messageListActivity activity = c.get();
            AppTestSupport.await(() -> activity.responseBody != null);
            assertTrue(activity.notifications.isEmpty());
        }
    }

    /**
     * Only the RecyclerView's currently attached children are searched, so a row scrolled out of
     * view is not found; a missing row fails the test with an AssertionError naming it.
     */
    static View conversationRow(messageListActivity activity, String name) {
        ViewGroup list = activity.binding.recyclerView;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (SearchTopicJobsTest.findText(list.getChildAt(i), name) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row of " + name);
    }

    /** Clicks the button of the latest dialog that shows this label. */
    static void clickButton(String label) {
        // The button slots are tried in order positive, negative, neutral; getButton returns null
        // for an unused slot, which is why each slot is checked before its text is compared.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        for (int which : new int[]{AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL}) {
            if (dialog.getButton(which) != null && label.equals(dialog.getButton(which).getText().toString())) {
                dialog.getButton(which).performClick();
                return;
            }
        }
        throw new AssertionError("no button " + label);
    }

    @Test
    public void blacklistingFromTheProfileAndTheConversationMenusReadsAndFlipsTheRecord() {
        // Seeds a record keyed viewer|target so the profile opens with 10003 already blacklisted
        // by 10002.
        server.state().blacklist.add("10002|10003");
        Intent profile = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), personActivity.class).putExtra("userID", "10003");
        try (ActivityController<personActivity> c = Robolectric.buildActivity(personActivity.class, profile).setup()) {
            personActivity activity = c.get();
            android.view.MenuItem ban = activity.binding.toolbar.getMenu().findItem(R.id.ban);
            // The menu title reflects the blacklist record only after an asynchronous load, so the
            // test waits for it before acting.
            AppTestSupport.await(() -> ban.getTitle().toString().equals("移出黑名单"));
            assertTrue(ban.isVisible());
            assertFalse(activity.binding.toolbar.getMenu().findItem(R.id.admin).isVisible());
            activity.binding.toolbar.getMenu().performIdentifierAction(R.id.ban, 0);
            // The toast and the title change happen at once, while the server update is awaited
            // separately because it arrives later.
            assertEquals("已移出黑名单", ForumJobsTest.toastText());
            assertEquals("加入黑名单", ban.getTitle().toString());
            AppTestSupport.await(() -> !server.state().blacklist.contains("10002|10003"));
        }
        Intent chat = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), DialogueListActivity.class)
                .putExtra("userID", "10003").putExtra("userName", "小红").putExtra("userIcon", "");
        try (ActivityController<DialogueListActivity> c = Robolectric.buildActivity(DialogueListActivity.class, chat).setup()) {
            DialogueListActivity activity = c.get();
            // The toggle is only meaningful once the current record has loaded; starting from "not
            // blacklisted" it adds the record back, and the title flips to the remove label.
            AppTestSupport.await(() -> activity.blacklistResponse != null);
            activity.binding.toolbar.getMenu().performIdentifierAction(R.id.ban, 0);
            assertEquals("移出黑名单", activity.binding.toolbar.getMenu().findItem(R.id.ban).getTitle().toString());
            AppTestSupport.await(() -> server.state().blacklist.contains("10002|10003"));
        }
    }

    @Test
    public void theProfileMenuOffersBlacklistOnlyForOthersAndManageOnlyToAdmins() throws Exception {
        Intent own = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), personActivity.class).putExtra("userID", "10002");
        try (ActivityController<personActivity> c = Robolectric.buildActivity(personActivity.class, own).setup()) {
            // Waiting for the profile user to load makes sure the menu has its final visibility
            // before the ban item is checked.
            AppTestSupport.await(() -> c.get().user != null);
            assertFalse(c.get().binding.toolbar.getMenu().findItem(R.id.ban).isVisible());
        }
        // Signs in again as the admin account, replacing the session of user 10002 for the rest of
        // this test.
        ForumJobsTest.login("13800000001", "admin123");
        Intent other = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), personActivity.class).putExtra("userID", "10005");
        try (ActivityController<personActivity> c = Robolectric.buildActivity(personActivity.class, other).setup()) {
            personActivity activity = c.get();
            AppTestSupport.await(() -> activity.user != null);
            assertTrue(activity.binding.toolbar.getMenu().findItem(R.id.admin).isVisible());
            activity.binding.toolbar.getMenu().performIdentifierAction(R.id.admin, 0);
            Intent manage = shadowOf(activity).getNextStartedActivity();
            // The management page receives the target id and the session token as query parameters
            // of its url.
            assertTrue(manage.getStringExtra("url").contains("id=10005&token="));
        }
    }

    /** Long-presses the first long-clickable view in the row. */
    static boolean longClick(View view) {
        // Depth-first search: the view itself comes first, then each child in order, and it stops
        // at the first view that takes the long press; it returns false when none in the subtree
        // does.
        if (view.isLongClickable()) {
            view.performLongClick();
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (longClick(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
