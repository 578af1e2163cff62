/*
 * Routes RecyclerView scroll events to one of many list screens, chosen by an integer mode set at
 * construction, with target holding that screen. onLoadMore casts target to the screen type for
 * its mode and asks for the next page by calling that screen's loader with true, but only when a
 * flag on that screen allows it. For mode 14 only, onScrolled and onScrollStateChanged also share
 * state on the article details screen. Together they keep a running scroll offset and a threshold
 * and decide when the sticky header appears. Other modes forward scroll events to the base
 * listener.
 */
package com.elderex.apps.apps;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.feed.PackageListFragment;
import app.feed.PostListFragment;
import app.feed.PostListFragment2;
import app.feed.RatingListFragment;
import app.complaint.ComplainFragment;
import app.complaint.ComplainFragment2;
import app.rank.HotPostFragment;
import app.rank.RankFragment2;
import app.recycler.drag.RecyclerViewScrollListener;
import utils.AppUtils;
import com.elderex.apps.article.articleDetailsActivity;
import com.elderex.apps.article.commentDetailsActivity;
import com.elderex.apps.dialog.AppListHolder;
import com.elderex.apps.main.game.GameListFragment2;
import com.elderex.apps.main.game.GameRankFragment;
import com.elderex.apps.main.homepage.AppRankFragment;
import com.elderex.apps.main.homepage.HomeFragment2;
import com.elderex.apps.main.homepage.appTypeActivity;
import com.elderex.apps.main.square.hotPostActivity;
import com.elderex.apps.myViews.layoutmanager.FoucsLinearLayoutManager;
import com.elderex.apps.notification.messageListActivity;
import com.elderex.apps.notification.notificationActivity;
import com.elderex.apps.notification.notificationListActivity;
import com.elderex.apps.person.coin.coinHistoryActivity;
import com.elderex.apps.person.fansActivity;
import com.elderex.apps.post.app.myAppListActivity;
import com.elderex.apps.search.searchAppSetActivity;
import com.elderex.apps.search.searchPostActivity;
import com.elderex.apps.search.searchTopicActivity;
import com.elderex.apps.topic.circleUserListActivity;
import com.elderex.apps.topic.searchPostFromTopicActivity;

/**
 * Extends the shared RecyclerViewScrollListener so one class serves every paged list; both fields
 * are final, so a listener stays bound to one screen and one mode for its whole life.
 */
public final class LoadMoreScrollListener extends RecyclerViewScrollListener {
    // Selects which screen's paging logic this listener runs
    public final int mode;
    /**
     * The screen that mode refers to, held as Object, so each branch casts it; a target of the
     * wrong type for its mode fails with ClassCastException at the first callback that casts it.
     */
    public final Object target;

    /**
     * For mode 14, tracks vertical scrolling of the comment list to show or hide the sticky
     * header; each branch calls the base onScrolled first so the base scroll handling still runs.
     */
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        switch (mode) {
            case 14: {
                super.onScrolled(recyclerView, dx, dy);
                articleDetailsActivity instance14 = (articleDetailsActivity) target;
                // The cast assumes the comment list uses FoucsLinearLayoutManager;
                // findViewByPosition returns null for an item that is not laid out, so the
                // threshold is refreshed only while item 1 is attached.
                FoucsLinearLayoutManager layoutManager2 = (FoucsLinearLayoutManager) instance14.binding.commentList.getLayoutManager();
                View view = layoutManager2.findViewByPosition(1);
                if (view != null) {
                    int[] position = new int[2];
                    view.getLocationOnScreen(position);
                    // 获取第二个元素距离顶部的距离
                    instance14.unlimitedCount = instance14.loadedComments + position[1] - instance14.binding.stickyHeader.getHeight() - AppUtils.getStatusBarHeight(instance14.context) - AppUtils.dpToPx(instance14.context, 55.0F);
                }
                // loadedComments is used here as a running sum of every dy seen, i.e. how far the
                // comment list has scrolled vertically.
                instance14.loadedComments += dy;
                // The header shows only when no settle is pending, the threshold is above 100 and
                // the offset has passed it; continuing the example, with pendingFlag false it
                // turns visible once the summed dy exceeds 455. INVISIBLE, unlike GONE, keeps the
                // header's space in the layout.
                instance14.binding.stickyHeader.setVisibility((instance14.pendingFlag || instance14.unlimitedCount <= 100 || instance14.loadedComments <= instance14.unlimitedCount) ? View.INVISIBLE : View.VISIBLE);
                return;
            }
            case 16: {
                super.onScrolled(recyclerView, dx, dy);
                ((HotPostFragment) target).getClass();
                Math.abs(dy);
                Math.abs(dx);
                return;
            }
        }
        super.onScrolled(recyclerView, dx, dy);
    }

    /**
     * For mode 14, finishes a delayed header change once scrolling stops; the mode 14 branch and
     * all other modes call the base method first.
     */
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (mode) {
            case 14: {
                super.onScrollStateChanged(recyclerView, newState);
                // 0 is RecyclerView.SCROLL_STATE_IDLE, so nothing below runs while the list is
                // being dragged or is still settling.
                if (newState == 0) {
                    System.out.println("头部布局完全停止滚动了");
                    articleDetailsActivity instance14 = (articleDetailsActivity) target;
                    // pendingFlag keeps onScrolled from showing the header; clearing it here hands
                    // control back to onScrolled for later scrolls. The header is shown now, with
                    // the collapsed title hidden, only if the offset has already passed the
                    // threshold; otherwise both keep their current state.
                    if (instance14.pendingFlag) {
                        instance14.pendingFlag = false;
                        if (instance14.loadedComments > instance14.unlimitedCount) {
                            instance14.binding.stickyHeader.setVisibility(View.VISIBLE);
                            instance14.binding.collapsedTitle.setVisibility(View.INVISIBLE);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
        }
        super.onScrollStateChanged(recyclerView, newState);
    }

    /**
     * Each mode checks one boolean on its screen and, if it is true, calls that screen's loader
     * with true; when the flag is false nothing is requested. The flag differs by mode: hasMore,
     * loading, loaded, isLoading, isRefreshing or firstLoad, exactly as written in each case.
     */
    @Override
    public final void onLoadMore() {
        switch (mode) {
            case 0: {
                // Modes 0 and 1 use screen classes from this same package, which is why they need
                // no import.
                appVersionActivity instance = (appVersionActivity) target;
                if (instance.hasMore) {
                    instance.loadPackages(true);
                    return;
                }
                return;
            }
            case 1: {
                rateListActivity instance2 = (rateListActivity) target;
                if (instance2.loading) {
                    instance2.loadPosts(true);
                    return;
                }
                return;
            }
            case 2: {
                AppListHolder instance3 = (AppListHolder) target;
                if (instance3.hasMore) {
                    instance3.loadApps(true);
                    return;
                }
                return;
            }
            case 3: {
                GameRankFragment instance4 = (GameRankFragment) target;
                if (instance4.hasMore) {
                    instance4.loadGames(true);
                    return;
                }
                return;
            }
            case 4: {
                GameListFragment2 instance5 = (GameListFragment2) target;
                if (instance5.hasMore) {
                    instance5.requestPackages(true);
                    return;
                }
                return;
            }
            case 5: {
                AppRankFragment instance6 = (AppRankFragment) target;
                if (instance6.hasMore) {
                    instance6.loadData(true);
                    return;
                }
                return;
            }
            case 6: {
                appTypeActivity instance7 = (appTypeActivity) target;
                if (instance7.hasMore) {
                    instance7.loadData(true);
                    return;
                }
                return;
            }
            case 7: {
                HomeFragment2 instance8 = (HomeFragment2) target;
                if (instance8.loaded) {
                    instance8.requestData(true);
                    return;
                }
                return;
            }
            case 8: {
                myAppListActivity instance9 = (myAppListActivity) target;
                if (instance9.isLoading) {
                    instance9.loadApps(true);
                    return;
                }
                return;
            }
            case 9: {
                searchAppSetActivity instance10 = (searchAppSetActivity) target;
                if (instance10.loaded) {
                    instance10.loadPosts(true);
                    return;
                }
                return;
            }
            case 10: {
                searchPostActivity instance11 = (searchPostActivity) target;
                if (instance11.loaded) {
                    instance11.loadPosts(true);
                    return;
                }
                return;
            }
            case 11: {
                searchTopicActivity instance12 = (searchTopicActivity) target;
                if (instance12.loaded) {
                    instance12.loadTopics(true);
                    return;
                }
                return;
            }
            case 12: {
                circleUserListActivity instance13 = (circleUserListActivity) target;
                if (instance13.loading) {
                    instance13.loadData(true);
                    return;
                }
                return;
            }
            case 13: {
                searchPostFromTopicActivity instance15 = (searchPostFromTopicActivity) target;
                if (instance15.hasMore) {
                    instance15.loadPosts(true);
                    return;
                }
                return;
            }
            case 14: {
                articleDetailsActivity instance16 = (articleDetailsActivity) target;
                // Mode 14 checks two flags: it stops when the article has no more comments or
                // while a comment load is already running, so repeated calls during one load do
                // not start a second request.
                if (!instance16.hasMore || instance16.loadingComments) {
                    return;
                }
                instance16.loadComments(true);
                return;
            }
            case 15: {
                commentDetailsActivity instance17 = (commentDetailsActivity) target;
                if (instance17.isRefreshing) {
                    instance17.loadComments(true);
                    return;
                }
                return;
            }
            case 16: {
                HotPostFragment instance18 = (HotPostFragment) target;
                if (instance18.loaded) {
                    instance18.loadData(true);
                    return;
                }
                return;
            }
            case 17: {
                hotPostActivity instance19 = (hotPostActivity) target;
                if (instance19.firstLoad) {
                    instance19.loadPosts(true);
                    return;
                }
                return;
            }
            case 18: {
                RankFragment2 instance20 = (RankFragment2) target;
                if (instance20.hasMore) {
                    instance20.loadPage(true);
                    return;
                }
                return;
            }
            case 19: {
                PackageListFragment instance21 = (PackageListFragment) target;
                if (instance21.hasMore) {
                    instance21.loadPackages(true);
                    return;
                }
                return;
            }
            case 20: {
                PostListFragment instance22 = (PostListFragment) target;
                if (instance22.hasMore) {
                    instance22.loadPosts(true);
                    return;
                }
                return;
            }
            case 21: {
                PostListFragment2 instance23 = (PostListFragment2) target;
                if (instance23.hasMore) {
                    instance23.loadPosts(true);
                    return;
                }
                return;
            }
            case 22: {
                RatingListFragment instance24 = (RatingListFragment) target;
                if (instance24.loading) {
                    instance24.loadPosts(true);
                    return;
                }
                return;
            }
            case 23: {
                messageListActivity instance25 = (messageListActivity) target;
                if (instance25.isLoading) {
                    instance25.loadMessages(true);
                    return;
                }
                return;
            }
            case 24: {
                // Prints the gating flag under the label hasMore before the check; the value
                // printed is isLoading.
                System.out.println("hasMore = " + ((notificationActivity) target).isLoading);
                notificationActivity instance26 = (notificationActivity) target;
                if (instance26.isLoading) {
                    instance26.loadNotifications(true);
                    return;
                }
                return;
            }
            case 25: {
                notificationListActivity instance27 = (notificationListActivity) target;
                if (instance27.hasMore) {
                    instance27.loadNotifications(true);
                    return;
                }
                return;
            }
            case 26: {
                fansActivity instance28 = (fansActivity) target;
                if (instance28.isLoading) {
                    instance28.loadUsers(true);
                    return;
                }
                return;
            }
            case 27: {
                coinHistoryActivity instance29 = (coinHistoryActivity) target;
                if (instance29.hasMore) {
                    // Mode 27 is the only one that advances the page number itself before calling
                    // the loader; for example, page 2 becomes 3, so page already holds 3 when
                    // loadHistory(true) runs.
                    instance29.page++;
                    instance29.loadHistory(true);
                    return;
                }
                return;
            }
            case 28: {
                ComplainFragment instance30 = (ComplainFragment) target;
                if (instance30.hasMore) {
                    instance30.loadData(true);
                    return;
                }
                return;
            }
            // Any mode not matched above, including 29 and negative values, lands here, so the
            // target must then be a ComplainFragment2.
            default: {
                ComplainFragment2 instance31 = (ComplainFragment2) target;
                if (instance31.hasMore) {
                    instance31.loadData(true);
                    return;
                }
                return;
            }
        }
    }

    /**
     * The caller must pair mode and target correctly: the mode picks the cast in every callback,
     * and nothing here checks that they agree.
     */
    public LoadMoreScrollListener(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }
}
