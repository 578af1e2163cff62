/*
 * Each test signs in by posting to the server's /user/login, opens a screen with Robolectric,
 * drives its views, and polls AppTestSupport.await until the server's state() collections show the
 * effect. Likes, collects, coins and payments are keyed "user|post", and follows
 * "follower>followee". Child screens are run by hand: the started intent comes from the shadow,
 * the activity is built from it, and its result goes back through receiveResult. The helpers at
 * the end find views by text or id, force a 1080×1920 layout so lists bind rows, and read the
 * latest dialog or toast.
 */
package com.elderex.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.elderex.apps.article.appListActivity;
import com.elderex.apps.article.articleDetailsActivity;
import com.elderex.apps.article.commentDetailsActivity;
import com.elderex.apps.database.myDraft;
import com.elderex.apps.entity.ApkInfo;
import com.elderex.apps.entity.packetage;
import com.elderex.apps.main.homepage.addApplicationSetActivity;
import com.elderex.apps.post.forum.postCommentActivity;
import com.elderex.apps.post.forum.postDynamicActivity;
import com.elderex.server.Server;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.session.UserSession;

/**
 * The forum jobs: write a post (published or kept as a draft), read a post (like, collect, pay for
 * a paid attachment) and comment on it, each from the screen the app opens, against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ForumJobsTest {

    /**
     * Posting: whitespace-only text is refused with a dialog; a titled post then reaches the
     * server under the signed-in user.
     */
    @Test
    public void writesAPostToTheServerAndWarnsOnEmptyText() {
        Server server = AppTestSupport.server();
        login("13800000002", "123456");
        try (ActivityController<postDynamicActivity> c = Robolectric.buildActivity(postDynamicActivity.class, new Intent()).setup()) {
            postDynamicActivity a = c.get();
            // Three spaces count as empty: the send shows the warning instead of posting.
            a.binding.editor.setText("   ");
            a.binding.sendButton.performClick();
            AppTestSupport.await(() -> "动态内容为空，至少说两句吧，偶像！".equals(dialogMessage()));

            a.binding.titleInput.setText("新帖标题");
            a.binding.editor.setText("今天发现一个好用的应用");
            a.binding.sendButton.performClick();
            // The signed-in account is poster 10002 on the server; the post is matched by poster
            // and a substring of contentShow.
            AppTestSupport.await(() -> server.state().posts.values().stream().anyMatch(p -> isPost(p, "10002", "今天发现一个好用的应用")));
            JsonObject p = server.state().posts.values().stream().filter(x -> isPost(x, "10002", "今天发现一个好用的应用")).findFirst().get();
            assertEquals("新帖标题", p.get("title").getAsString());
        }
    }

    /**
     * Draft: pressing back with unsent text asks whether to save it, and the positive button
     * stores a myDraft row.
     */
    @Test
    public void unsentTextIsSavedAsADraft() {
        AppTestSupport.server();
        login("13800000002", "123456");
        try (ActivityController<postDynamicActivity> c = Robolectric.buildActivity(postDynamicActivity.class, new Intent()).setup()) {
            postDynamicActivity a = c.get();
            a.binding.editor.setText("还没写完的草稿");
            a.onBackPressed();
            AppTestSupport.await(() -> "是否保存至草稿箱？".equals(dialogMessage()));
            clickDialog(DialogInterface.BUTTON_POSITIVE);
            // The draft is looked up by its content_show column, and its type must be "动态".
            AppTestSupport.await(() -> LitePal.where("content_show = ?", "还没写完的草稿").findFirst(myDraft.class) != null);
            assertEquals("动态", LitePal.where("content_show = ?", "还没写完的草稿").findFirst(myDraft.class).getType());
        }
    }

    /**
     * Reading a post: like, collect and follow each change the server's sets, and the collect
     * button's text changes.
     */
    @Test
    public void readsAPostAndLikesCollectsAndFollows() {
        Server server = AppTestSupport.server();
        login("13800000003", "123456");
        Intent intent = new Intent().putExtra("postID", "p3").putExtra("loadPostFromNet", true);
        try (ActivityController<articleDetailsActivity> c = Robolectric.buildActivity(articleDetailsActivity.class, intent).setup()) {
            articleDetailsActivity a = c.get();
            String text = server.state().posts.get("p3").get("contentShow").getAsString();
            // The header's text only has to contain the server's contentShow, since the header may
            // add to it.
            AppTestSupport.await(() -> a.headerDynamicBinding.content.getText().toString().contains(text));

            // like and collect wait for the screen's toast too, so no callback outlives the test
            a.binding.likeButton.performClick();
            AppTestSupport.await(() -> server.state().postLikes.contains("10003|p3") && "点赞成功".equals(toastText()));
            a.binding.collectButton.performClick();
            AppTestSupport.await(() -> server.state().postCollects.contains("10003|p3") && "收藏成功".equals(toastText()));
            // After a successful collect, the collect button reads "已收藏".
            assertEquals("已收藏", a.binding.collectButton.getText().toString());
            a.headerDynamicBinding.followButton.performClick();
            // The follow key pairs the reader, 10003, with p3's poster, 10004.
            AppTestSupport.await(() -> server.state().follows.contains("10003>10004"));
        }
    }

    /**
     * Seeded pictures: they show at a nonzero size in the square list and on the post screens, and
     * a tap on them starts the picture browser.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void seededPicturePostsShowTheirPicturesOnAPhoneAndOpenThemInTheBrowser() {
        AppTestSupport.server();
        // p1's one picture in the square's list, as a phone's window lays it out
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity activity = controller.get();
            activity.binding.bottomNavigation.setSelectedItemId(R.id.square);
            // Index 2 of the main fragments is the square, whose pages are created after it
            // resumes.
            app.rank.SquareFragment2 square = (app.rank.SquareFragment2) activity.fragments.get(2);
            awaitFrames(() -> square.isResumed() && !square.pages.isEmpty());
            // Page 0 of the square is the SquareFragment whose posts include p1.
            app.rank.SquareFragment circles = (app.rank.SquareFragment) square.pages.get(0);
            awaitFrames(() -> circles.posts.stream().anyMatch(p -> "p1".equals(p.getPostId())));
            // scrolled down to it, a step a frame
            androidx.recyclerview.widget.RecyclerView list = BrowseJobsTest.list(circles.getView());
            android.view.View[] picture = new android.view.View[1];
            // Each frame looks for p1's text and its first picture. While either is missing or not
            // shown, the list scrolls down 200 px and the poll fails. A missing text gives null,
            // which firstPicture passes straight through. The loop ends once the picture has a
            // nonzero width and height.
            awaitFrames(() -> {
                picture[0] = firstPicture(withText(list, "推荐一个好用的记事本应用"));
                if (picture[0] == null || !picture[0].isShown()) {
                    list.scrollBy(0, 200);
                    return false;
                }
                return picture[0].getWidth() > 0 && picture[0].getHeight() > 0;
            });
            // Taking the next started activity consumes it, so each check below sees only the
            // intent its own tap produced.
            picture[0].performClick();
            assertEquals(com.elderex.apps.browse.picturesBrowserActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        // and on its post screen
        Intent intent = new Intent().putExtra("postID", "p1").putExtra("loadPostFromNet", true);
        try (ActivityController<articleDetailsActivity> c = Robolectric.buildActivity(articleDetailsActivity.class, intent).setup()) {
            articleDetailsActivity a = c.get();
            // A post with one picture shows it in singleImage rather than in a list.
            android.view.View single = a.headerDynamicBinding.singleImage;
            awaitFrames(() -> single.isShown() && single.getWidth() > 0 && single.getHeight() > 0);
            single.performClick();
            assertEquals(com.elderex.apps.browse.picturesBrowserActivity.class.getName(),
                    shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
        // p2's pictures page through on its post screen
        intent = new Intent().putExtra("postID", "p2").putExtra("loadPostFromNet", true);
        Intent browse;
        try (ActivityController<articleDetailsActivity> c = Robolectric.buildActivity(articleDetailsActivity.class, intent).setup()) {
            articleDetailsActivity a = c.get();
            androidx.recyclerview.widget.RecyclerView list = a.headerDynamicBinding.pictureList;
            awaitFrames(() -> list.isShown() && list.getChildCount() > 0 && list.getChildAt(0).getWidth() > 0);
            // p2's adapter holds two pictures; the first row's tap starts the browser.
            assertEquals(2, list.getAdapter().getItemCount());
            list.getChildAt(0).performClick();
            // The intent is kept after the post screen closes, so the browser can be built from
            // exactly what was sent.
            browse = shadowOf(a).getNextStartedActivity();
        }
        assertEquals(com.elderex.apps.browse.picturesBrowserActivity.class.getName(), browse.getComponent().getClassName());
        try (ActivityController<com.elderex.apps.browse.picturesBrowserActivity> c =
                     Robolectric.buildActivity(com.elderex.apps.browse.picturesBrowserActivity.class, browse).setup()) {
            // The browser received both pictures, in order: the first URL ends with "/pic/p0.png".
            assertEquals(2, c.get().pictures.size());
            assertTrue(c.get().pictures.get(0).getUrl().endsWith("/pic/p0.png"));
        }
    }

    /** Waits with the clock moving, so the window's own layout passes run. */
    static void awaitFrames(java.util.function.BooleanSupplier condition) {
        // idleFor runs every task that falls due within the 100 ms, delayed ones included, before
        // the condition is read. The clock advances 100 ms on every poll.
        AppTestSupport.await(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** The first picture of the post row that holds the given text view. */
    static android.view.View firstPicture(android.view.View text) {
        // Walks up from the text view; findViewById at each ancestor searches that ancestor's
        // subtree, so the first hit comes from the nearest ancestor holding an imageViewGroup. The
        // root is not searched, because the loop stops once the parent is not a View.
        for (android.view.View v = text; v != null && v.getParent() instanceof android.view.View; v = (android.view.View) v.getParent()) {
            android.view.View grid = v.findViewById(R.id.imageViewGroup);
            if (grid != null) {
                // A picture group with no children counts as no picture and returns null.
                return ((android.view.ViewGroup) grid).getChildCount() > 0 ? ((android.view.ViewGroup) grid).getChildAt(0) : null;
            }
        }
        return null;
    }

    /**
     * Paid attachment: unlocking it asks for confirmation, then records the payment and takes the
     * post's price from the reader's coins.
     */
    @Test
    public void payingForAPaidAttachmentSpendsCoins() {
        Server server = AppTestSupport.server();
        login("13800000002", "123456");
        int coins = server.state().users.get("10002").get("coinNumber").getAsInt();
        // Balance and price are read before the tap. For example, a balance of 100 and a price of
        // 5 must end at 95.
        int price = server.state().posts.get("p7").get("coin").getAsInt();
        Intent intent = new Intent().putExtra("postID", "p7").putExtra("loadPostFromNet", true);
        try (ActivityController<articleDetailsActivity> c = Robolectric.buildActivity(articleDetailsActivity.class, intent).setup()) {
            articleDetailsActivity a = c.get();
            AppTestSupport.await(() -> a.post != null && a.headerDynamicBinding.fileButton.isShown());
            // The payment key must be absent first, so the later check proves this tap added it.
            assertTrue(!server.state().paidPosts.contains("10002|p7"));
            a.headerDynamicBinding.fileButton.performClick();
            AppTestSupport.await(() -> dialogMessage() != null && dialogMessage().contains("支付"));
            clickDialog(DialogInterface.BUTTON_POSITIVE);
            AppTestSupport.await(() -> server.state().paidPosts.contains("10002|p7"));
            assertEquals(coins - price, server.state().users.get("10002").get("coinNumber").getAsInt());
        }
    }

    /**
     * Comment: a seeded reply shows its text, empty text is refused, and a sent comment reaches
     * the server and returns to the post's list.
     */
    @Test
    public void commentsOnAPostAndRefusesEmptyText() {
        Server server = AppTestSupport.server();
        login("13800000004", "123456");
        String postId = seededPostId(server, "方块消除新版本太好玩了");
        Intent post = new Intent().putExtra("postID", postId).putExtra("loadPostFromNet", true);
        try (ActivityController<articleDetailsActivity> pc = Robolectric.buildActivity(articleDetailsActivity.class, post).setup()) {
            articleDetailsActivity p = pc.get();
            // A reply under a comment shows its text, not its JSON body
            AppTestSupport.await(() -> commentRow(p, "厉害！") != null);
            // The shown reply is the replier's name, a full-width colon, then the reply text, not
            // its raw JSON.
            assertEquals("小红：厉害！", ((TextView) withText(p.getWindow().getDecorView(), "厉害！")).getText().toString());
            p.binding.commentButton.performClick();
            Intent intent = shadowOf(p).getNextStartedActivity();
            try (ActivityController<postCommentActivity> c = Robolectric.buildActivity(postCommentActivity.class, intent).setup()) {
                postCommentActivity a = c.get();
                // A condition that is already true, used across this file as a settle step after a
                // screen opens or a click.
                AppTestSupport.await(() -> true);
                // The editor's buttons open the user and topic pickers
                a.findViewById(R.id.button_at).performClick();
                // The @ button and the topic button each start their picker; these intents are
                // consumed and those screens are never built.
                assertEquals(com.elderex.apps.post.forum.searchUserActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
                a.findViewById(R.id.button_topic).performClick();
                assertEquals(com.elderex.apps.post.forum.insertTopicActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
                // rating is the send control here; with the field empty it only shows the toast.
                a.binding.rating.performClick();
                AppTestSupport.await(() -> "请不要发空文本哦".equals(toastText()));

                a.binding.pos.setText("写得很好，学到了");
                a.binding.rating.performClick();
                // The new comment is matched by post id, poster 10004 and a substring of its
                // content.
                AppTestSupport.await(() -> server.state().comments.values().stream()
                        .anyMatch(x -> postId.equals(x.get("postId").getAsString()) && "10004".equals(x.get("posterId").getAsString())
                                && x.get("content").getAsString().contains("写得很好，学到了")));
                // The post screen takes the new comment back and lists it
                AppTestSupport.await(a::isFinishing);
                // Robolectric does not deliver results between activities, so the finished
                // screen's result intent is handed to the post screen with RESULT_OK.
                shadowOf(p).receiveResult(intent, android.app.Activity.RESULT_OK, shadowOf(a).getResultIntent());
                AppTestSupport.await(() -> commentRow(p, "写得很好，学到了") != null);
            }
        }
    }

    /**
     * Comment thread: the comment and its replies load, including a reply with only a picture, and
     * a reply's like count, the comment's like and a new reply each reach the server.
     */
    @Test
    public void commentThreadLoadsLikesAndReplies() {
        Server server = AppTestSupport.server();
        login("13800000004", "123456");
        // s1 has two likes, and a reply of only a picture (no text body) is in the thread too
        server.state().subReplyLikes.addAll(java.util.List.of("10001|s1", "10003|s1"));
        // deepCopy keeps s1 unchanged. The copy gets empty content and p1's shortcuts, which makes
        // s9 a reply with only a picture.
        JsonObject picture = server.state().subReplies.get("s1").deepCopy();
        picture.addProperty("subCommentId", "s9");
        picture.addProperty("content", "");
        picture.add("shortcuts", server.state().posts.get("p1").get("shortcuts").deepCopy());
        server.state().subReplies.put("s9", picture);
        Intent intent = new Intent().putExtra("isLoadCommentDetails", true).putExtra("commentID", "c1");
        try (ActivityController<commentDetailsActivity> c = Robolectric.buildActivity(commentDetailsActivity.class, intent).setup()) {
            commentDetailsActivity a = c.get();
            AppTestSupport.await(() -> a.views.contentView.getText().toString().contains("确实好用，已下载") && !a.subReplies.isEmpty());
            // a reply row tells when and from where its poster wrote it
            AppTestSupport.await(() -> withText(laidOut(a.getWindow().getDecorView()), "好用就好") != null);
            // No shown text may contain two spaces followed by "null".
            assertNull(withText(a.getWindow().getDecorView(), "  null"));
            // s9 must be in the loaded replies even though its text is empty.
            assertTrue(a.subReplies.stream().anyMatch(r -> "s9".equals(r.getSubCommentId())));

            // The reply's like count shows in its like button, and a tap adds the user's like
            android.view.View row = withText(a.getWindow().getDecorView(), "好用就好");
            while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
                row = (android.view.View) row.getParent();
            }
            TextView likes = row.findViewById(R.id.title_like);
            assertEquals("2", likes.getText().toString());
            row.findViewById(R.id.buttonLike).performClick();
            AppTestSupport.await(() -> server.state().subReplyLikes.contains("10004|s1"));
            // The same TextView shows "3" after the server records the tap, so the count updates
            // in place.
            assertEquals("3", likes.getText().toString());

            // likeLayout likes the comment itself, which is recorded in commentLikes rather than
            // subReplyLikes.
            a.views.likeLayout.performClick();
            AppTestSupport.await(() -> server.state().commentLikes.contains("10004|c1"));

            a.views.replyButton.performClick();
            Intent reply = shadowOf(a).getNextStartedActivity();
            // Reply uses the same postCommentActivity as a comment; its result goes back to the
            // thread screen below.
            assertEquals(postCommentActivity.class.getName(), reply.getComponent().getClassName());
            try (ActivityController<postCommentActivity> r = Robolectric.buildActivity(postCommentActivity.class, reply).setup()) {
                r.get().binding.pos.setText("同意楼上");
                r.get().binding.rating.performClick();
                AppTestSupport.await(() -> server.state().subReplies.values().stream()
                        .anyMatch(x -> "c1".equals(x.get("commentId").getAsString()) && "10004".equals(x.get("userId").getAsString())
                                && x.get("content").getAsString().contains("同意楼上")));
                // The thread takes the sent reply back and lists it
                AppTestSupport.await(r.get()::isFinishing);
                // As with comments, the reply's result intent is handed back by hand with
                // RESULT_OK.
                shadowOf(a).receiveResult(reply, android.app.Activity.RESULT_OK, shadowOf(r.get()).getResultIntent());
                AppTestSupport.await(() -> withText(laidOut(a.getWindow().getDecorView()), "同意楼上") != null);
            }
        }
    }

    /**
     * App set: saving an empty set is refused, a picked app is added after a confirm dialog, and
     * the published set post lists its apps.
     */
    @Test
    public void createsAnAppSetAndViewsItsApps() {
        Server server = AppTestSupport.server();
        login("13800000002", "123456");
        try (ActivityController<addApplicationSetActivity> c = Robolectric.buildActivity(addApplicationSetActivity.class, new Intent()).setup()) {
            addApplicationSetActivity a = c.get();
            ((TextView) a.binding.title).setText("我的天气合集");
            ((TextView) a.binding.introduce).setText("看天气用的应用");
            // materialButton publishes; with no apps added it only shows the toast.
            a.findViewById(R.id.materialButton).performClick();
            AppTestSupport.await(() -> "请至少添加一个应用".equals(toastText()));

            a.binding.fab.performClick();
            // The picker is not run; a packetage parsed from the seeded app's JSON by the app's
            // json.JsonParser is returned as the "packetage" extra, as the picker's result.
            Intent pick = shadowOf(a).getNextStartedActivity();
            JsonObject seeded = server.state().apps.values().stream().filter(x -> "晴天天气".equals(x.get("title").getAsString())).findFirst().get();
            packetage app = json.JsonParser.getInstance().fromJson(packetage.class, seeded.toString());
            shadowOf(a).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().putExtra("packetage", app));
            AppTestSupport.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            clickDialog(DialogInterface.BUTTON_POSITIVE);
            // The positive button of the confirm dialog adds the app, giving one entry in appSets.
            assertEquals(1, a.appSets.size());

            a.findViewById(R.id.materialButton).performClick();
            // Titles arrive URL-encoded, so the stored title is compared after decoding.
            AppTestSupport.await(() -> server.state().posts.values().stream().anyMatch(p -> "我的天气合集".equals(decoded(p, "title"))));
        }
        JsonObject set = server.state().posts.values().stream().filter(p -> "我的天气合集".equals(decoded(p, "title"))).findFirst().get();
        // Type 23 is the value the published set post carries on the server.
        assertEquals(23, set.get("type").getAsInt());
        Intent details = new Intent().putExtra("postID", set.get("postId").getAsString()).putExtra("loadPostFromNet", true);
        try (ActivityController<articleDetailsActivity> c = Robolectric.buildActivity(articleDetailsActivity.class, details).setup()) {
            articleDetailsActivity a = c.get();
            // The post shows its set; a tap lists the set's apps
            AppTestSupport.await(() -> a.post != null && shown(laidOut(a.getWindow().getDecorView()), R.id.button_app_set) != null);
            // The button counts the set's apps: one app gives "共1个应用".
            assertEquals("共1个应用", a.headerDynamicBinding.appSetButton.getText().toString());
            a.headerDynamicBinding.appSetButton.performClick();
            Intent apps = shadowOf(a).getNextStartedActivity();
            assertEquals(appListActivity.class.getName(), apps.getComponent().getClassName());
            try (ActivityController<appListActivity> l = Robolectric.buildActivity(appListActivity.class, apps).setup()) {
                // The list screen built from the button's intent must show the set's single app by
                // its title.
                AppTestSupport.await(() -> AppStartTest.hasText(l.get().getWindow().getDecorView(), java.util.Set.of("晴天天气")));
            }
        }
    }

    /**
     * File post: a link and description for seeded app 104 are confirmed in a dialog and published
     * as a type-22 post.
     */
    @Test
    public void publishesAFilePostForAnApp() {
        Server server = AppTestSupport.server();
        login("13800000002", "123456");
        // The app and an ApkInfo with the same package name, version code and version name are the
        // two extras the screen is opened with.
        packetage app = json.JsonParser.getInstance().fromJson(packetage.class, server.state().apps.get("104").toString());
        ApkInfo apk = new ApkInfo();
        apk.setPackageName(app.getPackageName());
        apk.setVersionCode(app.getVersionCode());
        apk.setVersionName(app.getVersionName());
        Intent intent = new Intent().putExtra("packetage", app).putExtra("apkInfo", apk);
        try (ActivityController<com.elderex.apps.post.files.postFileActivity> c =
                     Robolectric.buildActivity(com.elderex.apps.post.files.postFileActivity.class, intent).setup()) {
            com.elderex.apps.post.files.postFileActivity a = c.get();
            ((TextView) a.binding.editField).setText("https://www.lanzoui.com/reader380");
            a.binding.searchInput.setText("墨香阅读 3.8.0 华为版安装包");
            a.binding.actionButton.performClick();
            // Publishing first shows a confirmation about the shared link; the positive button
            // sends it.
            AppTestSupport.await(() -> dialogMessage() != null && dialogMessage().startsWith("请确认您分享的网盘资源是"));
            clickDialog(DialogInterface.BUTTON_POSITIVE);
            // has() guards cloudName, because get() on a missing field returns null and
            // getAsString would then throw.
            AppTestSupport.await(() -> server.state().posts.values().stream().anyMatch(p -> p.get("type").getAsInt() == 22
                    && "10002".equals(p.get("posterId").getAsString()) && "蓝奏云".equals(p.has("cloudName") ? p.get("cloudName").getAsString() : "")));
        }
    }

    /**
     * Square list: the like and collect buttons of a row have a size and each tap reaches the
     * server.
     */
    @Test
    public void likesAndCollectsFromTheSquaresPostList() {
        Server server = AppTestSupport.server();
        login("13800000001", "admin123");
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity a = c.get();
            a.binding.bottomNavigation.setSelectedItemId(R.id.square);
            android.view.View[] like = new android.view.View[1];
            // The first shown like button after a forced layout; the array lets the lambda keep
            // what it found.
            AppTestSupport.await(() -> (like[0] = shown(laidOut(a.getWindow().getDecorView()), R.id.buttonLike)) != null);
            android.view.View item = like[0];
            // Climbs to the list row so the collect button comes from the same post as the like
            // button.
            while (!(item.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
                item = (android.view.View) item.getParent();
            }
            // The like and collect buttons are there to be seen and tapped
            assertTrue(like[0].getHeight() > 0 && item.findViewById(R.id.buttonCollect).getHeight() > 0);
            like[0].performClick();
            // Any like key starting with "10001|" will do, since which post is first in the list
            // is not fixed.
            AppTestSupport.await(() -> server.state().postLikes.stream().anyMatch(k -> k.startsWith("10001|")));
            item.findViewById(R.id.buttonCollect).performClick();
            AppTestSupport.await(() -> server.state().postCollects.stream().anyMatch(k -> k.startsWith("10001|")));
        }
    }

    /**
     * Tip: one coin moves from reader to poster, a tip from the poster to his own post is refused,
     * and the poster gets a system notification that opens the post.
     */
    @Test
    public void tipsACoinFromThePostMenuAndTheAuthorCannotTipHimself() {
        Server server = AppTestSupport.server();
        login("13800000003", "123456");
        Intent intent = new Intent().putExtra("postID", "p3").putExtra("loadPostFromNet", true);
        try (ActivityController<articleDetailsActivity> c = Robolectric.buildActivity(articleDetailsActivity.class, intent).setup()) {
            articleDetailsActivity a = c.get();
            AppTestSupport.await(() -> a.post != null && "p3".equals(a.post.getPostId()));
            // The post's own state (views are read last) arrives first, so it can't reset the coin after.
            AppTestSupport.await(() -> a.viewCount > 0);
            // Both balances are read before the tip. For example, 20 and 8 must become 19 and 9.
            int giver = server.state().users.get("10003").get("coinNumber").getAsInt();
            int poster = server.state().users.get("10004").get("coinNumber").getAsInt();
            // The menu entry opens a dialog, and a view in it with the same text sends the tip.
            toolbarMenu(a, "投币");
            tapInDialog("投币");
            AppTestSupport.await(() -> server.state().postCoins.contains("10003|p3"));
            AppTestSupport.await(() -> "投币成功".equals(toastText()));
            assertEquals(giver - 1, server.state().users.get("10003").get("coinNumber").getAsInt());
            assertEquals(poster + 1, server.state().users.get("10004").get("coinNumber").getAsInt());
            // The screen's own hasCoin flag is set after the tip.
            assertTrue(a.hasCoin);

            // The server's refusal is shown as the dialog's failure toast.
            login("13800000004", "123456");
            // The same screen now acts as the poster, 10004, whose balance must not change after
            // the refused tip.
            int own = server.state().users.get("10004").get("coinNumber").getAsInt();
            toolbarMenu(a, "投币");
            tapInDialog("投币");
            AppTestSupport.await(() -> "投币失败：不能给自己投币".equals(toastText()));
            assertEquals(own, server.state().users.get("10004").get("coinNumber").getAsInt());
        }
        // The poster's system list shows the tip with its amount; the row opens the post
        assertEquals("p3", tapSystemRow("+1.0枚给你的帖子投币").getStringExtra("postID"));
    }

    /** Opens the signed-in user's system notifications and taps the row showing text; what it started. */
    static Intent tapSystemRow(String text) {
        // The list is opened with type "系统" and laid out on each poll until the row's text shows.
        try (ActivityController<com.elderex.apps.notification.notificationListActivity> lc = Robolectric.buildActivity(
                com.elderex.apps.notification.notificationListActivity.class, new Intent().putExtra("type", "系统")).setup()) {
            com.elderex.apps.notification.notificationListActivity list = lc.get();
            AppTestSupport.await(() -> withText(laidOut(list.getWindow().getDecorView()), text) != null);
            android.view.View row = withText(list.getWindow().getDecorView(), text);
            // Climbs from the text to the first ancestor with a click listener, the view the row's
            // tap is attached to.
            while (!row.hasOnClickListeners()) {
                row = (android.view.View) row.getParent();
            }
            row.performClick();
            // Returns the recorded intent, or null if the tap started nothing.
            return shadowOf(list).getNextStartedActivity();
        }
    }

    /**
     * Post picture: a picture picked in the gallery is uploaded with the post to the image host,
     * stored there byte for byte, and shown as the post's single image.
     */
    @Test
    public void aPictureOfAPostGoesToTheImageHostAndShowsInThePost() throws Exception {
        Server server = AppTestSupport.server();
        login("13800000002", "123456");
        // Grants the media permissions the picker checks before it opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(app.media.MediaPermissions.getPermissions());
        java.io.File photo = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            // PNG is lossless, so the quality argument of 100 has no effect; the written bytes are
            // what the upload must reproduce.
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        byte[] bytes = java.nio.file.Files.readAllBytes(photo.toPath());
        try (ActivityController<postDynamicActivity> c = Robolectric.buildActivity(postDynamicActivity.class, new Intent()).setup()) {
            postDynamicActivity a = c.get();
            // The gallery ignores a second open within 600 ms of its last one, by a clock that stands still here.
            java.lang.reflect.Field last = com.luck.picture.lib.utils.DoubleUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, -1000L);
            a.binding.addImageButton.performClick();
            // The gallery screen itself is the library's; its answer goes to the callback the app gave it.
            com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia();
            media.setPath(photo.getPath());
            media.setRealPath(photo.getPath());
            media.setWidth(40);
            media.setHeight(30);
            media.setMimeType("image/png");
            com.luck.picture.lib.config.SelectorProviders.getInstance().getSelectorConfig().onResultCallListener
                    .onResult(new java.util.ArrayList<>(java.util.List.of(media)));
            // Two entries are expected in selectedMedia after one picture is handed back.
            assertEquals(2, a.selectedMedia.size());
            a.binding.editor.setText("晒一张截图");
            a.binding.sendButton.performClick();
            AppTestSupport.await(() -> server.state().posts.values().stream().anyMatch(p -> isPost(p, "10002", "晒一张截图")));
        }
        JsonObject p = server.state().posts.values().stream().filter(x -> isPost(x, "10002", "晒一张截图")).findFirst().get();
        String url = p.getAsJsonArray("shortcuts").get(0).getAsJsonObject().get("url").getAsString();
        // The first shortcut's URL must lie under the image host's "/picture/" path.
        assertTrue(url, url.startsWith(server.imageUrl() + "/picture/"));
        // Fetches the picture back over HTTP and compares it with the file, so the host must serve
        // exactly the bytes that were written.
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = conn.getInputStream()) {
            assertTrue(java.util.Arrays.equals(bytes, in.readAllBytes()));
        }
        Intent details = new Intent().putExtra("postID", p.get("postId").getAsString()).putExtra("loadPostFromNet", true);
        try (ActivityController<articleDetailsActivity> c = Robolectric.buildActivity(articleDetailsActivity.class, details).setup()) {
            articleDetailsActivity a = c.get();
            AppTestSupport.await(() -> a.post != null && a.post.hasPictrue());
            AppTestSupport.await(() -> laidOut(a.getWindow().getDecorView()) != null && a.headerDynamicBinding.singleImage.isShown());
            // The loaded post keeps the same URL in its first shortcut.
            assertEquals(url, a.post.getShortcuts().get(0).getUrl());
        }
    }

    /**
     * Pickers: leaving each picker by its back leaves the text unchanged, and picking a topic, an
     * app and a user puts each into the post, with the user notified.
     */
    @Test
    public void thePickersPutATopicAnAppAndAUserIntoThePost() {
        Server server = AppTestSupport.server();
        login("13800000002", "123456");
        try (ActivityController<postDynamicActivity> c = Robolectric.buildActivity(postDynamicActivity.class, new Intent()).setup()) {
            postDynamicActivity a = c.get();
            // The trailing space and the cursor at the end make every inserted item follow the
            // existing text.
            a.binding.editor.setText("推荐给大家 ");
            a.binding.editor.setSelection(a.binding.editor.length());

            // Each picker goes back by a tap, leaving the text as it was
            a.binding.addTopicButton.performClick();
            backFrom(a, com.elderex.apps.post.forum.insertTopicActivity.class);
            a.binding.addAppButton.performClick();
            backFrom(a, com.elderex.apps.post.forum.searchAppsActivity.class);
            a.binding.addAtButton.performClick();
            backFrom(a, com.elderex.apps.post.forum.searchUserActivity.class);
            // All three round trips through the pickers must leave the text exactly as typed.
            assertEquals("推荐给大家 ", a.binding.editor.getText().toString());

            a.binding.addTopicButton.performClick();
            pick(a, com.elderex.apps.post.forum.insertTopicActivity.class, "游戏交流", null);
            a.binding.addAppButton.performClick();
            // The app picker is searched first, so the seeded app's row can be found among the
            // results.
            pick(a, com.elderex.apps.post.forum.searchAppsActivity.class, "墨香阅读", "墨香");
            a.binding.addAtButton.performClick();
            pick(a, com.elderex.apps.post.forum.searchUserActivity.class, "开发者老王", null);

            String text = a.binding.editor.getText().toString();
            assertTrue(text, text.contains("游戏交流") && text.contains("墨香阅读") && text.contains("开发者老王"));
            a.binding.sendButton.performClick();
            AppTestSupport.await(() -> server.state().posts.values().stream().anyMatch(p -> isPost(p, "10002", "推荐给大家")));
        }
        JsonObject p = server.state().posts.values().stream().filter(x -> isPost(x, "10002", "推荐给大家")).findFirst().get();
        // The picked topic arrives as id "t2", first in topicIdList.
        assertEquals("t2", p.getAsJsonArray("topicIdList").get(0).getAsString());
        // The picked app appears in the content as "应用|104".
        assertTrue(p.get("content").getAsString().contains("应用|104"));
        // The mentioned user, 10004, gets a notification whose objectId is the new post's id.
        assertTrue(server.state().notifications.stream().anyMatch(n -> "10004".equals(n.get("userId").getAsString())
                && p.get("postId").getAsString().equals(n.get("objectId").getAsString())));
    }

    /**
     * Report: picking the catch-all reason needs written text; picking reason 0 with text files a
     * complaint about p3 and closes the screen.
     */
    @Test
    public void reportsAPostFromItsMenuWithAReason() {
        Server server = AppTestSupport.server();
        login("13800000003", "123456");
        Intent intent = new Intent().putExtra("postID", "p3").putExtra("loadPostFromNet", true);
        try (ActivityController<articleDetailsActivity> c = Robolectric.buildActivity(articleDetailsActivity.class, intent).setup()) {
            articleDetailsActivity a = c.get();
            AppTestSupport.await(() -> a.post != null && "p3".equals(a.post.getPostId()));
            // The menu entry starts postComplaintActivity, which is then built from that recorded
            // intent.
            toolbarMenu(a, "举报");
            Intent report = shadowOf(a).getNextStartedActivity();
            assertEquals(com.elderex.apps.complain.postComplaintActivity.class.getName(), report.getComponent().getClassName());
            try (ActivityController<com.elderex.apps.complain.postComplaintActivity> r =
                         Robolectric.buildActivity(com.elderex.apps.complain.postComplaintActivity.class, report).setup()) {
                com.elderex.apps.complain.postComplaintActivity complaint = r.get();
                // title_reason opens an AlertDialog list of reasons, whose first item is checked
                // by text.
                complaint.findViewById(R.id.title_reason).performClick();
                AppTestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
                org.robolectric.shadows.ShadowAlertDialog options = shadowOf((AlertDialog) ShadowDialog.getLatestDialog());
                assertEquals("内容包含严重广告营销", options.getItems()[0].toString());
                // "其他情况" needs the text that says why.
                options.clickOnItem(5);
                // With the sixth reason picked and no text written, sending only shows the toast.
                complaint.findViewById(R.id.button).performClick();
                AppTestSupport.await(() -> "请补充投诉原因".equals(toastText()));

                complaint.findViewById(R.id.title_reason).performClick();
                AppTestSupport.await(() -> ShadowDialog.getLatestDialog().isShowing());
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
                ((TextView) complaint.findViewById(R.id.reason)).setText("帖子里是广告");
                complaint.findViewById(R.id.button).performClick();
                AppTestSupport.await(() -> !server.state().complaints.isEmpty() && "p3".equals(server.state().complaints.get(0).get("objectId").getAsString()));
                // The complaint names the reader, 10003, as complainant and p3's poster, 10004, as
                // the user, with object type "帖子" and the first reason's text as its type.
                JsonObject filed = server.state().complaints.get(0);
                assertEquals("10003", filed.get("complainantId").getAsString());
                assertEquals("10004", filed.get("userId").getAsString());
                assertEquals("帖子", filed.get("objectType").getAsString());
                assertEquals("内容包含严重广告营销", filed.get("type").getAsString());
                AppTestSupport.await(complaint::isFinishing);
            }
        }
    }

    /**
     * Edit file post: the poster's editor opens with p7's link filled in; a new link is saved
     * while p7's coin and extra stay the same.
     */
    @Test
    public void thePosterEditsTheLinkOfAFilePost() {
        Server server = AppTestSupport.server();
        login("13800000004", "123456");
        // As the app's resource list opens its editor: the post, its app and "edit".
        com.elderex.apps.entity.post filePost = json.JsonParser.getInstance().fromJson(com.elderex.apps.entity.post.class, server.state().posts.get("p7").toString());
        packetage app = json.JsonParser.getInstance().fromJson(packetage.class, server.state().apps.get("104").toString());
        Intent intent = new Intent().putExtra("edit", true).putExtra("filePost", filePost).putExtra("packetage", app);
        try (ActivityController<com.elderex.apps.post.files.postFileActivity> c =
                     Robolectric.buildActivity(com.elderex.apps.post.files.postFileActivity.class, intent).setup()) {
            com.elderex.apps.post.files.postFileActivity a = c.get();
            // The field starts with p7's stored link.
            assertEquals("https://example.invalid/s/reader380", ((TextView) a.binding.editField).getText().toString());
            // chipTwo is checked for p7 as loaded.
            assertTrue(a.binding.chipTwo.isChecked());
            ((TextView) a.binding.editField).setText("https://www.lanzoui.com/reader381");
            a.binding.actionButton.performClick();
            AppTestSupport.await(() -> dialogMessage() != null && dialogMessage().startsWith("请确认您分享的网盘资源是"));
            clickDialog(DialogInterface.BUTTON_POSITIVE);
            AppTestSupport.await(() -> server.state().posts.get("p7").get("file").getAsString().contains("reader381"));
            // Editing only the link leaves the price at 2 coins and the extra field unchanged.
            assertEquals(2, server.state().posts.get("p7").get("coin").getAsInt());
            assertEquals(server.state().posts.get("p7").get("extra").getAsString(), filePost.getExtra());
        }
    }

    /** Chooses the toolbar menu entry of that title. */
    static void toolbarMenu(articleDetailsActivity a, String title) {
        // Runs every item whose title equals the text; if none matches, nothing happens and no
        // error is raised.
        android.view.Menu menu = a.binding.toolbar.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (title.contentEquals(menu.getItem(i).getTitle())) {
                menu.performIdentifierAction(menu.getItem(i).getItemId(), 0);
            }
        }
        // Settles after the action, as the other helpers here do.
        AppTestSupport.await(() -> true);
    }

    /** Taps the view showing that text in the dialog that shows now. */
    static void tapInDialog(String text) {
        // Lays out the dialog's window inside the poll, because withText only matches views that
        // are shown.
        AppTestSupport.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && withText(laidOut(ShadowDialog.getLatestDialog().getWindow().getDecorView()), text) != null);
        // Clicks the first match in pre-order, which may be any shown TextView whose text contains
        // the given text.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).performClick();
        AppTestSupport.await(() -> true);
    }

    /** Runs the picker the editor just started: optionally types a search, taps the row, hands the answer back. */
    // Opens the picker the editor started and taps its back.
    private static void backFrom(android.app.Activity editor, Class<? extends android.app.Activity> picker) {
        // Asserts the editor started this picker and consumes that intent.
        Intent started = shadowOf(editor).getNextStartedActivity();
        assertEquals(picker.getName(), started.getComponent().getClassName());
        try (ActivityController<? extends android.app.Activity> p = Robolectric.buildActivity(picker, started).setup()) {
            // The first shown toolbar after a forced layout; its height must be nonzero, as a real
            // tap needs.
            android.view.View back = shown(laidOut(p.get().getWindow().getDecorView()), R.id.toolbar);
            assertTrue(back.getHeight() > 0);
            back.performClick();
            // A tap on the toolbar must finish the picker. No result is handed back, so the
            // editor's text stays as it was.
            assertTrue(p.get().isFinishing());
        }
    }

    /**
     * Runs the picker the editor started. An optional search is typed into R.id.edittext, the row
     * with the text is tapped, and the result is handed back. The app picker asks a further
     * question, answered with the positive button when the screen is still open.
     */
    static void pick(postDynamicActivity editor, Class<? extends android.app.Activity> picker, String row, String search) {
        Intent started = shadowOf(editor).getNextStartedActivity();
        assertEquals(picker.getName(), started.getComponent().getClassName());
        try (ActivityController<? extends android.app.Activity> p = Robolectric.buildActivity(picker, started).setup()) {
            android.app.Activity screen = p.get();
            if (search != null) {
                ((TextView) screen.findViewById(R.id.edittext)).setText(search);
            }
            android.view.View[] found = new android.view.View[1];
            AppTestSupport.await(() -> (found[0] = withText(laidOut(screen.getWindow().getDecorView()), row)) != null);
            android.view.View target = found[0];
            // Climbs from the matching text to the first ancestor with a click listener, the view
            // the row's tap belongs to.
            while (!target.hasOnClickListeners()) {
                target = (android.view.View) target.getParent();
            }
            target.performClick();
            AppTestSupport.await(() -> true);
            if (!screen.isFinishing()) {
                // The app picker asks whether the app itself or one of its versions is meant.
                clickDialog(DialogInterface.BUTTON_POSITIVE);
            }
            assertTrue(screen.isFinishing());
            // The picker's own result code and intent go back to the editor, which then inserts
            // the pick.
            shadowOf(editor).receiveResult(started, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
            AppTestSupport.await(() -> true);
        }
    }

    /** Lays the window out as a frame would (the paused looper runs no frames), so lists bind their rows. */
    static android.view.View laidOut(android.view.View root) {
        // Measures with EXACTLY 1080×1920 and lays out at the origin. Returning the root lets the
        // call be nested inside searches.
        root.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }

    /**
     * Pre-order search for the first view with the id whose isShown is true, meaning it and every
     * ancestor are visible and attached.
     */
    static android.view.View shown(android.view.View view, int id) {
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.view.View found = shown(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A text field as the app sent it: AppUtils.sanitizeText sends titles URL-encoded. */
    static String decoded(JsonObject p, String field) {
        // URLDecoder with UTF-8 also turns "+" into a space.
        return java.net.URLDecoder.decode(p.get(field).getAsString(), StandardCharsets.UTF_8);
    }

    /**
     * Attachment editor: a link to a drive the screen refuses gets an error on the field; an
     * accepted link and description return as a "file" result.
     */
    @Test
    public void attachesACloudFileAndRefusesDisallowedDrives() {
        AppTestSupport.server();
        login("13800000002", "123456");
        com.elderex.apps.entity.file attachment = new com.elderex.apps.entity.file();
        attachment.setResource("");
        attachment.setIntroduce("");
        // An attachment with empty resource and introduce, opened in edit mode.
        Intent intent = new Intent().putExtra("edit", true).putExtra("file", attachment);
        try (ActivityController<com.elderex.apps.post.forum.postFileActivity> c =
                     Robolectric.buildActivity(com.elderex.apps.post.forum.postFileActivity.class, intent).setup()) {
            com.elderex.apps.post.forum.postFileActivity a = c.get();
            ((TextView) a.binding.contentLayout).setText("https://pan.quark.cn/s/abc");
            // With the refused link the screen sets an error on the TextInputLayout bound as
            // ratingBar and stays open.
            a.binding.actionButton.performClick();
            assertEquals("为了保障下载体验，请不要使用夸克网盘",
                    String.valueOf(((com.google.android.material.textfield.TextInputLayout) a.binding.ratingBar).getError()));

            ((TextView) a.binding.contentLayout).setText("https://www.lanzoui.com/abc");
            ((TextView) a.binding.coverImage).setText("说明文字");
            // The accepted link and the description in coverImage are returned in one click.
            a.binding.actionButton.performClick();
            org.robolectric.shadows.ShadowActivity shadow = shadowOf(a);
            assertEquals(android.app.Activity.RESULT_OK, shadow.getResultCode());
            // The result carries the attachment as a Serializable "file" extra holding the same
            // link and description.
            com.elderex.apps.entity.file result = (com.elderex.apps.entity.file) shadow.getResultIntent().getSerializableExtra("file");
            assertEquals("https://www.lanzoui.com/abc", result.getResource());
            assertEquals("说明文字", result.getIntroduce());
        }
    }

    /**
     * Delete: the admin deletes a post, then another user's post, and that poster gets a system
     * row that opens the data center.
     */
    @Test
    public void theAuthorAndTheAdminDeletePostsFromTheirMenu() {
        Server server = AppTestSupport.server();
        login("13800000001", "admin123");
        Intent intent = new Intent().putExtra("postID", "p4").putExtra("loadPostFromNet", true);
        try (ActivityController<articleDetailsActivity> c = Robolectric.buildActivity(articleDetailsActivity.class, intent).setup()) {
            articleDetailsActivity a = c.get();
            AppTestSupport.await(() -> a.post != null && "p4".equals(a.post.getPostId()));
            android.view.Menu menu = a.binding.toolbar.getMenu();
            // The same loop as toolbarMenu, inlined: every item titled "删除" is run.
            for (int i = 0; i < menu.size(); i++) {
                if ("删除".contentEquals(menu.getItem(i).getTitle())) {
                    menu.performIdentifierAction(menu.getItem(i).getItemId(), 0);
                }
            }
            AppTestSupport.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            clickDialog(DialogInterface.BUTTON_POSITIVE);
            // Deletion sets the post's isDelete flag on the server; the post stays in the map.
            AppTestSupport.await(() -> server.state().posts.get("p4").get("isDelete").getAsBoolean());
        }
        // Deleted by the admin, another's post leaves its poster a 帖子被删除 row that opens the data center
        try (ActivityController<articleDetailsActivity> c = Robolectric.buildActivity(articleDetailsActivity.class,
                new Intent().putExtra("postID", "p3").putExtra("loadPostFromNet", true)).setup()) {
            // p3 belongs to 10004, so deleting it as admin leaves that user a notification.
            articleDetailsActivity a = c.get();
            AppTestSupport.await(() -> a.post != null && "p3".equals(a.post.getPostId()));
            toolbarMenu(a, "删除");
            AppTestSupport.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            clickDialog(DialogInterface.BUTTON_POSITIVE);
            AppTestSupport.await(() -> server.state().posts.get("p3").get("isDelete").getAsBoolean());
        }
        // Signs in as the poster, since tapSystemRow lists the signed-in user's notifications.
        login("13800000004", "123456");
        assertEquals(com.elderex.apps.person.dataCenter.dataCenterActivity.class.getName(),
                tapSystemRow("帖子被删除：分享几个省电的玩机技巧").getComponent().getClassName());
    }

    /**
     * Comment menu: the post's author pins a comment with a long press, and the comment's poster
     * deletes it from the same menu.
     */
    @Test
    public void thePostsAuthorPinsACommentAndItsPosterDeletesIt() {
        Server server = AppTestSupport.server();
        login("13800000002", "123456");
        Intent intent = new Intent().putExtra("postID", "p1").putExtra("loadPostFromNet", true);
        try (ActivityController<articleDetailsActivity> c = Robolectric.buildActivity(articleDetailsActivity.class, intent).setup()) {
            articleDetailsActivity a = c.get();
            AppTestSupport.await(() -> commentRow(a, "谢谢推荐") != null);
            // The long press opens a menu sheet; menuItem returns the entry, which is then
            // clicked.
            commentRow(a, "谢谢推荐").performLongClick();
            menuItem("置顶").performClick();
            AppTestSupport.await(() -> server.state().comments.get("c2").get("isTop").getAsBoolean());

            // Deleting is offered to the comment's own poster.
            login("13800000004", "123456");
            // After the session changes the row is found again, because the old reference may no
            // longer be bound.
            AppTestSupport.await(() -> commentRow(a, "谢谢推荐") != null);
            commentRow(a, "谢谢推荐").performLongClick();
            menuItem("删除").performClick();
            AppTestSupport.await(() -> "是否要删除该评论？".equals(dialogMessage()));
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            // The negative button of this confirm dialog is the one that deletes, which sets
            // isDelete on c2.
            AppTestSupport.await(() -> server.state().comments.get("c2").get("isDelete").getAsBoolean());
        }
    }

    // A seeded post found by its text, as its id may change
    private static String seededPostId(Server server, String text) {
        // Matches the first post whose contentShow contains the text; get() throws if none
        // matches, so a missing seed fails the test at once.
        return server.state().posts.values().stream().filter(x -> x.has("contentShow") && x.get("contentShow").getAsString().contains(text))
                .findFirst().get().get("postId").getAsString();
    }

    static android.view.View commentRow(articleDetailsActivity a, String text) {
        // Returns the RecyclerView's direct child holding the text, or null when the text is not
        // shown yet.
        android.view.View found = withText(laidOut(a.getWindow().getDecorView()), text);
        while (found != null && !(found.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            found = (android.view.View) found.getParent();
        }
        return found;
    }

    /** Taps the entry of the menu sheet that shows now. */
    static android.view.View menuItem(String title) {
        // Returns the entry instead of clicking it; callers call performClick. The entry is the
        // direct child of the sheet's RecyclerView.
        AppTestSupport.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && withText(laidOut(ShadowDialog.getLatestDialog().getWindow().getDecorView()), title) != null);
        android.view.View label = withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), title);
        while (!(label.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            label = (android.view.View) label.getParent();
        }
        return label;
    }

    static android.view.View withText(android.view.View view, String text) {
        // Pre-order, first match wins. Matching is by substring, and an EditText counts because it
        // is a TextView.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.view.View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static boolean isPost(JsonObject p, String poster, String text) {
        // Posts without contentShow never match. The text is a substring match, so a longer stored
        // content still matches.
        return poster.equals(p.get("posterId").getAsString()) && p.has("contentShow") && p.get("contentShow").getAsString().contains(text);
    }

    /** Signs in the way loginActivity's answer does: the server's user and token into UserSession. */
    static void login(String phone, String password) {
        try {
            // Posts a form-encoded phone number and password to the current server's /user/login.
            URL url = new URL(AppTestSupport.current().baseUrl() + "/user/login");
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            String form = "phoneNumber=" + URLEncoder.encode(phone, "UTF-8") + "&password=" + URLEncoder.encode(password, "UTF-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            String body;
            // HttpURLConnection's getInputStream throws IOException for an error status, which
            // becomes an AssertionError and fails the test.
            try (InputStream in = conn.getInputStream()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            JsonObject data = JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data");
            // The user object is stored as JSON text together with the token, and currentUser must
            // be set afterwards.
            UserSession.saveUserInfo(data.get("user").toString(), data.get("token").getAsString());
            assertNotNull(UserSession.currentUser);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    static String dialogMessage() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Returns null when no dialog is showing or it has no message view, so callers can poll it
        // directly.
        if (d == null || !d.isShowing()) {
            return null;
        }
        TextView m = d.findViewById(android.R.id.message);
        return m == null ? null : m.getText().toString();
    }

    static void clickDialog(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        AppTestSupport.await(() -> true);
    }

    static String toastText() {
        // A toast without a custom view is read as plain text; one with a view is read from
        // R.id.toast_text, or null if that view is missing.
        if (ShadowToast.getLatestToast() == null || ShadowToast.getLatestToast().getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        TextView t = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text);
        return t == null ? null : t.getText().toString();
    }

    /**
     * Post attachment: added from the post editor, sent inside the post's file field, then removed
     * with a long press, which resets the labels.
     */
    @Test
    public void aPostCarriesACloudAttachmentAndALongClickRemovesIt() {
        Server server = AppTestSupport.server();
        login("13800000002", "123456");
        try (ActivityController<postDynamicActivity> c = Robolectric.buildActivity(postDynamicActivity.class, new Intent()).setup()) {
            postDynamicActivity a = c.get();
            assertEquals("可添加附件", a.binding.label.getText().toString());
            a.binding.editor.setText("附上阅读器的安装包");
            // attachmentLayout starts the forum postFileActivity, a different class from the
            // post.files screen used above.
            a.binding.attachmentLayout.performClick();
            Intent started = shadowOf(a).getNextStartedActivity();
            assertEquals(com.elderex.apps.post.forum.postFileActivity.class.getName(), started.getComponent().getClassName());
            try (ActivityController<com.elderex.apps.post.forum.postFileActivity> f = Robolectric.buildActivity(com.elderex.apps.post.forum.postFileActivity.class, started).setup()) {
                com.elderex.apps.post.forum.postFileActivity screen = f.get();
                ((TextView) screen.binding.contentLayout).setText("https://www.lanzoui.com/reader381");
                ((TextView) screen.binding.coverImage).setText("阅读器安装包");
                screen.binding.actionButton.performClick();
                assertTrue(screen.isFinishing());
                // The attachment screen's result goes back to the editor by hand.
                shadowOf(a).receiveResult(started, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
                AppTestSupport.await(() -> true);
            }
            // statusText shows the drive's name, and label shows the description.
            assertEquals("蓝奏云", a.binding.statusText.getText().toString());
            assertEquals("阅读器安装包", a.binding.label.getText().toString());
            a.binding.sendButton.performClick();
            AppTestSupport.await(() -> server.state().posts.values().stream().anyMatch(p -> isPost(p, "10002", "附上阅读器的安装包")));
            JsonObject p = server.state().posts.values().stream().filter(x -> isPost(x, "10002", "附上阅读器的安装包")).findFirst().get();
            // The post's file field is a JSON string whose resource is URL-encoded, so it is
            // decoded before comparing.
            JsonObject sent = JsonParser.parseString(p.get("file").getAsString()).getAsJsonObject();
            assertEquals("https://www.lanzoui.com/reader381", decoded(sent, "resource"));

            a.binding.attachmentLayout.performLongClick();
            AppTestSupport.await(() -> "是否移除附件？".equals(dialogMessage()));
            // The negative button, labelled "移除", is the one that removes the attachment.
            assertEquals("移除", ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
            clickDialog(DialogInterface.BUTTON_NEGATIVE);
            assertEquals("帖子附件", a.binding.statusText.getText().toString());
            assertEquals("可添加附件", a.binding.label.getText().toString());
            // Removal resets the attachment's resource to an empty string and restores both
            // labels.
            assertEquals("", a.attachment.getResource());
        }
    }
}
