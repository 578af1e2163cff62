/*
 * Runs one of many follow-up UI actions, chosen by an integer kind code, against a target object
 * held alongside it. run casts the target to the type its kind expects, then reaches into that
 * object's activity, fragment or binding to change views, adapters, dialogs or the activity
 * result. Most kinds close out a load by stopping spinners, refreshing adapters and switching
 * empty states. Others dismiss the shared DialogManager progress dialog, show a toast and finish
 * an activity with RESULT_OK, and kind 15 builds and submits an app edit request.
 */
package com.elderex.apps.post.forum.emoji;

import android.app.Activity;
import android.content.Intent;
import android.os.BaseBundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.elderex.apps.MainActivity;
import com.elderex.apps.admin.DeleteAppListener;
import com.elderex.apps.admin.DeleteAppListener.ConfirmCallback;
import com.elderex.apps.admin.appListActivity;
import com.elderex.apps.admin.dealAppActivity;
import com.elderex.apps.article.TopOffsetSmoothScroller;
import com.elderex.apps.article.articleDetailsActivity;
import com.elderex.apps.article.articleDetailsActivity.CollectCallback;
import com.elderex.apps.article.articleDetailsActivity.LikeCallback;
import com.elderex.apps.article.articleDetailsActivity.LoadPostCallback;
import com.elderex.apps.article.commentDetailsActivity;
import com.elderex.apps.browse.InstalledAppsLoader;
import com.elderex.apps.browse.filesActivity;
import com.elderex.apps.browse.installedAppActivity;
import com.elderex.apps.complain.postComplaintActivity;
import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.myViews.recyclerview.loadMoreRecyclerView;
import com.elderex.apps.search.SearchAppSetCallback;
import com.elderex.apps.search.SearchAppsCallback;
import com.elderex.apps.search.SearchPostCallback;
import com.elderex.apps.search.TopicResponseCallback;
import com.elderex.apps.search.searchActivity;
import com.elderex.apps.search.searchAppSetActivity;
import com.elderex.apps.search.searchPostActivity;
import com.elderex.apps.search.searchTopicActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import app.api.ApiUrls;
import app.article.callbacks.CommentLoadCallback;
import app.article.callbacks.LikeCollectCallback;
import app.article.callbacks.ReplySubmitCallback;
import app.action.CommentAdapter;
import util.UrlBuilder;
import app.download.DeviceClickListener;
import app.binding.EmptyStateBinding;
import app.menu.MenuBinder;
import errorview.ErrorLayoutBinding;
import json.JsonParser;
import app.ui.AutoRefreshTimer;
import app.ui.UpdateResponseCallback;
import app.ui.UserInfoCallback;
import download.HttpClient;
import admin.handlers.AppListClickListener;
import admin.handlers.DealAppJsonCallback;
import admin.handlers.DealAppResponseCallback;
import app.ui.helper.ToastUtil;

/**
 * Holds no state beyond its two final fields, so each action needs its own instance, and running
 * the same instance again repeats the same action.
 */
public final class ActionRunnable implements Runnable {
    /**
     * target must be the exact type the matching case casts to, or run throws ClassCastException.
     * kind is not checked against the cases, so any value with no case of its own, such as 5
     * through 9, reaches the default branch.
     */
    public final Object target; public final int kind;
    public ActionRunnable(Object target, int kind) { this.kind = kind; this.target = target; }
    // Runs the UI action selected by kind on target.
    @Override public final void run() { Object t = target; switch (kind) {
        // Redraws every row of the favourite-emoji fragment's adapter without noting which rows
        // changed.
        case 0: { FavorEmojiLoader o = (FavorEmojiLoader) t; o.fragment.adapter.notifyDataSetChanged(); return; }
        // Only reloads the search history list on the search screen; no other view is touched.
        case 1: { SearchAppsCallback o = (SearchAppsCallback) t; int defaultTab = searchActivity.defaultTab;o.activity.refreshHistory();  return; }
        // Closes the load-more and pull-to-refresh indicators before showing the list, so another
        // page request can start. The progress bar becomes INVISIBLE rather than GONE, keeping its
        // layout space. An empty posts list, for example size 0, shows the empty-state layout; any
        // other size hides it with GONE.
        case 2: { SearchAppSetCallback o = (SearchAppSetCallback) t; searchAppSetActivity a = o.activity;a.binding.list.finishLoading();a.binding.swipeRefresh.setRefreshing(false);a.postAdapter.notifyDataSetChanged();a.binding.progress.setVisibility(View.INVISIBLE);a.binding.swipeRefresh.setVisibility(View.VISIBLE);if (a.posts.isEmpty())a.binding.emptyState.rootLayout.setVisibility(View.VISIBLE); else (a.binding.emptyState).rootLayout.setVisibility(View.GONE); return; }
        // Follows the same finish-loading sequence as kind 2, but for post search results, and
        // uses that screen's own adapter and posts list.
        case 3: { SearchPostCallback o = (SearchPostCallback) t; searchPostActivity a = o.activity;a.binding.list.finishLoading();a.binding.swipeRefresh.setRefreshing(false);a.adapter.notifyDataSetChanged();a.binding.progress.setVisibility(View.INVISIBLE);a.binding.swipeRefresh.setVisibility(View.VISIBLE);if (a.posts.isEmpty())a.binding.emptyState.rootLayout.setVisibility(View.VISIBLE); else (a.binding.emptyState).rootLayout.setVisibility(View.GONE); return; }
        // Repeats that sequence for topic search, with the topics list deciding whether the empty
        // state appears.
        case 4: { TopicResponseCallback o = (TopicResponseCallback) t; searchTopicActivity a = o.activity;a.binding.list.finishLoading();a.binding.swipeRefresh.setRefreshing(false);a.adapter.notifyDataSetChanged();a.binding.progress.setVisibility(View.INVISIBLE);a.binding.swipeRefresh.setVisibility(View.VISIBLE);if (a.topics.isEmpty())a.binding.emptyState.rootLayout.setVisibility(View.VISIBLE); else (a.binding.emptyState).rootLayout.setVisibility(View.GONE); return; }
        // Starts an AutoRefreshTimer bound to the main activity, then requests a remote version
        // file over HttpClient, handing the reply to UpdateResponseCallback.
        case 10: { int i = MainActivity.defaultTab;MainActivity o = (MainActivity) t;new AutoRefreshTimer(o).start();HttpClient.getInstance().get("https://app-config.example/version_app.ini", new UpdateResponseCallback(o));return; }
        // Shows the account-ban notice as a toast through the activity reached from the callback's
        // activity field.
        case 11: { UserInfoCallback o = (UserInfoCallback) t; ToastUtil.show(o.activity.activity, "您已被系统封禁账号");return; }
        // Ends the app list's loading indicators, then reveals the menu layout. Its button gets
        // AppListClickListener code 2 and the toolbar navigation gets code 3, and the toolbar is
        // made visible here.
        case 12: { appListActivity a = (appListActivity) t; ((loadMoreRecyclerView) a.binding.OooO0o).finishLoading();((ProgressBar) a.binding.OooO0o0).setVisibility(View.INVISIBLE);((SwipeRefreshLayout) a.binding.OooO0oO).setRefreshing(false);MenuBinder m = (MenuBinder) a.binding.OooO0Oo; ((ConstraintLayout) m.handler).setVisibility(View.VISIBLE);MaterialButton handler = (MaterialButton) m.database;handler.setOnClickListener(new AppListClickListener(a, 2));Toolbar toolbar = (Toolbar) m.taskManager;toolbar.setVisibility(View.VISIBLE);toolbar.setNavigationOnClickListener(new AppListClickListener(a, 3));return; }
        // Shows the root layout, stops all loading indicators and refreshes the adapter before
        // choosing which view to show. With an empty appList the list goes INVISIBLE and the empty
        // state appears; otherwise the list shows and the empty state is GONE.
        case 13: { appListActivity a = (appListActivity) t;((ConstraintLayout) a.binding.root).setVisibility(View.VISIBLE);((loadMoreRecyclerView) a.binding.OooO0o).finishLoading();((ProgressBar) a.binding.OooO0o0).setVisibility(View.INVISIBLE);((SwipeRefreshLayout) a.binding.OooO0oO).setRefreshing(false);((SwipeRefreshLayout) a.binding.OooO0oO).setVisibility(View.VISIBLE);a.adapter.notifyDataSetChanged();if (a.appList.isEmpty()) {((loadMoreRecyclerView) a.binding.OooO0o).setVisibility(View.INVISIBLE);((EmptyStateBinding) a.binding.OooO0OO).rootLayout.setVisibility(View.VISIBLE);} else {((loadMoreRecyclerView) a.binding.OooO0o).setVisibility(View.VISIBLE);((EmptyStateBinding) a.binding.OooO0OO).rootLayout.setVisibility(View.GONE);}return; }
        // Runs after a confirmed delete: closes the progress dialog, shows a success toast, then
        // sets RESULT_OK with an empty Intent before finish so the launching activity receives
        // that result.
        case 14: { ConfirmCallback o = (ConfirmCallback) t; DialogManager.getInstance().dismissProgress();DeleteAppListener outer = o.outer; ToastUtil.show(outer.activity.activity, "删除成功");Intent intent = new Intent();Activity activity = outer.activity;activity.setResult(Activity.RESULT_OK, intent);activity.finish();return; }
        // Builds the full edit payload for the app under review and posts it with isEdit set to
        // "true" and the existing id. A blank icon_big falls back to the app's icon, as icon always
        // comes from appBean. isApp falls back to 1 when the bundle
        // lacks that key. The progress dialog opened here is dismissed by kind 17.
        case 15: { DealAppResponseCallback o = (DealAppResponseCallback) t; dealAppActivity a = o.activity;a.apkInfo = a.packageDataFragment.apkInfo;BaseBundle baseInfo = a.baseInfoFragment.buildResultBundle();BaseBundle categoryInfo = a.detailInfoFragment.buildArgs();String iconBig = baseInfo.getString("icon_big");if (iconBig.replace(" ", "").trim().isEmpty())iconBig = a.packetInfo.getIcon();HashMap<String, String> params = new HashMap<>();params.put("packageName", a.apkInfo.getPackageName());params.put("title", ((TextView) a.binding.refreshView).getText().toString());params.put("icon", a.packetInfo.getIcon());params.put("versionName", a.apkInfo.getVersionName());params.put("versionCode", String.valueOf(a.apkInfo.getVersionCode()));params.put("size", String.valueOf(a.apkInfo.getSize()));params.put("type", baseInfo.getString("chip_type"));params.put("channel", baseInfo.getString("chip_chanel"));params.put("group", baseInfo.getString("chip_group"));params.put("introduce", baseInfo.getString("introduce"));params.put("shortcuts", baseInfo.getString("shortcuts"));params.put("officialWebsite", baseInfo.getString("website"));params.put("updateContent", baseInfo.getString("newChanges"));params.put("author", baseInfo.getString("author"));params.put("targetSdk", String.valueOf(a.apkInfo.getTargetSdkVersion()));params.put("minSdk", String.valueOf(a.apkInfo.getMinSdkVersion()));params.put("framework", a.apkInfo.getFramework());params.put("md5", a.apkInfo.getMd5());params.put("downloadUrl", a.packetInfo.getDownloadURL());params.put("password", a.packetInfo.getPassword());params.put("build_in", categoryInfo.getString("build_in"));params.put("icon_big", iconBig);params.put("label", categoryInfo.getString("label"));params.put("deviceType", categoryInfo.getString("chip_device"));params.put("brand", categoryInfo.getString("chip_brand"));params.put("isApp", String.valueOf(baseInfo.getInt("isApp", 1)));params.put("platform", categoryInfo.getString("platform"));params.put("extra_info", JsonParser.getInstance().toJson(a.apkInfo));System.out.println("大图标= " + baseInfo.getString("icon_big"));System.out.println("json = " + JsonParser.getInstance().toJson(a.apkInfo));params.put("id", a.packetInfo.getId());params.put("isEdit", "true");DialogManager.getInstance().showProgress(a.activity, "正在同步");HttpClient.getInstance().postJson(ApiUrls.createAppUrl, params, new DealAppJsonCallback(a));return; }
        // Handles a successful rejection of the app under review. It dismisses the progress
        // dialog, toasts, returns RESULT_OK and closes the review screen.
        case 16: { DialogManager.getInstance().dismissProgress();dealAppActivity outer = (dealAppActivity) t; ToastUtil.show(outer.activity, "驳回成功");outer.setResult(Activity.RESULT_OK, new Intent());outer.finish();return; }
        // Handles the approval reply. After the dismiss and toast, the review activity returns
        // RESULT_OK with an empty Intent and finishes.
        case 17: { DealAppJsonCallback o = (DealAppJsonCallback) t; DialogManager.getInstance().dismissProgress();ToastUtil.show(o.activity.activity, "已通过");o.activity.setResult(Activity.RESULT_OK, new Intent());o.activity.finish();return; }
        // Only closes the progress dialog and shows the failure toast, leaving the comment
        // adapter's data untouched.
        case 18: { CommentAdapter o = (CommentAdapter) t; DialogManager.getInstance().dismissProgress();ToastUtil.show(o.context, "操作失败");return; }
        // Delegates to the article screen's onPostLoaded, which owns all view updates for the
        // loaded post.
        case 19: { LoadPostCallback o = (LoadPostCallback) t; int i = articleDetailsActivity.errorCode;o.outer.onPostLoaded();return; }
        // Delegates to updateActionButtons, so the like and collect buttons show the latest state
        // held by the article activity.
        case 20: { LikeCollectCallback o = (LikeCollectCallback) t; int i = articleDetailsActivity.errorCode;o.activity.updateActionButtons();return; }
        // Runs after a post is deleted: dismisses the dialog, toasts, then finishWithResult(true)
        // closes the article screen.
        case 21: { ReplySubmitCallback o = (ReplySubmitCallback) t; DialogManager.getInstance().dismissProgress();articleDetailsActivity a = o.activity;ToastUtil.show(a.activity, "删除帖子成功");int i = articleDetailsActivity.errorCode;a.finishWithResult(true);return; }
        // Reads collected as it stands when this runs, so the flag must already hold the new
        // state. True picks the collect-success message and false picks the uncollect one.
        case 22: { CollectCallback o = (CollectCallback) t; articleDetailsActivity a = o.outer;String mess = a.collected ? "收藏成功" : "取消收藏成功";ToastUtil.show(a.activity, mess);return; }
        // Works like kind 22 but reads liked to choose between the like-success and unlike-success
        // messages.
        case 23: { LikeCallback o = (LikeCallback) t; articleDetailsActivity a = o.outer;String mess = a.liked ? "点赞成功" : "取消点赞成功";ToastUtil.show(a.activity, mess);return; }
        // Runs once the smooth scroller is done. It passes the article's commentId into the
        // comment adapter and sets highlightPending, then redraws all rows so the adapter can mark
        // that comment.
        case 24: { TopOffsetSmoothScroller s = (TopOffsetSmoothScroller) t; articleDetailsActivity b = s.owner.outer;CommentAdapter adapter = b.commentAdapter;adapter.targetCommentId = b.commentId;adapter.highlightPending = true;adapter.notifyDataSetChanged();return; }
        // Calls page() before showComment(), so the comment view is drawn after page has run.
        case 25: { CommentLoadCallback o = (CommentLoadCallback) t; int i = commentDetailsActivity.DEFAULT_FLAG;commentDetailsActivity act = o.activity;act.page();act.showComment();return; }
        // Rebuilds the breadcrumb from currentPath, with the internal-storage prefix swapped for a
        // display label before splitting on "/". The first item always points at
        // "/storage/emulated/0". Each later item joins the path from UrlBuilder.getItem(1, items2)
        // with its segment. For example, "/storage/emulated/0" plus "Download" gives
        // "/storage/emulated/0/Download", and a separator is added only when the earlier path
        // lacks a trailing one. The list then scrolls to its last crumb, and an empty files list
        // swaps the refresh view for the icon and empty text.
        case 26: { filesActivity a = (filesActivity) t;((SwipeRefreshLayout) a.binding.swipeRefresh).setRefreshing(false);a.fileAdapter.notifyDataSetChanged();String path = a.currentPath;ArrayList<com.elderex.apps.browse.filesActivity.PathItem> items2 = new ArrayList<>();String[] segments = path.replace("/storage/emulated/0", "内部存储").split("/");for (String segment : segments) {com.elderex.apps.browse.filesActivity.PathItem item = new com.elderex.apps.browse.filesActivity.PathItem();item.path = "";item.name = segment;item.isLast = false;if (items2.isEmpty()) item.path = "/storage/emulated/0";else {String lastPath = ((com.elderex.apps.browse.filesActivity.PathItem) UrlBuilder.getItem(1, items2)).path;String separator = File.separator;if (lastPath.endsWith(separator)) item.path = UrlBuilder.concat(lastPath, segment);else item.path = lastPath + separator + segment;}items2.add(item);}((com.elderex.apps.browse.filesActivity.PathItem) UrlBuilder.getItem(1, items2)).isLast = true;a.pathItems = items2;a.pathAdapter.notifyDataSetChanged();((RecyclerView) a.binding.list).scrollToPosition(a.pathItems.size() - 1);if (a.files.isEmpty()) {((SwipeRefreshLayout) a.binding.swipeRefresh).setVisibility(View.INVISIBLE);((ImageView) a.binding.icon).setVisibility(View.VISIBLE);((TextView) a.binding.emptyText).setVisibility(View.VISIBLE);} else {((SwipeRefreshLayout) a.binding.swipeRefresh).setVisibility(View.VISIBLE);((TextView) a.binding.emptyText).setVisibility(View.GONE);((ImageView) a.binding.icon).setVisibility(View.GONE);}return; }
        // Makes the first toolbar menu item visible, hides the progress bar with GONE and
        // refreshes whatever adapter the recycler holds.
        case 27: { InstalledAppsLoader a = (InstalledAppsLoader) t; installedAppActivity b = a.activity;b.binding.list.getMenu().getItem(0).setVisible(true);b.binding.progress.setVisibility(View.GONE);b.binding.recycler.getAdapter().notifyDataSetChanged();return; }
        // Treats the target as an InstalledAppsFragment and clears its loading flag. It hides the
        // list, progress bar and empty text, then shows the menu layout and gives its button
        // DeviceClickListener code 1.
        default: { com.elderex.apps.device.InstalledAppsFragment o = (com.elderex.apps.device.InstalledAppsFragment) t;o.loading = false;o.binding.list.setVisibility(View.INVISIBLE);o.binding.progress.setVisibility(View.GONE);o.binding.emptyText.setVisibility(View.GONE);MenuBinder m = o.binding.menu;((ConstraintLayout) m.handler).setVisibility(View.VISIBLE);MaterialButton r = (MaterialButton) m.database;r.setOnClickListener(new DeviceClickListener(o, 1));return;
        } } }
}
