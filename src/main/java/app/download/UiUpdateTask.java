/*
 * Carries out one UI update on whichever thread runs it, typically after being posted to a Handler
 * as AppScanThread does. run casts target to the type the kind expects, then rebinds adapters,
 * swaps progress bars for lists and shows or hides empty-state views based on the screen's backing
 * list. Load callbacks and pollers build a task with themselves or their screen as target and post
 * it. Some kinds instead broadcast an Intent, start a download or upload thread, or append a
 * just-sent chat message. The pairing of kind and target type is the only contract: a mismatch
 * throws ClassCastException.
 */
package app.download;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.elderex.apps.R;
import com.elderex.apps.device.InstalledAppLoader;
import com.elderex.apps.device.InstalledAppsFragment;
import com.elderex.apps.device.ignoreAppsActivity;
import com.elderex.apps.entity.notification;
import com.elderex.apps.main.square.hotPostActivity;
import com.elderex.apps.myViews.recyclerview.loadMoreRecyclerView;
import com.elderex.apps.notification.DialogueListActivity;
import com.elderex.apps.notification.DialogueListActivity.SendMessageCallback;
import com.elderex.apps.notification.DialogueListCallback;
import com.elderex.apps.notification.MessageListCallback;
import com.elderex.apps.notification.messageListActivity;
import com.elderex.apps.notification.notificationActivity;
import com.elderex.apps.person.personSpace.personActivity;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.util.ArrayList;

import app.rank.HotPostFragment;
import app.rank.LoadCallback;
import app.rank.PostListCallback;
import app.rank.SquareFragment;
import app.rank.TopicLoadCallback;
import app.rank.RankFragment;
import app.rank.RankUserCallback;

import app.feed.PackageLoadCallback;
import app.feed.PackageListFragment;
import app.feed.PostLoadCallback;
import app.feed.PostListFragment;
import app.feed.PersonBlacklistCheck;
import app.feed.PostListLoadCallback;
import app.feed.RatingListFragment;

import app.notification.callback.BlacklistCallback;
import app.notification.callback.NotificationListLoadCallback;

import app.session.UserSession;
import app.binding.EmptyStateBinding;
import app.binding.StateViewBinding;
import app.menu.MenuBinder;

import util.UrlBuilder;
import app.ui.helper.ToastUtil;

// Posted UI step; kind selects which screen is updated and how.
public final class UiUpdateTask implements Runnable {
    /**
     * Selects the branch in run. Values 0 to 28 each expect a specific target type; any other
     * value falls through to the default branch.
     */
    public final int kind;
    /**
     * The object the update is for, usually the posting callback or the screen itself. It is cast
     * per kind, and its screen fields are read when run executes, not at construction.
     */
    public final Object target;

    public UiUpdateTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        Object owner = this.target;
        switch (this.kind) {
            case 0:
                // Kind 0: the list replaces the status text and spinner, and the adapter is told
                // that its data changed.
                InstalledAppsFragment fragment3 = ((InstalledAppLoader) owner).fragment;
                fragment3.binding.recyclerView.setVisibility(View.VISIBLE);
                fragment3.binding.statusText.setVisibility(View.GONE);
                fragment3.binding.progressBar.setVisibility(View.GONE);
                fragment3.adapter.notifyDataSetChanged();
                return;
            case 1:
                InstalledAppsFragment fragment4 = ((AppScanThread) owner).scanner;
                // Kind 1, posted every 300 ms by AppScanThread: the counter is displayed before it
                // is incremented. If loadState starts at 0, the ticks read 已检测0个应用 ("checked 0
                // apps"), then 1, then 2, advancing once per tick.
                fragment4.binding.statusText.setText("已检测" + fragment4.loadState + "个应用");
                fragment4.loadState++;
                return;
            case 2:
                DownloadFragment fragment = ((DownloadListLoader) owner).manager;
                // Kind 2: permissionPending is cleared and the spinner hidden only after the
                // rebind, and the state view appears only when items is empty.
                fragment.binding.recyclerView.getAdapter().notifyDataSetChanged();
                fragment.permissionPending = false;
                fragment.binding.progressBar.setVisibility(View.GONE);
                if (fragment.items.isEmpty()) {
                    fragment.binding.stateView.root.setVisibility(View.VISIBLE);
                    return;
                }
                else {
                    fragment.binding.stateView.root.setVisibility(View.GONE);
                    return;
                }
            case 3:
                ((DownloadFragment) owner).startDownload();
                return;
            case 4:
                ignoreAppsActivity fragment5 = (ignoreAppsActivity) owner;
                // Kind 4 hides the spinner and shows the empty state without checking any list.
                fragment5.binding.progressBar.setVisibility(View.GONE);
                fragment5.binding.emptyState.rootLayout.setVisibility(View.VISIBLE);
                return;
            case 5:
                ignoreAppsActivity fragment16 = ((IgnoreListCallback) owner).activity;
                // Kind 5: the list is shown and rebound. When packages is empty the empty state
                // overlays it; otherwise the empty state is made INVISIBLE, which keeps its layout
                // space.
                fragment16.binding.loadMoreView.setVisibility(View.VISIBLE);
                fragment16.binding.progressBar.setVisibility(View.GONE);
                fragment16.binding.loadMoreView.getAdapter().notifyDataSetChanged();
                if (fragment16.packages.isEmpty()) {
                    fragment16.binding.emptyState.rootLayout.setVisibility(View.VISIBLE);
                    return;
                }
                else {
                    fragment16.binding.emptyState.rootLayout.setVisibility(View.INVISIBLE);
                    return;
                }
            case 6:
                AppListFragment fragment17 = (AppListFragment) owner;
                // Kind 6 starts a VersionUploadThread for the fragment and clears loading. It then
                // hides the list, spinner and status text, and reveals the menuBinder panel, whose
                // button gets a FilterClickListener of kind 2.
                new VersionUploadThread(fragment17).start();
                fragment17.loading = false;
                ((RecyclerView) fragment17.listBinding.recyclerView).setVisibility(View.INVISIBLE);
                ((ProgressBar) fragment17.listBinding.progressBar).setVisibility(View.GONE);
                fragment17.listBinding.statusText.setVisibility(View.GONE);
                ((ConstraintLayout) fragment17.listBinding.menuBinder.handler).setVisibility(View.VISIBLE);
                ((MaterialButton) fragment17.listBinding.menuBinder.database).setOnClickListener(new FilterClickListener(fragment17, 2));
                return;
            case 7:
                AppListFragment fragment27 = ((PackageListCallback) owner).fragment;
                ((RecyclerView) fragment27.listBinding.recyclerView).setVisibility(View.VISIBLE);
                fragment27.listBinding.statusText.setVisibility(View.GONE);
                ((ProgressBar) fragment27.listBinding.progressBar).setVisibility(View.GONE);
                fragment27.adapter.notifyDataSetChanged();
                if (fragment27.displayedPackages.isEmpty()) {
                    fragment27.listBinding.stateView.root.setVisibility(View.VISIBLE);
                }
                else {
                    fragment27.listBinding.stateView.root.setVisibility(View.INVISIBLE);
                }
                new VersionUploadThread(fragment27).start();
                return;
            case 8:
                AppListFragment fragment28 = ((RefreshTicker) owner).fragment;
                // Kind 8 mirrors kind 1 for an AppListFragment reached through a RefreshTicker
                // target: it shows loadState, then increments it.
                fragment28.listBinding.statusText.setText("已检测" + fragment28.loadState + "个应用");
                fragment28.loadState++;
                return;
            case 9:
                HotPostFragment fragment36 = (HotPostFragment) owner;
                // Kinds 9, 11, 13 and 14 share one body: an Intent with action "MainActivity" and
                // the int extra action = 20 is broadcast through the screen's context.
                Intent intent = new Intent();
                intent.putExtra("action", 20);
                intent.setAction("MainActivity");
                fragment36.context.sendBroadcast(intent);
                return;
            case 10:
                HotPostFragment fragment49 = ((LoadCallback) owner).owner;
                fragment49.viewBinding.loadMoreView.hideFooter();
                ((fragment49.contentType.equals("帖子") ? fragment49.postAdapter : fragment49.appAdapter)).notifyDataSetChanged();
                fragment49.viewBinding.refreshLayout.setRefreshing(false);
                fragment49.viewBinding.progressBar.setVisibility(View.INVISIBLE);
                fragment49.viewBinding.refreshLayout.setVisibility(View.VISIBLE);
                fragment49.viewBinding.emptyHolder.layout.setVisibility(View.GONE);
                // Emptiness is taken from the adapter attached to loadMoreView rather than from a
                // list, so it reflects whichever adapter that view currently holds.
                if (fragment49.viewBinding.loadMoreView.getAdapter().getItemCount() == 0) {
                    fragment49.viewBinding.emptyState.rootLayout.setVisibility(View.VISIBLE);
                    return;
                }
                else {
                    fragment49.viewBinding.emptyState.rootLayout.setVisibility(View.GONE);
                    return;
                }
            case 11:
                hotPostActivity fragment58 = (hotPostActivity) owner;
                Intent intent2 = new Intent();
                intent2.putExtra("action", 20);
                intent2.setAction("MainActivity");
                fragment58.context.sendBroadcast(intent2);
                return;
            case 12:
                hotPostActivity fragment59 = ((PostListCallback) owner).activity;
                // Kind 12 ends a load for hotPostActivity by clearing the footer, refresh
                // indicator and spinner and showing the list. Unlike kind 10, it does no
                // empty-state check.
                fragment59.binding.loadMoreView.hideFooter();
                fragment59.binding.refreshLayout.setRefreshing(false);
                fragment59.adapter.notifyDataSetChanged();
                ((ProgressBar) fragment59.binding.progressBar).setVisibility(View.INVISIBLE);
                fragment59.binding.refreshLayout.setVisibility(View.VISIBLE);
                return;
            case 13:
                SquareFragment fragment64 = (SquareFragment) owner;
                Intent intent3 = new Intent();
                intent3.putExtra("action", 20);
                intent3.setAction("MainActivity");
                fragment64.context.sendBroadcast(intent3);
                return;
            case 14:
                RankFragment fragment65 = (RankFragment) owner;
                Intent intent4 = new Intent();
                intent4.putExtra("action", 20);
                intent4.setAction("MainActivity");
                fragment65.context.sendBroadcast(intent4);
                return;
            case 15:
                RankFragment fragment75 = ((TopicLoadCallback) owner).page;
                // Kind 15 clears the footer, refresh indicator, spinner and emptyHolder for the
                // RankFragment, with no empty-state check.
                fragment75.binding.loadMoreView.hideFooter();
                fragment75.adapter.notifyDataSetChanged();
                fragment75.binding.refreshLayout.setRefreshing(false);
                fragment75.binding.progressBar.setVisibility(View.INVISIBLE);
                fragment75.binding.refreshLayout.setVisibility(View.VISIBLE);
                fragment75.binding.emptyHolder.layout.setVisibility(View.GONE);
                return;
            case 16:
                RankUserCallback fragment80 = ((RankUserCallback) owner);
                // Kind 16 first makes the root visible, then finishes the load. The empty state is
                // judged from the fragment's users list.
                fragment80.fragment.binding.root.setVisibility(View.VISIBLE);
                fragment80.fragment.binding.loadMoreView.hideFooter();
                fragment80.fragment.binding.progressBar.setVisibility(View.INVISIBLE);
                fragment80.fragment.binding.refreshLayout.setRefreshing(false);
                fragment80.fragment.binding.refreshLayout.setVisibility(View.VISIBLE);
                fragment80.fragment.adapter.notifyDataSetChanged();
                if (fragment80.fragment.users.isEmpty()) {
                    fragment80.fragment.binding.emptyState.rootLayout.setVisibility(View.VISIBLE);
                    return;
                }
                else {
                    fragment80.fragment.binding.emptyState.rootLayout.setVisibility(View.INVISIBLE);
                    return;
                }
            case 17:
                PackageListFragment fragment81 = (PackageListFragment) owner;
                // Kinds 17 and 21 share a shape: the state view and spinner are hidden, the
                // menuBinder panel is shown, and its button is wired to a SharedClickListener with
                // kind 28 or 29 respectively.
                fragment81.binding.stateView.root.setVisibility(View.INVISIBLE);
                ((ProgressBar) fragment81.binding.progressBar).setVisibility(View.GONE);
                ((ConstraintLayout) fragment81.binding.menuBinder.handler).setVisibility(View.VISIBLE);
                ((MaterialButton) fragment81.binding.menuBinder.database).setOnClickListener(new com.google.android.material.datepicker.SharedClickListener(fragment81, 28));
                return;
            case 18:
                PackageLoadCallback fragment87 = ((PackageLoadCallback) owner);
                // Kinds 18, 19 and 22 finish a paged load the same way. They stop the footer,
                // refresh indicator and spinner, rebind, and show the state view only when the
                // backing list is empty.
                fragment87.fragment.binding.layout.setVisibility(View.VISIBLE);
                fragment87.fragment.binding.loadMoreView.hideFooter();
                ((ProgressBar) fragment87.fragment.binding.progressBar).setVisibility(View.INVISIBLE);
                fragment87.fragment.binding.refreshLayout.setRefreshing(false);
                fragment87.fragment.binding.refreshLayout.setVisibility(View.VISIBLE);
                fragment87.fragment.adapter.notifyDataSetChanged();
                if (fragment87.fragment.packages.isEmpty()) {
                    fragment87.fragment.binding.stateView.root.setVisibility(View.VISIBLE);
                    return;
                }
                else {
                    fragment87.fragment.binding.stateView.root.setVisibility(View.INVISIBLE);
                    return;
                }
            case 19:
                PostListFragment fragment88 = ((PostLoadCallback) owner).fragment;
                fragment88.adapter.notifyDataSetChanged();
                fragment88.binding.refreshLayout.setRefreshing(false);
                fragment88.binding.loadMoreView.hideFooter();
                ((ProgressBar) fragment88.binding.progressBar).setVisibility(View.INVISIBLE);
                fragment88.binding.refreshLayout.setVisibility(View.VISIBLE);
                if (fragment88.posts.isEmpty()) {
                    fragment88.binding.stateView.root.setVisibility(View.VISIBLE);
                    return;
                }
                else {
                    fragment88.binding.stateView.root.setVisibility(View.GONE);
                    return;
                }
            case 20:
                PersonBlacklistCheck fragment93 = ((PersonBlacklistCheck) owner);
                // Kind 20 sets the ban item's title from banned: 移出黑名单 ("remove from blacklist")
                // when banned is true, otherwise 加入黑名单 ("add to blacklist"). R.id.ban must be in
                // the toolbar's menu, or findItem returns null and setTitle throws.
                if (fragment93.activity.banned) {
                    fragment93.activity.binding.toolbar.getMenu().findItem(R.id.ban).setTitle("移出黑名单");
                    return;
                }
                else {
                    fragment93.activity.binding.toolbar.getMenu().findItem(R.id.ban).setTitle("加入黑名单");
                    return;
                }
            case 21:
                RatingListFragment fragment97 = (RatingListFragment) owner;
                fragment97.binding.stateView.root.setVisibility(View.INVISIBLE);
                ((ProgressBar) fragment97.binding.progressBar).setVisibility(View.GONE);
                ((ConstraintLayout) fragment97.binding.menuBinder.handler).setVisibility(View.VISIBLE);
                ((MaterialButton) fragment97.binding.menuBinder.database).setOnClickListener(new com.google.android.material.datepicker.SharedClickListener(fragment97, 29));
                return;
            case 22:
                PostListLoadCallback owner2 = (PostListLoadCallback) owner;
                (owner2.holder.binding).layout.setVisibility(View.VISIBLE);
                (owner2.holder.binding).loadMoreView.hideFooter();
                ((ProgressBar) (owner2.holder.binding).progressBar).setVisibility(View.INVISIBLE);
                (owner2.holder.binding).refreshLayout.setRefreshing(false);
                owner2.holder.adapter.notifyDataSetChanged();
                (owner2.holder.binding).refreshLayout.setVisibility(View.VISIBLE);
                if (owner2.holder.posts.isEmpty()) {
                    (owner2.holder.binding).stateView.root.setVisibility(View.VISIBLE);
                    return;
                }
                else {
                    (owner2.holder.binding).stateView.root.setVisibility(View.INVISIBLE);
                    return;
                }
            case 23:
                RatingListFragment.PostAdapter self = ((RatingListFragment.PostAdapter) owner);
                // Kind 23 dismisses the progress dialog first, then shows the toast 删除评价失败
                // ("failed to delete rating").
                com.elderex.apps.dialog.DialogManager.getInstance().dismissProgress();
                ToastUtil.show(self.fragment.context, "删除评价失败");
                return;
            case 24:
                BlacklistCallback callback8 = (BlacklistCallback) owner;
                int initialValue = DialogueListActivity.INITIAL_VALUE;
                // Kind 24 only asks the activity to rebuild its blacklist menu, on the thread
                // running this task.
                callback8.activity.updateBlacklistMenu();
                return;
            case 25:
                DialogueListActivity activity = ((DialogueListCallback) owner).activity;
                // Kind 25 rebinds, hides both progress indicators and shows the list.
                activity.adapter.notifyDataSetChanged();
                activity.binding.progressBar.setVisibility(View.GONE);
                activity.binding.smoothProgress.setVisibility(View.GONE);
                activity.binding.recyclerView.setVisibility(View.VISIBLE);
                // Only page 1 jumps to the last entry; later pages keep their scroll position. An
                // empty list is skipped because size() - 1 would be -1.
                if (activity.page == 1) {
                    ArrayList<notification> list = activity.notifications;
                    if (!list.isEmpty()) {
                        activity.binding.recyclerView.scrollToPosition(list.size() - 1);
                    }
                }
                return;
            case 26:
                SendMessageCallback self2 = (SendMessageCallback) owner;
                // Kind 26 turns pendingText into a view-type-6 notification from
                // UserSession.currentUser to the activity's target user, stamped with the current
                // time. currentUser must be non-null here.
                notification notification4 = new notification();
                DialogueListActivity a = self2.activity;
                notification4.setContent(a.pendingText);
                notification4.setUserId(UserSession.currentUser.getUserId());
                notification4.setMyIcon(UserSession.currentUser.getUserIcon());
                notification4.setMyName(UserSession.currentUser.getUserName());
                notification4.setCreatetime(System.currentTimeMillis());
                notification4.setTargetUserId(a.userId);
                notification4.setObjectType("text");
                notification4.setTargetUserIcon(a.userIcon);
                notification4.setTarget(a.userName);
                notification4.setViewtype(6);
                ArrayList<notification> list2 = a.notifications;
                // A time header (view type 7) goes first, or after a gap of more than ten minutes.
                if (list2.isEmpty()) {
                    list2.add(new notification(7, System.currentTimeMillis()));
                } else {
                    notification notification5 = (notification) UrlBuilder.getItem(1, list2);
                    if (notification5 != null) {
                        // The gap is in milliseconds. With the item from UrlBuilder.getItem(1,
                        // list2) at 1,000,000 and this message at 1,600,001, the gap is 600,001 >
                        // 600,000, so a header is added. A gap of exactly 600,000, or a null item,
                        // adds no header.
                        if (notification4.getCreatetime() - notification5.getCreatetime() > 600000) {
                            list2.add(new notification(7, System.currentTimeMillis()));
                        }
                    }
                }
                // The message goes after any header. The list then rebinds, sendProgressBar gives
                // way to imageView, and the view scrolls to the message at index size() - 1.
                list2.add(notification4);
                a.adapter.notifyDataSetChanged();
                a.binding.sendProgressBar.setVisibility(View.GONE);
                a.binding.imageView.setVisibility(View.VISIBLE);
                a.binding.recyclerView.scrollToPosition(list2.size() - 1);
                return;
            case 27:
                messageListActivity activity2 = ((MessageListCallback) owner).activity;
                // Kind 27 rebinds and stops the refresh indicator before swapping visibility.
                activity2.adapter.notifyDataSetChanged();
                activity2.binding.refreshLayout.setRefreshing(false);
                // Hides the load-more bar and the full-screen progress bar and shows the list.
                activity2.binding.smoothProgressBar.setVisibility(View.GONE);
                activity2.binding.progressBar.setVisibility(View.GONE);
                activity2.binding.refreshLayout.setVisibility(View.VISIBLE);
                System.out.println("arrayList.size() = " + activity2.notifications.size());
                // emptyView is shown only when notifications is empty and is GONE otherwise.
                if (activity2.notifications.isEmpty()) {
                    activity2.binding.emptyView.setVisibility(View.VISIBLE);
                    return;
                }
                else {
                    activity2.binding.emptyView.setVisibility(View.GONE);
                    return;
                }
            case 28:
                notificationActivity activity3 = (notificationActivity) owner;
                // Kind 28 touches no empty-state view: it only hides the spinner and footer and
                // shows the list.
                activity3.binding.progressBar.setVisibility(View.GONE);
                activity3.binding.loadMoreView.hideFooter();
                activity3.binding.recyclerView.setVisibility(View.VISIBLE);
                return;
            default:
                // Any kind not matched above, such as 29 or a negative value, lands here. target
                // must then be a NotificationListLoadCallback, or the cast throws
                // ClassCastException.
                NotificationListLoadCallback owner35 = (NotificationListLoadCallback) owner;
                owner35.activity.adapter.notifyDataSetChanged();
                owner35.activity.binding.refreshLayout.setRefreshing(false);
                owner35.activity.binding.progressBar.setVisibility(View.GONE);
                owner35.activity.binding.loadMoreView.hideFooter();
                owner35.activity.binding.refreshLayout.setVisibility(View.VISIBLE);
                // The empty state is keyed on the activity's notifications list and is GONE, not
                // INVISIBLE, when the list has items.
                if (owner35.activity.notifications.isEmpty()) {
                    owner35.activity.binding.emptyState.rootLayout.setVisibility(View.VISIBLE);
                    return;
                }
                else {
                    owner35.activity.binding.emptyState.rootLayout.setVisibility(View.GONE);
                    return;
                }
        }
    }
}
