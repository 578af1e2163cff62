/*
 * Applies the outcome of a list load to one of many screens, or focuses a text field and shows the
 * soft keyboard. An integer kind, fixed at construction, picks the branch, and the stored target
 * is cast to the type that branch expects. Most list branches first clear loading indicators: they
 * hide the load-more footer, hide the progress bar and stop the pull-to-refresh spinner. They then
 * branch on the stored flag. When it is false they show an empty or error layout, rebuild the
 * list, or post a follow-up runnable to the screen's handler. When it is true they show a failure
 * toast. Because every branch touches views, an instance must run on the main thread, typically
 * posted through a Handler.
 */
package com.elderex.apps.apps;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.elderex.apps.R;
import com.elderex.apps.article.articleDetailsActivity;
import com.elderex.apps.article.commentDetailsActivity;
import com.elderex.apps.entity.comment;
import com.elderex.apps.entity.subReply;
import com.elderex.apps.main.homepage.AppRankFragment;
import com.elderex.apps.main.homepage.HomeFragment;
import com.elderex.apps.main.homepage.HomeFragment2;
import com.elderex.apps.main.homepage.HomeFragment3;
import com.elderex.apps.main.homepage.HomeLoadTask;
import com.elderex.apps.main.homepage.appTypeActivity;
import com.elderex.apps.main.game.GameDelayedAction;
import com.elderex.apps.main.game.GameListFragment2;
import com.elderex.apps.main.game.GameRankFragment;
import com.elderex.apps.main.game.PostRankFragment;
import com.elderex.apps.main.square.hotPostActivity;
import com.elderex.apps.myViews.recyclerview.loadMoreRecyclerView;
import com.elderex.apps.post.app.myAppListActivity;
import com.elderex.apps.search.searchAppSetActivity;
import com.elderex.apps.search.searchPostActivity;
import com.elderex.apps.search.searchTopicActivity;
import com.elderex.apps.topic.circleUserListActivity;
import com.elderex.apps.topic.searchPostFromTopicActivity;

import app.article.callbacks.CommentDetailClickListener;
import app.download.UiUpdateTask;
import app.feed.PackageListFragment;
import app.feed.PostListFragment;
import app.feed.PostListFragment2;
import app.feed.RatingListFragment;
import app.menu.MenuBinder;
import app.rank.ActionRunnable;
import app.rank.FabVisibilityHandler;
import app.rank.HotPostClickListener;
import app.rank.HotPostClickListener2;
import app.rank.HotPostFragment;
import app.rank.RankFragment;
import app.rank.RankFragment2;
import app.rank.FilterClickListener;
import app.rank.SquareClickListener;
import app.rank.SquareFragment;
import app.binding.EmptyStateBinding;
import app.binding.StateViewBinding;
import tasks.TaskRunnable;
import app.ui.helper.ToastUtil;

import java.util.ArrayList;
import java.util.Random;
import java.util.WeakHashMap;

/**
 * One class covers many screens: the kind switch replaces a separate Runnable per screen, so
 * callers pass the screen object and a branch number instead.
 */
public final class LoadMoreResultRunnable implements Runnable {
    /**
     * Screen, task or field the selected branch casts and updates; its runtime type must match
     * what the kind's branch casts it to.
     */
    public final Object target;
    /**
     * Selects which half of each list branch runs: false leads to the empty, error or follow-up
     * path, true to the toast path in most branches; kind 18 ignores it.
     */
    public final boolean failed;
    /**
     * Branch selector read once in run(); 0 to 28 have explicit cases and any other value falls to
     * the default RatingListFragment branch.
     */
    public final int kind;

    // Shows the soft keyboard for the given field
    public LoadMoreResultRunnable(EditText text) {
        // 18 is the keyboard branch, so this constructor is just shorthand for new
        // LoadMoreResultRunnable(text, 18, false).
        this.kind = 18;
        this.target = text;
        this.failed = false;
    }

    /**
     * The general form; pairing a kind with a target of the wrong type makes run() throw
     * ClassCastException at the cast inside that case.
     */
    public LoadMoreResultRunnable(Object target, int kind, boolean failed) {
        this.kind = kind;
        this.target = target;
        this.failed = failed;
    }

    @Override
    public final void run() {
        // Both fields are final, so these locals only shorten the reads inside the long switch;
        // nothing can change them during run().
        boolean failed = this.failed;
        Object target = this.target;
        // Every case ends in return, so exactly one branch runs per call; the default catches
        // every kind not listed, not only 29.
        switch (kind) {
            // appVersionActivity: clear footer, progress and refresh indicators before deciding
            // what else to show, so no spinner stays on in either outcome.
            case 0:
                appVersionActivity activity1 = ((appVersionActivity) target);
                ((com.elderex.apps.myViews.recyclerview.loadMoreRecyclerView) activity1.binding.recyclerView).hideFooter();
                ((android.widget.ProgressBar) activity1.binding.progressBar).setVisibility(android.view.View.INVISIBLE);
                ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) activity1.binding.swipeRefreshLayout).setRefreshing(false);
                // On the false path the next UI step is deferred by posting a ResultViewUpdater of
                // kind 0 to the activity's main handler instead of running it inline.
                if (!failed) {
                    activity1.mainHandler.post(new com.elderex.apps.apps.ResultViewUpdater(activity1, 0));                 } else {
                    // On the true path only a toast is shown; the list stays as it was, with the
                    // indicators already cleared above.
                    ToastUtil.show(activity1.context, "加载更多失败");
                }
                return;
            // rateListActivity: same indicator reset as kind 0, with a TaskRunnable of kind 23 as
            // the deferred follow-up.
            case 1:
                com.elderex.apps.apps.rateListActivity rateListActivity = ((com.elderex.apps.apps.rateListActivity) target);
                rateListActivity.binding.recyclerView.hideFooter();
                rateListActivity.binding.progressBar.setVisibility(android.view.View.INVISIBLE);
                rateListActivity.binding.swipeRefreshLayout.setRefreshing(false);
                if (!failed) {
                    rateListActivity.handler.post(new TaskRunnable(rateListActivity, 23));
                } else {
                    ToastUtil.show(rateListActivity.context, "加载更多失败");
                }
                return;
            // AppListHolder has no refresh spinner to stop, so only the footer and progress bar
            // are reset here.
            case 2:
                com.elderex.apps.dialog.AppListHolder appListHolder = ((com.elderex.apps.dialog.AppListHolder) target);
                appListHolder.binding.recyclerView.hideFooter();
                appListHolder.binding.progressBar.setVisibility(android.view.View.INVISIBLE);
                if (!failed) {
                    // The follow-up is a DialogRetryRunnable of kind 0 posted to the holder's
                    // handler, so it runs on a later pass of the message loop.
                    appListHolder.handler.post(new com.elderex.apps.dialog.DialogRetryRunnable(appListHolder, 0));                 } else {
                    ToastUtil.show(appListHolder.context, "加载更多失败");
                }
                return;
            // GameRankFragment: indicator reset, then a GameDelayedAction of kind 1 is posted on
            // the false path.
            case 3:
                GameRankFragment gameRankFragment = ((GameRankFragment) target);
                gameRankFragment.binding.recyclerView.hideFooter();
                gameRankFragment.binding.progressBar.setVisibility(android.view.View.INVISIBLE);
                gameRankFragment.binding.swipeRefreshLayout.setRefreshing(false);
                if (!failed) {
                    gameRankFragment.handler.post(new GameDelayedAction(gameRankFragment, 1));
                } else {
                    ToastUtil.show(gameRankFragment.context, "加载更多失败");
                }
                return;
            // PostRankFragment makes the refresh container visible before stopping it, so the list
            // area is shown again even if it had been hidden while loading.
            case 4:
                PostRankFragment postRankFragment = ((PostRankFragment) target);
                postRankFragment.binding.swipeRefreshLayout.setVisibility(android.view.View.VISIBLE);
                postRankFragment.binding.swipeRefreshLayout.setRefreshing(false);
                postRankFragment.binding.recyclerView.hideFooter();
                postRankFragment.binding.progressBar.setVisibility(android.view.View.INVISIBLE);
                // Instead of posting work, the false path reveals the error layout and binds a
                // HeaderClickListener of kind 2 to its button.
                if (!failed) {
                    postRankFragment.binding.errorLayout.handler.setVisibility(android.view.View.VISIBLE);
                    postRankFragment.binding.errorLayout.database.setOnClickListener(new com.elderex.apps.main.game.HeaderClickListener(postRankFragment, 2));                 } else {
                    ToastUtil.show(postRankFragment.context, "加载更多帖子失败");
                }
                return;
            // GameListFragment2: indicator reset, then a GameListRunnable of kind 1 is posted on
            // the false path.
            case 5:
                GameListFragment2 gameListFragment2 = ((GameListFragment2) target);
                gameListFragment2.binding.recyclerView.hideFooter();
                gameListFragment2.binding.progressBar.setVisibility(android.view.View.INVISIBLE);
                gameListFragment2.binding.swipeRefreshLayout.setRefreshing(false);
                if (!failed) {
                    gameListFragment2.handler.post(new com.elderex.apps.main.game.GameListRunnable(gameListFragment2, 1));
                } else {
                    ToastUtil.show(gameListFragment2.context, "加载更多失败");
                }
                return;
            // AppRankFragment: indicator reset, then a HomeStateRunnable of kind 0 is posted on
            // the false path.
            case 6:
                AppRankFragment appRankFragment = ((AppRankFragment) target);
                appRankFragment.binding.recyclerView.hideFooter();
                appRankFragment.binding.progressBar.setVisibility(android.view.View.INVISIBLE);
                appRankFragment.binding.swipeRefreshLayout.setRefreshing(false);
                if (!failed) {
                    appRankFragment.handler.post(new com.elderex.apps.main.homepage.HomeStateRunnable(appRankFragment, 0));
                } else {
                    ToastUtil.show(appRankFragment.context, "加载更多失败");
                }
                return;
            // appTypeActivity: indicator reset, then a SwitchTaskRunnable of kind 11 is posted on
            // the false path.
            case 7:
                appTypeActivity activity17 = ((appTypeActivity) target);
                activity17.binding.recyclerView.hideFooter();
                activity17.binding.progressBar.setVisibility(android.view.View.INVISIBLE);
                activity17.binding.swipeRefreshLayout.setRefreshing(false);
                if (!failed) {
                    activity17.handler.post(new com.elderex.apps.dialog.SwitchTaskRunnable(activity17, 11));                 } else {
                    ToastUtil.show(activity17.context, "加载更多失败");
                }
                return;
            // HomeFragment reaches its views through layout rather than binding, but follows the
            // PostRankFragment pattern: show the container, stop refresh, hide footer and
            // progress.
            case 8:
                HomeFragment homeFragment = ((HomeFragment) target);
                homeFragment.layout.swipeRefreshLayout.setVisibility(android.view.View.VISIBLE);
                homeFragment.layout.swipeRefreshLayout.setRefreshing(false);
                homeFragment.layout.recyclerView.hideFooter();
                homeFragment.layout.progressBar.setVisibility(android.view.View.INVISIBLE);
                // The error layout's button gets the homepage FilterClickListener of kind 2, a
                // different class from the app.rank FilterClickListener used for kind 21.
                if (!failed) {
                    homeFragment.layout.errorLayout.handler.setVisibility(android.view.View.VISIBLE);
                    homeFragment.layout.errorLayout.database.setOnClickListener(new com.elderex.apps.main.homepage.FilterClickListener(homeFragment, 2));
                } else {
                    ToastUtil.show(homeFragment.context, "加载更多帖子失败");
                }
                return;
            // HomeFragment2: indicator reset, then a DelayedTask of kind 0 is posted on the false
            // path.
            case 9:
                HomeFragment2 homeFragment2 = ((HomeFragment2) target);
                homeFragment2.binding.recyclerView.hideFooter();
                homeFragment2.binding.progressBar.setVisibility(android.view.View.INVISIBLE);
                homeFragment2.binding.swipeRefreshLayout.setRefreshing(false);
                if (!failed) {
                    homeFragment2.handler.post(new com.elderex.apps.main.homepage.DelayedTask(homeFragment2, 0));
                } else {
                    ToastUtil.show(homeFragment2.context, "加载更多失败");
                }
                return;
            // The target here is a HomeLoadTask and the fragment is read from its field, so
            // callers pass the task rather than the fragment.
            case 10:
                HomeFragment3 homeFragment3 = ((HomeLoadTask) target).fragment;
                // Only the true path changes layout order; on both paths the refresh spinner stops
                // and the content is shown below.
                if (failed) {
                    // Sometimes moves the first section to a random position
                    LinearLayout linearLayout = homeFragment3.binding.contentLayout;
                    Random random = new Random();
                    // nextInt(3) yields 0, 1 or 2, so the move is attempted for 1 and 2, two calls
                    // in three on average, and skipped for 0.
                    if (random.nextInt(3) != 0) {
                        int childCount = linearLayout.getChildCount();
                        // With zero or one child there is nowhere else to move the view, and
                        // nextInt(0) would throw, so the move needs at least two children.
                        if (childCount > 1) {
                            View view = linearLayout.getChildAt(0);
                            // After the removal there are childCount - 1 children, and the index
                            // ranges over 0 to childCount - 2; with 4 children the view lands at
                            // 0, 1 or 2, never in the last slot, and 0 leaves the order unchanged.
                            int nextInt = new Random().nextInt(childCount - 1);
                            // Removing before re-adding is required because a View that still has
                            // a parent cannot be added again.
                            linearLayout.removeViewAt(0);
                            linearLayout.addView(view, nextInt);
                        }
                    }
                }
                // Runs on both paths, so the refresh container always becomes visible and its
                // progress bar is removed from layout with GONE rather than INVISIBLE.
                homeFragment3.binding.swipeRefreshLayout.setRefreshing(false);
                homeFragment3.binding.swipeRefreshLayout.setVisibility(View.VISIBLE);
                ((ProgressBar) homeFragment3.binding.progressBar).setVisibility(View.GONE);
                return;
            // myAppListActivity: indicator reset, then the false path shows the empty text and
            // image directly rather than posting a follow-up.
            case 11:
                myAppListActivity myAppListActivity = ((myAppListActivity) target);
                ((com.elderex.apps.myViews.recyclerview.loadMoreRecyclerView) myAppListActivity.binding.recyclerView).hideFooter();
                ((android.widget.ProgressBar) myAppListActivity.binding.progressBar).setVisibility(android.view.View.INVISIBLE);
                ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) myAppListActivity.binding.swipeRefreshLayout).setRefreshing(false);
                if (!failed) {
                    ((android.widget.TextView) myAppListActivity.binding.emptyText).setVisibility(android.view.View.VISIBLE);
                    ((android.widget.ImageView) myAppListActivity.binding.emptyImage).setVisibility(android.view.View.VISIBLE);
                } else {
                    ToastUtil.show(myAppListActivity.context, "加载更多失败");
                }
                return;
            // Search screens: the false path swaps the list for the empty layout by hiding
            // progress and recycler view and showing the empty root.
            case 12:
                searchAppSetActivity searchAppSetActivity = ((searchAppSetActivity) target);
                // Unlike most branches, the progress bar is hidden only on this path, and this
                // branch never touches a footer or refresh spinner.
                if (!failed) {
                    searchAppSetActivity.binding.progressBar.setVisibility(android.view.View.INVISIBLE);
                    searchAppSetActivity.binding.emptyLayout.rootLayout.setVisibility(android.view.View.VISIBLE);
                    searchAppSetActivity.binding.recyclerView.setVisibility(android.view.View.INVISIBLE);
                } else {
                    int defaultType11 = searchAppSetActivity.DEFAULT_TYPE;
                    searchAppSetActivity.getClass();
                }
                return;
            // Same empty-state swap as kind 12, applied to searchPostActivity.
            case 13:
                searchPostActivity searchPostActivity2 = ((searchPostActivity) target);
                if (!failed) {
                    searchPostActivity2.binding.progressBar.setVisibility(android.view.View.INVISIBLE);
                    searchPostActivity2.binding.emptyLayout.rootLayout.setVisibility(android.view.View.VISIBLE);
                    searchPostActivity2.binding.recyclerView.setVisibility(android.view.View.INVISIBLE);
                } else {
                    int defaultType12 = searchPostActivity.DEFAULT_TYPE;
                    searchPostActivity2.getClass();
                }
                return;
            // Same empty-state swap as kind 12, applied to searchTopicActivity.
            case 14:
                searchTopicActivity searchTopicActivity2 = ((searchTopicActivity) target);
                if (!failed) {
                    searchTopicActivity2.binding.progressBar.setVisibility(android.view.View.INVISIBLE);
                    searchTopicActivity2.binding.emptyLayout.rootLayout.setVisibility(android.view.View.VISIBLE);
                    searchTopicActivity2.binding.recyclerView.setVisibility(android.view.View.INVISIBLE);
                } else {
                    int defaultType13 = searchTopicActivity.DEFAULT_TYPE;
                    searchTopicActivity2.getClass();
                }
                return;
            // circleUserListActivity has two loading indicators, progressBar and loadingBar, and
            // both are hidden before the flag is checked.
            case 15:
                circleUserListActivity circleUserListActivity1 = ((circleUserListActivity) target);
                circleUserListActivity1.binding.swipeRefreshLayout.setRefreshing(false);
                circleUserListActivity1.binding.progressBar.setVisibility(android.view.View.INVISIBLE);
                circleUserListActivity1.binding.loadingBar.setVisibility(android.view.View.INVISIBLE);
                // The false path shows the empty layout and the refresh container together, so the
                // user can still pull to retry over the empty state.
                if (!failed) {
                    circleUserListActivity1.binding.emptyLayout.setVisibility(android.view.View.VISIBLE);
                    circleUserListActivity1.binding.swipeRefreshLayout.setVisibility(android.view.View.VISIBLE);
                } else {
                    ToastUtil.show(circleUserListActivity1.context, "加载更多内容失败");
                }
                return;
            // searchPostFromTopicActivity stops only its refresh spinner before branching; there
            // is no footer or progress reset here.
            case 16:
                searchPostFromTopicActivity searchPostFromTopicActivity2 = ((searchPostFromTopicActivity) target);
                searchPostFromTopicActivity2.binding.swipeRefreshLayout.setRefreshing(false);
                if (!failed) {
                    // Setting hasMore to false on this path records that the list has no further
                    // pages before the error layout replaces the list.
                    searchPostFromTopicActivity2.hasMore = false;
                    ((androidx.constraintlayout.widget.ConstraintLayout) searchPostFromTopicActivity2.binding.errorLayout.handler).setVisibility(View.VISIBLE);
                    searchPostFromTopicActivity2.binding.swipeRefreshLayout.setVisibility(View.INVISIBLE);
                } else {
                    ToastUtil.show(searchPostFromTopicActivity2.context, "加载更多失败");
                }
                return;
            // TopicFragment has two progress views, a SmoothProgressBar and a plain ProgressBar,
            // and both are hidden along with the spinner.
            case 17:
                com.elderex.apps.topic.TopicFragment topicFragment = ((com.elderex.apps.topic.TopicFragment) target);
                ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) topicFragment.binding.swipeRefreshLayout).setVisibility(android.view.View.VISIBLE);
                ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) topicFragment.binding.swipeRefreshLayout).setRefreshing(false);
                ((fr.castorflex.android.smoothprogressbar.SmoothProgressBar) topicFragment.binding.smoothProgressBar).setVisibility(android.view.View.INVISIBLE);
                ((android.widget.ProgressBar) topicFragment.binding.progressBar).setVisibility(android.view.View.INVISIBLE);
                // The error layout shows on the false path; the empty text is added only when
                // posts is empty, so a list that already has items keeps showing them.
                if (!failed) {
                    ((androidx.constraintlayout.widget.ConstraintLayout) ((MenuBinder) topicFragment.binding.errorLayout).handler).setVisibility(android.view.View.VISIBLE);
                    if (topicFragment.posts.isEmpty()) {
                        ((android.widget.TextView) topicFragment.binding.emptyText).setVisibility(android.view.View.VISIBLE);
                    }
                } else {
                    ToastUtil.show(topicFragment.context, "加载更多失败");
                }
                return;
            // Keyboard branch: requestFocus runs first so the field is the focused view when
            // showSoftInput is asked to open input for it.
            case 18:
                EditText editText = (EditText) target;
                editText.requestFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // getSystemService can return null, so the keyboard request is skipped rather than
                // throwing when no input method service is available.
                if (inputMethodManager != null) {
                    // SHOW_IMPLICIT marks the request as not user-initiated, which lets the system
                    // decline to show the keyboard.
                    inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                }
                return;
            // articleDetailsActivity: on both paths the toolbar title is set, refresh stops and
            // the footer is hidden before the flag is checked.
            case 19:
                int errorCode = articleDetailsActivity.errorCode;
                articleDetailsActivity articleDetailsActivity2 = ((articleDetailsActivity) target);
                articleDetailsActivity2.showLoading();
                articleDetailsActivity2.binding.toolbar.setTitle("加载帖子失败");
                articleDetailsActivity2.binding.swipeRefreshLayout.setRefreshing(false);
                articleDetailsActivity2.binding.recyclerView.hideFooter();
                // The false path hides progress, then replaces every loaded comment with a single
                // entry constructed with 2; notifyDataSetChanged makes the adapter redraw the
                // whole list from that one item.
                if (!failed) {
                    articleDetailsActivity2.binding.progressBar.setVisibility(android.view.View.INVISIBLE);
                    ArrayList<comment> arrayList10 = articleDetailsActivity2.comments;
                    arrayList10.clear();
                    arrayList10.add(new comment(2));
                    articleDetailsActivity2.commentAdapter.notifyDataSetChanged();
                } else {
                    ToastUtil.show(articleDetailsActivity2.context, "加载更多评论失败");
                }
                return;
            // commentDetailsActivity sets its toolbar title and a CommentDetailClickListener of
            // kind 1 for navigation on both paths, before the flag is checked.
            case 20:
                commentDetailsActivity commentDetailsActivity2 = ((commentDetailsActivity) target);
                commentDetailsActivity2.binding.progressBar.setVisibility(android.view.View.INVISIBLE);
                commentDetailsActivity2.binding.toolbar.setTitle("加载评论失败");
                commentDetailsActivity2.binding.toolbar.setNavigationOnClickListener(new CommentDetailClickListener(commentDetailsActivity2, 1));
                commentDetailsActivity2.binding.swipeRefreshLayout.setRefreshing(false);
                commentDetailsActivity2.binding.recyclerView.hideFooter();
                // The menu item R.id.origin is visible only when the activity holds a non-null
                // comment, so this line must run after comment is assigned.
                commentDetailsActivity2.binding.toolbar.getMenu().findItem(R.id.origin).setVisible(commentDetailsActivity2.comment != null);
                // Mirrors kind 19: the false path clears subReplies, adds one subReply constructed
                // with 2 and notifies the adapter.
                if (!failed) {
                    ArrayList<subReply> arrayList11 = commentDetailsActivity2.subReplies;
                    arrayList11.clear();
                    arrayList11.add(new subReply(2));
                    commentDetailsActivity2.adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.show(commentDetailsActivity2.context, "加载更多评论失败");
                }
                return;
            // HotPostFragment: the false path binds the app.rank FilterClickListener of kind 2 to
            // the error button and then shows the error layout.
            case 21:
                HotPostFragment hotPostFragment = (HotPostFragment) target;
                hotPostFragment.viewBinding.swipeRefreshLayout.setRefreshing(false);
                hotPostFragment.viewBinding.recyclerView.hideFooter();
                hotPostFragment.viewBinding.progressBar.setVisibility(android.view.View.INVISIBLE);
                if (!failed) {
                    hotPostFragment.viewBinding.errorLayout.database.setOnClickListener(new FilterClickListener(hotPostFragment, 2));
                    hotPostFragment.viewBinding.errorLayout.handler.setVisibility(android.view.View.VISIBLE);
                } else {
                    ToastUtil.show(hotPostFragment.context, "加载更多内容失败");
                }
                return;
            // hotPostActivity: the false path shows both the error layout and its own toolbar,
            // then wires the toolbar navigation to HotPostClickListener kind 3 and the button to
            // kind 4.
            case 22:
                hotPostActivity hotPostActivity2 = ((hotPostActivity) target);
                hotPostActivity2.binding.swipeRefreshLayout.setVisibility(android.view.View.VISIBLE);
                hotPostActivity2.binding.swipeRefreshLayout.setRefreshing(false);
                ((loadMoreRecyclerView) hotPostActivity2.binding.recyclerView).hideFooter();
                ((ProgressBar) hotPostActivity2.binding.progressBar).setVisibility(android.view.View.INVISIBLE);
                if (!failed) {
                    ((ConstraintLayout) hotPostActivity2.binding.errorLayout.handler).setVisibility(android.view.View.VISIBLE);
                    ((Toolbar) hotPostActivity2.binding.errorLayout.taskManager).setVisibility(android.view.View.VISIBLE);
                    ((Toolbar) hotPostActivity2.binding.errorLayout.taskManager).setNavigationOnClickListener(new HotPostClickListener(hotPostActivity2, 3));
                    ((MaterialButton) hotPostActivity2.binding.errorLayout.database).setOnClickListener(new HotPostClickListener(hotPostActivity2, 4));
                } else {
                    ToastUtil.show(hotPostActivity2.context, "加载更多帖子失败");
                }
                return;
            // SquareFragment: the container is made visible and stopped, and footer and progress
            // are hidden before the flag is checked.
            case 23:
                SquareFragment squareFragment = (SquareFragment) target;
                squareFragment.binding.swipeRefreshLayout.setVisibility(android.view.View.VISIBLE);
                squareFragment.binding.swipeRefreshLayout.setRefreshing(false);
                squareFragment.binding.recyclerView.hideFooter();
                squareFragment.binding.progressBar.setVisibility(android.view.View.INVISIBLE);
                if (!failed) {
                    // showMyTopics is set before the error layout appears, so it is already true
                    // by the time HotPostClickListener2 kind 2 can be clicked.
                    squareFragment.showMyTopics = true;
                    SquareFragment.FabVisibilityListener fabVisibilityListener = squareFragment.callback;
                    // The callback may be null and is then skipped; when present it must be a
                    // FabVisibilityHandler or the cast throws, and false is passed to
                    // updateFabVisibility.
                    if (fabVisibilityListener != null) ((FabVisibilityHandler) fabVisibilityListener).updateFabVisibility(false);
                    squareFragment.binding.errorLayout.handler.setVisibility(android.view.View.VISIBLE);
                    squareFragment.binding.errorLayout.database.setOnClickListener(new HotPostClickListener2(squareFragment, 2));
                } else {
                    ToastUtil.show(squareFragment.context, "加载更多圈子失败");
                }
                return;
            // RankFragment: the false path binds a SquareClickListener of kind 2 to the error
            // button, then shows the error layout.
            case 24:
                RankFragment rankFragment = (RankFragment) target;
                rankFragment.binding.swipeRefreshLayout.setRefreshing(false);
                rankFragment.binding.recyclerView.hideFooter();
                rankFragment.binding.progressBar.setVisibility(android.view.View.INVISIBLE);
                if (!failed) {
                    rankFragment.binding.errorLayout.database.setOnClickListener(new SquareClickListener(rankFragment, 2));
                    rankFragment.binding.errorLayout.handler.setVisibility(android.view.View.VISIBLE);
                } else {
                    ToastUtil.show(rankFragment.context, "加载更多内容失败");
                }
                return;
            // RankFragment2: indicator reset, then an ActionRunnable of kind 1 is posted on the
            // false path.
            case 25:
                RankFragment2 rankFragment2 = ((RankFragment2) target);
                rankFragment2.binding.recyclerView.hideFooter();
                rankFragment2.binding.progressBar.setVisibility(android.view.View.INVISIBLE);
                rankFragment2.binding.swipeRefreshLayout.setRefreshing(false);
                if (!failed) {
                    rankFragment2.handler.post(new ActionRunnable(rankFragment2, 1));
                } else {
                    ToastUtil.show(rankFragment2.context, "加载更多失败");
                }
                return;
            // PackageListFragment: indicator reset, then a UiUpdateTask of kind 17 is posted on
            // the false path.
            case 26:
                PackageListFragment packageListFragment = (PackageListFragment) target;
                ((loadMoreRecyclerView) packageListFragment.binding.recyclerView).hideFooter();
                ((ProgressBar) packageListFragment.binding.progressBar).setVisibility(android.view.View.INVISIBLE);
                packageListFragment.binding.swipeRefreshLayout.setRefreshing(false);
                if (!failed) {
                    packageListFragment.handler.post(new UiUpdateTask(packageListFragment, 17));
                } else {
                    ToastUtil.show(packageListFragment.context, "加载更多失败");
                }
                return;
            // PostListFragment: the false path shows the state layout, clears posts and notifies
            // the adapter, in that order so the adapter redraws from an empty list.
            case 27:
                PostListFragment postListFragment = (PostListFragment) target;
                postListFragment.binding.swipeRefreshLayout.setRefreshing(false);
                ((com.elderex.apps.myViews.recyclerview.loadMoreRecyclerView) postListFragment.binding.recyclerView).hideFooter();
                ((ProgressBar) postListFragment.binding.progressBar).setVisibility(android.view.View.INVISIBLE);
                if (!failed) {
                    postListFragment.binding.stateLayout.rootLayout.setVisibility(android.view.View.VISIBLE);
                    postListFragment.posts.clear();
                    postListFragment.adapter.notifyDataSetChanged();
                    // The refresh container stays visible over the empty state, so a pull gesture
                    // is still available.
                    postListFragment.binding.swipeRefreshLayout.setVisibility(android.view.View.VISIBLE);
                } else {
                    ToastUtil.show(postListFragment.context, "加载更多失败");
                }
                return;
            // Same sequence as kind 27, applied to PostListFragment2 and its own posts list and
            // adapter.
            case 28:
                PostListFragment2 postListFragment2 = (PostListFragment2) target;
                postListFragment2.binding.swipeRefreshLayout.setRefreshing(false);
                ((com.elderex.apps.myViews.recyclerview.loadMoreRecyclerView) postListFragment2.binding.recyclerView).hideFooter();
                ((ProgressBar) postListFragment2.binding.progressBar).setVisibility(android.view.View.INVISIBLE);
                if (!failed) {
                    postListFragment2.binding.stateLayout.rootLayout.setVisibility(android.view.View.VISIBLE);
                    postListFragment2.posts.clear();
                    postListFragment2.adapter.notifyDataSetChanged();
                    postListFragment2.binding.swipeRefreshLayout.setVisibility(android.view.View.VISIBLE);
                } else {
                    ToastUtil.show(postListFragment2.context, "加载更多失败");
                }
                return;
            // Reached for every kind outside 0 to 28, so any unlisted value must come with a
            // RatingListFragment target; the false path posts a UiUpdateTask of kind 21.
            default:
                RatingListFragment ratingListFragment = (RatingListFragment) target;
                ((loadMoreRecyclerView) ratingListFragment.binding.recyclerView).hideFooter();
                ((ProgressBar) ratingListFragment.binding.progressBar).setVisibility(android.view.View.INVISIBLE);
                ratingListFragment.binding.swipeRefreshLayout.setRefreshing(false);
                if (!failed) {
                    ratingListFragment.handler.post(new UiUpdateTask(ratingListFragment, 21));
                } else {
                    ToastUtil.show(ratingListFragment.context, "加载更多失败");
                }
                return;
        }
    }
}
