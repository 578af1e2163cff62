/*
 * A single click listener serves rows from many RecyclerView adapters across the app. Each
 * instance holds an integer kind, the adapter, the row's item and its position, and onClick
 * switches on kind to cast the adapter and item to the types that branch expects. Most branches
 * put the item into an Intent and start a screen through a launcher owned by the adapter's
 * enclosing screen, passing a result handler built from the position, a per-branch code and the
 * adapter. The other branches act in place: they toggle or clear item state and redraw the row,
 * forward a menu choice, pause or resume a download, or mark a notification or message read with a
 * network request before opening it. The kind given to the constructor must match the adapter
 * type, because every branch casts without checking.
 */
package com.elderex.apps.apps;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.action.AppAdapter;
import app.action.NotificationAdapter;
import app.action.NotificationAdapter.LogReadResponseCallback;
import app.action.PostAdapter;
import app.api.ApiUrls;
import base.BaseActivity;
import com.elderex.apps.admin.appListActivity;
import com.elderex.apps.admin.dealAppActivity;
import com.elderex.apps.article.articleDetailsActivity;
import com.elderex.apps.article.commentDetailsActivity;
import com.elderex.apps.device.ignoreAppsActivity;
import com.elderex.apps.dialog.MenuDialog;
import com.elderex.apps.dialog.MultiTaskRunnable;
import com.elderex.apps.dialog.RuleEditDialog;
import com.elderex.apps.entity.app_set;
import com.elderex.apps.entity.complain;
import com.elderex.apps.entity.notification;
import com.elderex.apps.entity.packetage;
import com.elderex.apps.entity.picture;
import com.elderex.apps.entity.post;
import com.elderex.apps.entity.rule;
import com.elderex.apps.entity.user;
import com.elderex.apps.main.game.GameFragment2;
import com.elderex.apps.main.game.GameListFragment;
import com.elderex.apps.main.game.GameListFragment2;
import com.elderex.apps.main.game.GameRankFragment;
import com.elderex.apps.main.homepage.AppRankFragment;
import com.elderex.apps.main.homepage.HomeFragment2;
import com.elderex.apps.main.homepage.HomeFragment3;
import com.elderex.apps.main.homepage.HomepageFragment;
import com.elderex.apps.main.homepage.addApplicationSetActivity;
import com.elderex.apps.main.homepage.appTypeActivity;
import com.elderex.apps.notification.DialogueListActivity;
import com.elderex.apps.notification.MarkChatReadCallback;
import com.elderex.apps.notification.messageListActivity;
import com.elderex.apps.post.app.baseInfoFragment;
import com.elderex.apps.post.forum.emoji.emojiAdminActivity;
import com.elderex.apps.topic.editRulesActivity;
import app.complaint.ComplainDetailsActivity;
import app.complaint.ComplainFragment;
import app.download.DownloadFragment;
import com.ixuea.android.downloader.callback.DownloadManager;
import com.ixuea.android.downloader.domain.DownloadInfo;
import app.feed.PackageListFragment;
import app.rank.ActivityResultHandler;
import app.rank.HotPostFragment;
import app.session.UserBroadcaster;
import app.session.UserSession;

import java.io.PrintStream;

/**
 * Instances are immutable: all four fields are public and final, so one listener is bound to
 * exactly one adapter, item and row position.
 */
public final class AppActionListener implements View.OnClickListener {

    // Selects which adapter type this listener was created for.
    public final int kind;
    /**
     * Declared as the base adapter type and cast in onClick to the concrete adapter for the
     * current kind; a kind that does not match the adapter's real type fails with
     * ClassCastException only when the row is clicked.
     */
    public final RecyclerView.Adapter holder;
    /**
     * Row data, cast per branch to packetage, post, notification, picture, rule, app_set,
     * complain, a menu item or a download item.
     */
    public final Object item;
    /**
     * Fixed when the listener is built; onClick never reads the position back from the adapter, so
     * every branch redraws or reports this stored index.
     */
    public final int position;

    /**
     * No argument is checked here; kind, holder and item are only checked against each other by
     * the casts in onClick.
     */
    public AppActionListener(RecyclerView.Adapter holder, Object item, int position, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.item = item;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kinds 0 to 28 each have a branch; any other value, including a negative one, falls to
        // the default branch and is treated as a complaint row.
        switch (this.kind) {
            case 0:
                // App rows open appDetailsActivity with the packetage extra. The handler pairs the
                // row position with a branch-specific code, here 1, so the result comes back tied
                // to this adapter and row.
                appDetailsActivity.RecommendAdapter recommendAdapter = (appDetailsActivity.RecommendAdapter) this.holder;
                Intent intent = new Intent(recommendAdapter.outer.context, appDetailsActivity.class);
                intent.putExtra("packetage", (packetage) this.item);
                recommendAdapter.outer.activityLauncher.launch(intent, new AppActivityResultHandler(this.position, 1, recommendAdapter));
                return;
            case 1:
                // Same flow as kind 0, but the launcher field is named launcher and the handler
                // code is 2; in the app-details branches below, the handler code is not the kind,
                // so kind 3 uses code 5, kind 10 uses 11, and so on.
                com.elderex.apps.apps.appVersionActivity.VersionAdapter versionAdapter = (com.elderex.apps.apps.appVersionActivity.VersionAdapter) this.holder;
                Intent intent2 = new Intent(versionAdapter.outer.context, appDetailsActivity.class);
                intent2.putExtra("packetage", (packetage) this.item);
                versionAdapter.outer.launcher.launch(intent2, new AppActivityResultHandler(this.position, 2, versionAdapter));
                return;
            case 2:
                // The selected index and the item's title go to the dialog's listener before
                // dismiss, so the listener runs while the dialog is still showing.
                MenuDialog menuDialog = ((MenuDialog.MenuAdapter) this.holder).outer;
                menuDialog.listener.onItemSelected(this.position, ((MenuDialog.MenuItem) this.item).title);
                menuDialog.dismiss();
                return;
            case 3:
                GameListFragment.PackageListAdapter packageListAdapter = (GameListFragment.PackageListAdapter) this.holder;
                Intent intent3 = new Intent(packageListAdapter.outer.context, appDetailsActivity.class);
                intent3.putExtra("packetage", (packetage) this.item);
                packageListAdapter.outer.loader.launch(intent3, new AppActivityResultHandler(this.position, 5, packageListAdapter));
                return;
            case 4:
                GameListFragment.MixedPackageAdapter mixedPackageAdapter = (GameListFragment.MixedPackageAdapter) this.holder;
                Intent intent4 = new Intent(mixedPackageAdapter.outer.context, appDetailsActivity.class);
                intent4.putExtra("packetage", (packetage) this.item);
                mixedPackageAdapter.outer.loader.launch(intent4, new AppActivityResultHandler(this.position, 6, mixedPackageAdapter));
                return;
            case 5:
                GameRankFragment.GameRankAdapter gameRankAdapter = (GameRankFragment.GameRankAdapter) this.holder;
                Intent intent5 = new Intent(gameRankAdapter.outer.context, appDetailsActivity.class);
                intent5.putExtra("packetage", (packetage) this.item);
                gameRankAdapter.outer.presenter.launch(intent5, new AppActivityResultHandler(this.position, 7, gameRankAdapter));
                return;
            case 6:
                GameListFragment2.PackageAdapter packageAdapter = (GameListFragment2.PackageAdapter) this.holder;
                Intent intent6 = new Intent(packageAdapter.outer.context, appDetailsActivity.class);
                intent6.putExtra("packetage", (packetage) this.item);
                packageAdapter.outer.loader.launch(intent6, new AppActivityResultHandler(this.position, 8, packageAdapter));
                return;
            case 7:
                GameFragment2.GridAdapter gridAdapter = (GameFragment2.GridAdapter) this.holder;
                Intent intent7 = new Intent(gridAdapter.outer.context, appDetailsActivity.class);
                intent7.putExtra("packetage", (packetage) this.item);
                gridAdapter.outer.pagingHelper.launch(intent7, new AppActivityResultHandler(this.position, 9, gridAdapter));
                return;
            case 8:
                GameFragment2.AppListAdapter appListAdapter = (GameFragment2.AppListAdapter) this.holder;
                Intent intent8 = new Intent(appListAdapter.outer.context, appDetailsActivity.class);
                intent8.putExtra("packetage", (packetage) this.item);
                appListAdapter.outer.pagingHelper.launch(intent8, new AppActivityResultHandler(this.position, 10, appListAdapter));
                return;
            case 9:
                addApplicationSetActivity.AppSetAdapter appSetAdapter = (addApplicationSetActivity.AppSetAdapter) this.holder;
                BaseActivity baseActivity = appSetAdapter.outer.activity;
                app_set appSet = (app_set) this.item;
                String title = appSet.getTitle();
                String introduce = appSet.getIntroduce();
                // Reads the set's title and introduce text, then posts a MultiTaskRunnable to the
                // main looper instead of running it inline. The runnable gets an AppActionHandler
                // holding the adapter, set, position and code 2, and runs on a later pass of the
                // main thread's message loop.
                new Handler(Looper.getMainLooper()).post(new MultiTaskRunnable(baseActivity, title, introduce, new AppActionHandler(appSetAdapter, appSet, this.position, 2), 0));
                return;
            case 10:
                AppRankFragment.AppRankAdapter appRankAdapter = (AppRankFragment.AppRankAdapter) this.holder;
                Intent intent9 = new Intent(appRankAdapter.outer.context, appDetailsActivity.class);
                intent9.putExtra("packetage", (packetage) this.item);
                appRankAdapter.outer.presenter.launch(intent9, new AppActivityResultHandler(this.position, 11, appRankAdapter));
                return;
            case 11:
                appTypeActivity.AppAdapter appAdapter = (appTypeActivity.AppAdapter) this.holder;
                Intent intent10 = new Intent(appAdapter.outer.context, appDetailsActivity.class);
                intent10.putExtra("packetage", (packetage) this.item);
                appAdapter.outer.pagingHelper.launch(intent10, new AppActivityResultHandler(this.position, 12, appAdapter));
                return;
            case 12:
                HomepageFragment.PacketAdapter packetAdapter = (HomepageFragment.PacketAdapter) this.holder;
                Intent intent11 = new Intent(packetAdapter.outer.context, appDetailsActivity.class);
                intent11.putExtra("packetage", (packetage) this.item);
                packetAdapter.outer.loader.launch(intent11, new AppActivityResultHandler(this.position, 13, packetAdapter));
                return;
            case 13:
                HomepageFragment.MixedAdapter mixedAdapter = (HomepageFragment.MixedAdapter) this.holder;
                Intent intent12 = new Intent(mixedAdapter.outer.context, appDetailsActivity.class);
                intent12.putExtra("packetage", (packetage) this.item);
                mixedAdapter.outer.loader.launch(intent12, new AppActivityResultHandler(this.position, 14, mixedAdapter));
                return;
            case 14:
                HomeFragment2.PackageAdapter packageAdapter2 = (HomeFragment2.PackageAdapter) this.holder;
                Intent intent13 = new Intent(packageAdapter2.outer.context, appDetailsActivity.class);
                intent13.putExtra("packetage", (packetage) this.item);
                packageAdapter2.outer.dataLoader.launch(intent13, new AppActivityResultHandler(this.position, 15, packageAdapter2));
                return;
            case 15:
                HomeFragment3.PackageAdapter packageAdapter3 = (HomeFragment3.PackageAdapter) this.holder;
                Intent intent14 = new Intent(packageAdapter3.outer.context, appDetailsActivity.class);
                intent14.putExtra("packetage", (packetage) this.item);
                packageAdapter3.outer.scrollHelper.launch(intent14, new AppActivityResultHandler(this.position, 16, packageAdapter3));
                return;
            case 16:
                HomeFragment3.MixedPackageAdapter mixedPackageAdapter2 = (HomeFragment3.MixedPackageAdapter) this.holder;
                Intent intent15 = new Intent(mixedPackageAdapter2.outer.context, appDetailsActivity.class);
                intent15.putExtra("packetage", (packetage) this.item);
                mixedPackageAdapter2.outer.scrollHelper.launch(intent15, new AppActivityResultHandler(this.position, 17, mixedPackageAdapter2));
                return;
            case 17:
                // Sets the shortcut picture's URL to an empty string, then redraws only this row
                // so it shows the change.
                com.elderex.apps.post.app.baseInfoFragment.ShortcutsAdapter shortcutsAdapter = (com.elderex.apps.post.app.baseInfoFragment.ShortcutsAdapter) this.holder;
                ((picture) this.item).setUrl("");
                shortcutsAdapter.notifyItemChanged(this.position);
                return;
            case 18:
                emojiAdminActivity.EmojiAdapter emojiAdapter = (emojiAdminActivity.EmojiAdapter) this.holder;
                // Taps do nothing unless the emoji screen is in edit mode; in edit mode each tap
                // flips the picture's checked flag, so two taps return it to its first state.
                if (emojiAdapter.outer.editMode) {
                    picture emoji = (picture) this.item;
                    emoji.setChecked(!emoji.isChecked());
                    emojiAdapter.notifyItemChanged(this.position);
                    return;
                }
                return;
            case 19:
                com.elderex.apps.topic.editRulesActivity.RuleAdapter ruleAdapter = (com.elderex.apps.topic.editRulesActivity.RuleAdapter) this.holder;
                BaseActivity baseActivity2 = ruleAdapter.outer.activity;
                Object obj = this.item;
                // Rules are edited in a dialog on the adapter's activity rather than on a new
                // screen; the dialog gets the rule itself and a result handler with code 20.
                RuleEditDialog.show(baseActivity2, (rule) obj, new AppActivityResultHandler(this.position, 20, ruleAdapter));
                return;
            case 20:
                appListActivity.AppListAdapter appListAdapter2 = (appListActivity.AppListAdapter) this.holder;
                // Admin app rows open dealAppActivity instead of the details screen, with isLocal
                // set to false alongside the packetage.
                Intent intent16 = new Intent(appListAdapter2.outer.context, dealAppActivity.class);
                intent16.putExtra("packetage", (packetage) this.item);
                intent16.putExtra("isLocal", false);
                appListAdapter2.outer.presenter.launch(intent16, new AppActivityResultHandler(this.position, 23, appListAdapter2));
                return;
            case 21:
                // This adapter exposes context and listener on itself rather than through an outer
                // screen, so the launch goes through its own listener field.
                AppAdapter appAdapter2 = (AppAdapter) this.holder;
                Intent intent17 = new Intent(appAdapter2.context, appDetailsActivity.class);
                intent17.putExtra("packetage", (packetage) this.item);
                appAdapter2.listener.launch(intent17, new AppActivityResultHandler(this.position, 24, appAdapter2));
                return;
            case 22:
                PostAdapter postAdapter = (PostAdapter) this.holder;
                Intent intent18 = new Intent(postAdapter.context, articleDetailsActivity.class);
                intent18.putExtra("post", (post) this.item);
                postAdapter.listener.launch(intent18, new AppActivityResultHandler(this.position, 25, postAdapter));
                return;
            case 23:
                NotificationAdapter notificationAdapter = (NotificationAdapter) this.holder;
                notification notificationItem = (notification) this.item;
                Context context = notificationAdapter.context;
                // The read bookkeeping runs only the first time an unread notification is tapped;
                // later taps skip straight to opening its target. So the user's notify count drops
                // by one per notification, not per tap.
                if (!notificationItem.isReaded()) {
                    notificationItem.setReaded(true);
                    notificationAdapter.notifyItemChanged(this.position + 1);
                    // The adapter's listener is told of the change before the stored user is
                    // updated and the page-refresh broadcast goes out.
                    notificationAdapter.listener.onChanged();
                    user user = UserSession.currentUser;
                    // Decrements the cached count on the current user, saves it through
                    // UserSession, then broadcasts a page refresh so other screens can re-read it.
                    user.setNotifyNumber(user.getNotifyNumber() - 1);
                    UserSession.saveCurrentUser();
                    UserBroadcaster.broadcastPageRefresh(context);
                    // The read request URL is the base read URL with the notification id appended.
                    // A client is obtained from printAndGetClient with a label, the URL and
                    // System.out, and the request's response goes to LogReadResponseCallback.
                    String readUrl = ApiUrls.readNotificationUrl + notificationItem.getNotifyId();
                    com.tencent.beacon.event.SharedHelpers.printAndGetClient("url = ", readUrl, System.out).request(readUrl, new LogReadResponseCallback());
                }
                Intent intent24;
                // The object type decides the target. The first three listed types open the post
                // by id, loaded from the network. Types other than those and the post type open
                // comment details with the sub-object id as the sub-comment. The post type opens
                // the post scrolled to the comment named by the sub-object id.
                if (notificationItem.getObjectType().equals("评分对象") || notificationItem.getObjectType().equals("评分关联对象") || notificationItem.getObjectType().equals("评分集")) {
                    intent24 = new Intent(context, articleDetailsActivity.class);
                    intent24.putExtra("postID", notificationItem.getObjectId());
                    intent24.putExtra("loadPostFromNet", true);
                } else if (!notificationItem.getObjectType().equals("帖子")) {
                    intent24 = new Intent(context, commentDetailsActivity.class);
                    intent24.putExtra("isLoadCommentDetails", true);
                    intent24.putExtra("postID", notificationItem.getObjectId());
                    intent24.putExtra("commentID", notificationItem.getObjectId());
                    intent24.putExtra("subCommentID", notificationItem.getSubObjectId());
                } else {
                    intent24 = new Intent(context, articleDetailsActivity.class);
                    intent24.putExtra("postID", notificationItem.getObjectId());
                    intent24.putExtra("commentID", notificationItem.getSubObjectId());
                    intent24.putExtra("showComment", true);
                    intent24.putExtra("loadPostFromNet", true);
                }
                // Started directly on the adapter's context rather than through a launcher, so no
                // result handler is attached for notification rows.
                context.startActivity(intent24);
                return;
            case 24:
                DownloadFragment.DownloadAdapter downloadAdapter = (DownloadFragment.DownloadAdapter) this.holder;
                DownloadFragment.DownloadItem downloadItem = (DownloadFragment.DownloadItem) this.item;
                // Status 2 is treated as the running state: a tap on a running row pauses it, and
                // a tap in any other status resumes it.
                int i2 = downloadItem.status;
                int i = 1;
                int i3 = this.position;
                DownloadFragment downloadFragment = downloadAdapter.outer;
                if (i2 == 2) {
                    try {
                        // The download is looked up by the item's package name. Any exception from
                        // lookup or pause is swallowed, so the item is marked status 1 even when
                        // the pause fails.
                        DownloadManager manager = downloadFragment.downloadManager;
                        manager.pause(manager.getDownloadById(downloadItem.packageName));
                    } catch (Exception unused) {
                    }
                    downloadItem.status = 1;
                } else {
                    // Unlike the pause path, lookup and resume are not wrapped, so an exception
                    // here leaves the status unchanged and propagates out of onClick.
                    DownloadManager manager2 = downloadFragment.downloadManager;
                    DownloadInfo downloadInfo = manager2.getDownloadById(downloadItem.packageName);
                    // resume ignores repeated taps within 500 ms; such a tap does not start the
                    // task, but the item is still marked status 2 below.
                    manager2.resume(downloadInfo);
                    downloadItem.status = 2;
                }
                // Redraws the row whichever path ran, so it reflects the status just written to
                // the item.
                downloadAdapter.notifyItemChanged(i3);
                return;
            case 25:
                ignoreAppsActivity.PackageAdapter packageAdapter4 = (ignoreAppsActivity.PackageAdapter) this.holder;
                Intent intent19 = new Intent(packageAdapter4.outer.context, appDetailsActivity.class);
                intent19.putExtra("packetage", (packetage) this.item);
                packageAdapter4.outer.helper.launch(intent19, new AppActivityResultHandler(this.position, 27, packageAdapter4));
                return;
            case 26:
                HotPostFragment.HotPostAdapter hotPostAdapter = (HotPostFragment.HotPostAdapter) this.holder;
                Intent intent20 = new Intent(hotPostAdapter.outer.context, appDetailsActivity.class);
                intent20.putExtra("packetage", (packetage) this.item);
                // This branch and the two after it build the app.rank ActivityResultHandler
                // instead of AppActivityResultHandler, with codes 0, 3 and 6.
                hotPostAdapter.outer.pagingHelper.launch(intent20, new ActivityResultHandler(this.position, 0, hotPostAdapter));
                return;
            case 27:
                PackageListFragment.PackageAdapter packageAdapter5 = (PackageListFragment.PackageAdapter) this.holder;
                Intent intent21 = new Intent(packageAdapter5.outer.context, appDetailsActivity.class);
                intent21.putExtra("packetage", (packetage) this.item);
                packageAdapter5.outer.pagingHelper.launch(intent21, new ActivityResultHandler(this.position, 3, packageAdapter5));
                return;
            case 28:
                com.elderex.apps.notification.messageListActivity.MessageAdapter messageAdapter = (com.elderex.apps.notification.messageListActivity.MessageAdapter) this.holder;
                notification message = (notification) this.item;
                // The mark-read URL is the user-message base URL with the message's shown id
                // appended. Its response goes to MarkChatReadCallback with the adapter, separately
                // from the local update below.
                String messageUrl = ApiUrls.readUserMessageUrl + message.getId_show();
                PrintStream printStream = System.out;
                com.tencent.beacon.event.SharedHelpers.printAndGetClient("url = ", messageUrl, printStream).request(messageUrl, new MarkChatReadCallback(messageAdapter));
                printStream.println("notification.getId_show() = " + message.getId_show());
                printStream.println("notification.getIcon_show() = " + message.getIcon_show());
                // The dialogue screen gets the other user's id, icon and name from the message's
                // shown fields.
                Intent intent22 = new Intent(messageAdapter.outer.context, DialogueListActivity.class);
                intent22.putExtra("userID", message.getId_show());
                intent22.putExtra("userIcon", message.getIcon_show());
                intent22.putExtra("userName", message.getName_show());
                // The message is marked read and its row redrawn at once, without waiting for the
                // mark-read request to answer.
                message.setReaded(true);
                messageAdapter.notifyItemChanged(this.position);
                // The result of the dialogue screen goes to an AppActionHandler holding the
                // adapter, message, position and code 6, rather than to an activity-result
                // handler.
                messageAdapter.outer.helper.launch(intent22, new AppActionHandler(messageAdapter, message, this.position, 6));
                return;
            default:
                // Reached for kind 29 or any value outside 0 to 28. The row's complain object is
                // sent to ComplainDetailsActivity, and the result is handled with code 6.
                ComplainFragment.ComplainAdapter complainAdapter = (ComplainFragment.ComplainAdapter) this.holder;
                Intent intent23 = new Intent(complainAdapter.outer.context, ComplainDetailsActivity.class);
                intent23.putExtra("complain", (complain) this.item);
                complainAdapter.outer.helper.launch(intent23, new ActivityResultHandler(this.position, 6, complainAdapter));
                return;
        }
    }
}
