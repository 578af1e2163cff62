/*
 * One scroll listener shared by many list screens, where actionType says what target is and which
 * loader to call. onScrolled keeps the base class behaviour for every type and, for type 6 only,
 * also shows or hides that screen's floating action button. onLoadMore casts target by actionType
 * and requests the next page only when the target's own flags allow it. A target of the wrong type
 * for its actionType throws ClassCastException.
 */
package app.discover;

import androidx.recyclerview.widget.RecyclerView;

import app.feed2.PostFeedFragment;
import app.feed2.PackageListFragment;
import app.feed2.PostGridFragment;
import app.recycler.drag.RecyclerViewScrollListener;

import com.elderex.apps.post.forum.appVersionChooseActivity;
import com.elderex.apps.post.forum.insertTopicActivity;
import com.elderex.apps.post.forum.searchAppsActivity;
import com.elderex.apps.post.forum.searchUserActivity;
import com.elderex.apps.topic.searchIcon.SearchIconFragment;

public final class ScrollRefreshListener extends RecyclerViewScrollListener {

    /**
     * Fixed per instance. Values 0–12 have their own onLoadMore branches, and every other value
     * falls to the PostGridFragment branch.
     */
    public final int actionType;
    public final Object target;

    public ScrollRefreshListener(Object target, int actionType) {
        super();
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        switch (actionType) {
            case 6:
                // super runs first, so the base listener's own handling is kept for this type too.
                super.onScrolled(recyclerView, dx, dy);
                // Only mostly vertical motion counts. dx=3, dy=-12 scrolls up and shows a hidden
                // button, dy=12 hides a shown one, and dx=10, dy=5 is ignored.
                if (Math.abs(dy) > Math.abs(dx)) {
                    insertTopicActivity activity = (insertTopicActivity) target;
                    boolean isVisible = ((com.google.android.material.floatingactionbutton.FloatingActionButton) activity.binding.fab).isShown();
                    if (dy < 0) {
                        if (!isVisible) {
                            ((com.google.android.material.floatingactionbutton.FloatingActionButton) activity.binding.fab).show();
                        }
                    } else {
                        if (isVisible) {
                            ((com.google.android.material.floatingactionbutton.FloatingActionButton) activity.binding.fab).hide();
                        }
                    }
                }
                break;
            default:
                super.onScrolled(recyclerView, dx, dy);
                break;
        }
    }


    @Override
    public final void onLoadMore() {
        switch (actionType) {
            // default is written first but still matches only values without their own case, such
            // as -1 or 13.
            default: {
                PostGridFragment fragment = (PostGridFragment) target;
                if (fragment.hasMore)
                    fragment.loadData(true);
            }
            break;
            case 0: {
                AppListFragment fragment = (AppListFragment) target;
                if (fragment.hasMore)
                    fragment.loadPage(true);
            }
            break;
            case 1: {
                PostListFragment fragment = (PostListFragment) target;
                if (fragment.hasMore)
                    fragment.loadPosts(true);
            }
            break;
            case 2: {
                PostSortFragment fragment = (PostSortFragment) target;
                if (fragment.hasMore)
                    fragment.loadPosts(true);
            }
            break;
            case 3: {
                TopicListFragment fragment = (TopicListFragment) target;
                if (fragment.hasMore)
                    fragment.loadTopics(true);
            }
            break;
            case 4: {
                UserListFragment fragment = (UserListFragment) target;
            }
            break;
            case 5: {
                appVersionChooseActivity activity = (appVersionChooseActivity) target;
                if (activity.hasMore)
                    activity.loadPackages(true);
            }
            break;
            case 6: {
                insertTopicActivity activity = (insertTopicActivity) target;
                // The same hasMore flag gates both modes; isSearching decides whether the next
                // page comes from the search or from the plain topic list.
                if (activity.hasMore) {
                    if (activity.isSearching)
                        activity.searchTopics(true);
                    else
                        activity.loadTopicList(true);
                }
            }
            break;
            case 7: {
                searchAppsActivity activity = (searchAppsActivity) target;
                // Here the searching flag alone gates paging, and loadPage is a static method that
                // takes the activity.
                if (activity.searching)
                    searchAppsActivity.loadPage(activity, true);
            }
            break;
            case 8: {
                searchUserActivity activity = (searchUserActivity) target;
                // isLoading must also be false, so no new page is requested while that activity
                // reports a load in progress.
                if (activity.hasMore && !activity.isLoading)
                    activity.loadConcernList(true);
            }
            break;
            case 9: {
                SearchIconFragment fragment = (SearchIconFragment) target;
                // This fragment's flag is named canLoadMore, but it gates loading the same way
                // hasMore does in the other branches.
                if (fragment.canLoadMore)
                    fragment.loadData(true);
            }
            break;
            case 10: {
                PostFeedFragment fragment = (PostFeedFragment) target;
                if (fragment.hasMore)
                    fragment.loadData(true);
            }
            break;
            case 11: {
                PackageListFragment fragment = (PackageListFragment) target;
                if (fragment.hasMore) {
                    fragment.loadData(true);
                }
            }
            break;
            case 12: {
                // Fully qualified because case 1 uses the PostListFragment from this package.
                app.feed2.PostListFragment fragment = (app.feed2.PostListFragment) target;
                if (fragment.hasMore) {
                    fragment.loadData(true);
                }
            }
            break;
        }
    }
}
