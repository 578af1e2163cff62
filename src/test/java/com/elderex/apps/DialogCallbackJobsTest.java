/*
 * Logs in and drives three dialogs in turn, pressing the labelled button on each and checking its
 * effect. The avatar permission dialog asks the system for the photo permissions, after which the
 * picker result and crop result update the user's icon. An attachment dialog copies the share link
 * to the clipboard. A version row's download dialog does nothing on cancel, but a chosen version
 * starts the download service. The stages share the login, the server's state and the
 * application's shadow, so their order matters.
 */
package com.elderex.apps;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.apps.apps.appDetailsActivity;
import com.elderex.apps.apps.appVersionActivity;
import com.elderex.apps.apps.appVersionSelectActivity;
import com.elderex.apps.article.articleDetailsActivity;
import com.elderex.apps.person.iconActivity;
import com.elderex.apps.utils.download.downloadService;
import com.elderex.server.Server;
import com.google.gson.JsonParser;
import com.tencent.mmkv.MMKV;
import com.yalantis.ucrop.UCrop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.media.MediaPermissions;
import app.session.UserSession;
import com.luck.picture.lib.entity.LocalMedia;

/**
 * Dialogs of DialogManager.showAlert whose labelled button reached an empty callback: the labelled
 * button now does the job (the avatar's photo permission, an attachment's link copied, a version
 * chosen before a download), and the cancel button next to it does nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogCallbackJobsTest {

    /**
     * The three stages run in one test because they share the logged-in user and the server's
     * state.
     */
    @Test
    public void theLabelledButtonsOfTheAvatarAttachmentAndDownloadDialogsDoTheirJobs() throws Exception {
        Server server = AppTestSupport.server();
        // The later checks read user 10004 on the server and in UserSession, so this login is
        // assumed to be that user.
        ForumJobsTest.login("13800000004", "123456");
        Context app = RuntimeEnvironment.getApplication();

        // Avatar without photo permission: "同意并授权" asks the system, then the picker and cropper run.
        iconActivity icon = Robolectric.buildActivity(iconActivity.class).setup().get();
        icon.findViewById(R.id.button_change).performClick();
        AppTestSupport.await(() -> AppDetailsJobsTest.dialogTitled("访问照片、视频权限申请") != null);
        AlertDialog ask = AppDetailsJobsTest.dialogTitled("访问照片、视频权限申请");
        AppDetailsJobsTest.button(ask.getWindow().getDecorView(), "同意并授权").performClick();
        AppTestSupport.await(() -> shadowOf(icon).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest asked = shadowOf(icon).getLastRequestedPermission();
        assertArrayEquals(MediaPermissions.getPermissions(), asked.requestedPermissions);
        // The picker takes no second start within 600 ms of its last one (a time kept over tests).
        java.lang.reflect.Field last = com.luck.picture.lib.utils.DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // A new int array is all zeros, which equals PackageManager.PERMISSION_GRANTED for every
        // requested permission.
        icon.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        File picked = new File(icon.getCacheDir(), "picked.jpg");
        // Three bytes are enough for a file that the picked media item can point at.
        Files.write(picked.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setRealPath(picked.getPath());
        // Calls the selector's result listener directly with one picked item, as if the picker had
        // returned it; the activity then starts the cropper.
        com.luck.picture.lib.config.SelectorProviders.getInstance().getSelectorConfig().onResultCallListener
                .onResult(new ArrayList<>(List.of(media)));
        Intent crop = shadowOf(icon).getNextStartedActivityForResult().intent;
        Uri output = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // Writes content to the crop output file before the result is delivered, so the activity
        // has a cropped image to read.
        Files.write(new File(output.getPath()).toPath(), "new-avatar".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        shadowOf(icon).receiveResult(crop, android.app.Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        AppTestSupport.await(() -> "更改头像成功".equals(ForumJobsTest.toastText()));
        String iconUrl = server.state().users.get("10004").get("userIcon").getAsString();
        // The server stores the uploaded icon under its image URL plus "/icon/", and the session's
        // current user must carry the same URL.
        assertTrue(iconUrl, iconUrl.startsWith(server.imageUrl() + "/icon/"));
        assertEquals(iconUrl, UserSession.currentUser.getUserIcon());

        // The poster's own attachment: "复制" puts the share link on the clipboard.
        String link = JsonParser.parseString(server.state().posts.get("p7").get("file").getAsString())
                .getAsJsonObject().get("resource").getAsString();
        Intent post = new Intent().putExtra("postID", "p7").putExtra("loadPostFromNet", true);
        try (ActivityController<articleDetailsActivity> c = Robolectric.buildActivity(articleDetailsActivity.class, post).setup()) {
            articleDetailsActivity a = c.get();
            AppTestSupport.await(() -> a.post != null && a.headerDynamicBinding.fileButton.isShown());
            a.headerDynamicBinding.fileButton.performClick();
            // The attachment dialog's message is the link itself.
            AppTestSupport.await(() -> link.equals(ForumJobsTest.dialogMessage()));
            AlertDialog links = (AlertDialog) ShadowDialog.getLatestDialog();
            AppDetailsJobsTest.button(links.getWindow().getDecorView(), "复制").performClick();
            AppTestSupport.await(() -> true);
            ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
            assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            assertEquals("已复制", ForumJobsTest.toastText());
        }

        // With direct download off, a version row asks first: "取消" does nothing, "选择版本" picks
        // another version and downloads that one.
        MMKV.defaultMMKV().encode("direct_download", false);
        Intent versionsIntent;
        try (ActivityController<appDetailsActivity> details = Robolectric.buildActivity(appDetailsActivity.class, AppDetailsJobsTest.details("101")).setup()) {
            AppTestSupport.await(() -> details.get().packet != null && details.get().binding.refreshLayout.getVisibility() == android.view.View.VISIBLE);
            details.get().binding.playButton.performClick();
            // The play button's start is recorded on the details activity's shadow; that Intent
            // then opens the versions screen.
            versionsIntent = shadowOf(details.get()).getNextStartedActivity();
        }
        try (ActivityController<appVersionActivity> controller = Robolectric.buildActivity(appVersionActivity.class, versionsIntent).setup()) {
            appVersionActivity versions = controller.get();
            // Post 101 is expected to have two versions, with the older one at index 1.
            AppTestSupport.await(() -> versions.packages.size() == 2);
            AppDetailsJobsTest.layout(versions);
            RecyclerView list = (RecyclerView) versions.binding.refreshView;
            // Row 0's title view is the download trigger clicked twice below.
            android.view.View download = ((appVersionActivity.VersionAdapter.VersionViewHolder) list.findViewHolderForAdapterPosition(0)).binding.titleView;
            // Consumes every start recorded so far, so the assertNull after cancel only sees
            // starts made after the dialog.
            while (shadowOf(versions).getNextStartedActivityForResult() != null) {
                // the starts recorded so far (this screen's own) are not the dialog's
            }
            download.performClick();
            AppTestSupport.await(() -> AppDetailsJobsTest.dialogTitled("下载 随手记") != null);
            AppDetailsJobsTest.button(AppDetailsJobsTest.dialogTitled("下载 随手记").getWindow().getDecorView(), "取消").performClick();
            AppTestSupport.await(() -> true);
            assertNull(shadowOf(versions).getNextStartedActivityForResult());
            // Cancel must start neither an activity for a result nor the download service.
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());

            download.performClick();
            AppTestSupport.await(() -> AppDetailsJobsTest.dialogTitled("下载 随手记") != null);
            AppDetailsJobsTest.button(AppDetailsJobsTest.dialogTitled("下载 随手记").getWindow().getDecorView(), "选择版本").performClick();
            AppTestSupport.await(() -> true);
            ShadowActivity.IntentForResult pick = shadowOf(versions).getNextStartedActivityForResult();
            assertEquals(appVersionSelectActivity.class.getName(), pick.intent.getComponent().getClassName());
            com.elderex.apps.entity.packetage older = versions.packages.get(1);
            // Returns the older version as the picker's result, as appVersionSelectActivity would.
            shadowOf(versions).receiveResult(pick.intent, android.app.Activity.RESULT_OK, new Intent().putExtra("packetage", older));
            AppTestSupport.await(() -> ("开始下载：" + older.getTitle()).equals(ForumJobsTest.toastText()));
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertEquals(downloadService.class.getName(), started.getComponent().getClassName());
            // The service's name extra is the version's title, a space, then its version name.
            assertEquals(older.getTitle() + " " + older.getVersionName(), started.getStringExtra("name"));
        }
    }
}
