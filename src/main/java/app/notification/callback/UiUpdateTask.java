/*
 * Once a list load has ended, this Runnable resets the loading widgets on one screen and then
 * either shows that screen's empty state or, in most branches, shows a failure toast. The integer
 * kind selects one of nineteen branches (cases 0 to 17 plus default), and each branch casts target
 * to its own activity or fragment type. A kind that does not match the target's type therefore
 * throws ClassCastException at the first line of the branch. Because every branch touches views,
 * run() must execute on the UI thread. Branches 10, 15, 16, 17 and default do not show the empty
 * view themselves: they post a follow-up task to the target's handler.
 */
package app.notification.callback;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elderex.apps.myViews.recyclerview.loadMoreRecyclerView;
import com.elderex.apps.notification.messageListActivity;
import com.elderex.apps.notification.notificationListActivity;
import com.elderex.apps.person.fansActivity;
import com.elderex.apps.post.forum.appVersionChooseActivity;
import com.elderex.apps.post.forum.insertTopicActivity;
import com.elderex.apps.post.forum.searchAppsActivity;
import com.elderex.apps.post.forum.searchUserActivity;
import com.elderex.apps.topic.searchIcon.SearchIconFragment;

import emptyview.EmptyViewBinding;
import app.binding.EmptyStateBinding;
import app.complaint.ComplainFragment;
import app.complaint.ComplainFragment2;
import app.discover.AppListFragment;
import app.discover.PostListFragment;
import app.discover.PostSortFragment;
import app.discover.TopicListFragment;
import app.discover.UserListFragment;
import app.feed2.PostFeedFragment;
import app.feed2.PackageListFragment;
import app.feed2.PostGridFragment;
// Kind 17's fragment is app.feed2.PostListFragment, named in full below.
import app.ui.flow.UiActionTask;
import app.ui.helper.ToastUtil;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

/**
 * Updates a list screen after a load has finished; {@code kind} selects the screen,
 * {@code failed} tells whether the load was a "load more" request.
 */
public final class UiUpdateTask implements Runnable {
    /**
     * Branch selector read by run(). Values 0 to 17 each have their own case, and any other value,
     * including negatives, falls to the default branch.
     */
    public final int kind;
    /**
     * The screen to update. Its runtime type must match the type that kind's branch casts to.
     */
    public final Object target;
    /**
     * When false, a branch shows the empty state or hands off to a follow-up task. When true, it
     * shows a toast in cases 2, 3, 4, 10, 11, 13, 14, 15, 16, 17 and default, and otherwise only
     * resets the loading widgets.
     */
    public final boolean failed;

    /**
     * The argument order differs from the field order: the target comes first, then the branch
     * number, then the flag.
     */
    public UiUpdateTask(Object target, int kind, boolean failed) {
        this.kind = kind;
        this.target = target;
        this.failed = failed;
    }

    /**
     * Shortcut for the user-list screen with kind fixed at 9 and the flag false. Running it stops
     * the refresh spinner, hides the progress bar and shows the empty layout in place of the list.
     */
    public UiUpdateTask(UserListFragment userListFragment) {
        this.kind = 9;
        this.target = userListFragment;
        this.failed = false;
    }

    @Override
    public final void run() {
        // The fields are copied into locals once, so each branch reads the same two values through
        // short names.
        boolean failed = this.failed;
        Object o = this.target;
        switch (kind) {
            case 0: {
                messageListActivity messagelistactivity = (messageListActivity) o;

                // Unlike the other branches, case 0 hides a separate full-screen loading layout
                // and then reveals the refresh layout that was hidden during the first load.
                messagelistactivity.binding.loadingLayout.setVisibility(View.GONE);
                messagelistactivity.binding.progressBar.setVisibility(View.GONE);
                messagelistactivity.binding.refreshLayout.setVisibility(View.VISIBLE);
                // This branch has no toast, so when the flag is true the only visible change is
                // the reset of the loading widgets.
                if (!failed) {
                    messagelistactivity.binding.emptyView.setVisibility(View.VISIBLE);
                }
                break;
            }
            case 1: {
                notificationListActivity notificationlistactivity = (notificationListActivity) o;
                // The empty layout is shown before the progress bar is hidden. Both changes land
                // in the same frame, so the order has no visible effect.
                if (!failed) {
                    notificationlistactivity.binding.emptyLayout.root.setVisibility(View.VISIBLE);
                }
                notificationlistactivity.binding.progressBar.setVisibility(View.GONE);
                // hideFooter removes the load-more footer that the list shows at its bottom while
                // more items are fetched.
                notificationlistactivity.binding.recyclerView.hideFooter();
                notificationlistactivity.binding.refreshLayout.setVisibility(View.VISIBLE);
                break;
            }
            case 2: {
                fansActivity fansactivity = (fansActivity) o;


                fansactivity.binding.refreshLayout.setRefreshing(false);
                fansactivity.binding.recyclerView.hideFooter();
                // INVISIBLE, unlike the GONE used in cases 0, 1 and 5 to 9, keeps the bar's space
                // in the layout, so surrounding views do not shift.
                fansactivity.binding.progressBar.setVisibility(View.INVISIBLE);
                if (!failed) {
                    fansactivity.binding.emptyLayout.root.setVisibility(View.VISIBLE);
                    // The list is hidden but keeps its space, and the refresh layout is forced
                    // visible so the empty layout inside it can be seen.
                    fansactivity.binding.recyclerView.setVisibility(View.INVISIBLE);
                    fansactivity.binding.refreshLayout.setVisibility(View.VISIBLE);
                } else {
                    ToastUtil.showToast(fansactivity.context, "加载更多内容失败");
                }
                break;
            }
            case 3:
                ComplainFragment complainFragment = (ComplainFragment) o;

                complainFragment.binding.refreshLayout.setVisibility(View.VISIBLE);
                complainFragment.binding.refreshLayout.setRefreshing(false);
                complainFragment.binding.loadMoreBar.setVisibility(View.INVISIBLE);
                ((ProgressBar) complainFragment.binding.progressBar).setVisibility(View.INVISIBLE);
                // Only case 3 and case 4 check the data itself. The empty text appears only when
                // the complains list really has no items, so a non-empty list stays on screen.
                if (!failed) {
                    if (complainFragment.complains.isEmpty()) {
                        complainFragment.binding.emptyText.setVisibility(View.VISIBLE);
                    }
                } else {
                    ToastUtil.showToast(complainFragment.context, "加载更多失败");
                }
                break;
            case 4:
                ComplainFragment2 complainFragment2 = (ComplainFragment2) o;

                // Same steps as case 3, applied to the second complaint fragment type and its own
                // complains list.
                complainFragment2.binding.refreshLayout.setVisibility(View.VISIBLE);
                complainFragment2.binding.refreshLayout.setRefreshing(false);
                complainFragment2.binding.loadMoreBar.setVisibility(View.INVISIBLE);
                ((ProgressBar) complainFragment2.binding.progressBar).setVisibility(View.INVISIBLE);
                if (!failed) {
                    if (complainFragment2.complains.isEmpty()) {
                        complainFragment2.binding.emptyText.setVisibility(View.VISIBLE);
                    }
                } else {
                    ToastUtil.showToast(complainFragment2.context, "加载更多失败");
                }
                break;
            case 5:
                AppListFragment appListFragment = (AppListFragment) o;
                // Cases 5 to 9 share one pattern: stop the spinner, remove the progress bar with
                // GONE, and, when the flag is false, put the empty layout in place of the list.
                appListFragment.listBinding.refreshLayout.setRefreshing(false);
                ((ProgressBar)appListFragment.listBinding.progressBar).setVisibility(View.GONE);
                if (!failed) {
                    appListFragment.listBinding.emptyLayout.root.setVisibility(View.VISIBLE);
                    ((loadMoreRecyclerView)appListFragment.listBinding.recyclerView).setVisibility(View.INVISIBLE);

                }
                break;
            case 6:
                // This PostListFragment is the one imported from app.discover. Case 17 uses the
                // same simple name from app.feed2.
                PostListFragment postListFragment = (PostListFragment) o;
                postListFragment.binding.refreshLayout.setRefreshing(false);
                ((ProgressBar)postListFragment.binding.progressBar).setVisibility(View.GONE);
                if (!failed) {
                    postListFragment.binding.emptyLayout.root.setVisibility(View.VISIBLE);
                    ((loadMoreRecyclerView)postListFragment.binding.recyclerView).setVisibility(View.INVISIBLE);

                }
                break;
            case 7:
                PostSortFragment postSortFragment = (PostSortFragment) o;
                postSortFragment.binding.refreshLayout.setRefreshing(false);
                ((ProgressBar)postSortFragment.binding.progressBar).setVisibility(View.GONE);
                if (!failed) {
                    postSortFragment.binding.emptyLayout.root.setVisibility(View.VISIBLE);
                    ((loadMoreRecyclerView)postSortFragment.binding.recyclerView).setVisibility(View.INVISIBLE);
                }
                break;
            case 8:
                TopicListFragment topicListFragment = (TopicListFragment) o;
                topicListFragment.binding.refreshLayout.setRefreshing(false);
                ((ProgressBar)topicListFragment.binding.progressBar).setVisibility(View.GONE);
                if (!failed) {
                    topicListFragment.binding.emptyLayout.root.setVisibility(View.VISIBLE);
                    ((loadMoreRecyclerView)topicListFragment.binding.recyclerView).setVisibility(View.INVISIBLE);
                }
                break;
            case 9:
                UserListFragment userListFragment = (UserListFragment) o;
                userListFragment.binding.refreshLayout.setRefreshing(false);
                ((ProgressBar)userListFragment.binding.progressBar).setVisibility(View.GONE);
                if (!failed) {
                    userListFragment.binding.emptyLayout.root.setVisibility(View.VISIBLE);
                    ((loadMoreRecyclerView)userListFragment.binding.recyclerView).setVisibility(View.INVISIBLE);
                }
                break;
            case 10:
                appVersionChooseActivity appversionchooseactivity = (appVersionChooseActivity) o;

                ((loadMoreRecyclerView) appversionchooseactivity.binding.recyclerView).hideFooter();
                ((ProgressBar) appversionchooseactivity.binding.progressBar).setVisibility(View.INVISIBLE);
                ((SwipeRefreshLayout) appversionchooseactivity.binding.refreshLayout).setRefreshing(false);
                if (!failed) {
                    // The fully qualified name picks a different class with the same simple name,
                    // from app.account.tasks. Its kind 13 is posted to the activity's handler, so
                    // it runs after this task returns.
                    app.account.tasks.UiUpdateTask uiupdatetask = new app.account.tasks.UiUpdateTask(appversionchooseactivity, 13);
                    appversionchooseactivity.handler.post(uiupdatetask);
                } else {
                    ToastUtil.showToast(appversionchooseactivity.context, "加载更多失败");
                }
                break;
            case 11:
                insertTopicActivity inserttopicactivity = (insertTopicActivity) o;
                ((SwipeRefreshLayout) inserttopicactivity.binding.refreshLayout).setRefreshing(false);
                ((ProgressBar) inserttopicactivity.binding.progressBar).setVisibility(View.INVISIBLE);
                if (!failed) {
                    ((EmptyStateBinding) inserttopicactivity.binding.emptyLayout).root.setVisibility(View.VISIBLE);
                    // This break exits the switch from inside the if. The effect is the same as
                    // reaching the break after the else.
                    break;
                } else {
                    ToastUtil.showToast(inserttopicactivity.context, "加载更多内容失败");
                }
                break;
            case 12: {
                searchAppsActivity searchappsactivity = (searchAppsActivity) o;


                // Only the empty case changes views in this branch. The list is made INVISIBLE so
                // the empty layout takes its place.
                if (!failed) {
                    searchappsactivity.binding.emptyLayout.root.setVisibility(View.VISIBLE);
                    ((loadMoreRecyclerView) searchappsactivity.binding.recyclerView).setVisibility(View.INVISIBLE);
                } else {
                    int requestCode = searchAppsActivity.REQUEST_CODE;
                }
                break;
            }
            case 13:
                searchUserActivity searchuseractivity = (searchUserActivity) o;
                ((SwipeRefreshLayout) searchuseractivity.binding.refreshLayout).setRefreshing(false);
                ((loadMoreRecyclerView) searchuseractivity.binding.layout1).hideFooter();
                ((ProgressBar) searchuseractivity.binding.progressBar).setVisibility(View.INVISIBLE);
                if (!failed) {
                    ((EmptyStateBinding) searchuseractivity.binding.emptyLayout).root.setVisibility(View.VISIBLE);
                    ((SwipeRefreshLayout) searchuseractivity.binding.refreshLayout).setVisibility(View.VISIBLE);
                } else {
                    ToastUtil.showToast(searchuseractivity.context, "加载更多内容失败");
                }
                break;
            case 14:
                SearchIconFragment searchIconFragment = (SearchIconFragment) o;
                searchIconFragment.binding.refreshLayout.setRefreshing(false);
                // This screen has two bars, one for loading more and one for the first load, and
                // both are hidden here.
                searchIconFragment.binding.progressBarLoadMore.setVisibility(View.INVISIBLE);
                searchIconFragment.binding.progressBar.setVisibility(View.INVISIBLE);
                if (!failed) {
                    // A plain text view serves as the empty state. The refresh layout is set
                    // visible along with it so it is not left hidden.
                    searchIconFragment.binding.textEmpty.setVisibility(View.VISIBLE);
                    searchIconFragment.binding.refreshLayout.setVisibility(View.VISIBLE);
                } else {
                    ToastUtil.showToast(searchIconFragment.context, "加载更多图片失败");
                }
                break;
            case 15:
                PostFeedFragment feedFragment = (PostFeedFragment) o;
                ((loadMoreRecyclerView) feedFragment.binding.recyclerView).hideFooter();
                ((ProgressBar) feedFragment.binding.progressBar).setVisibility(View.INVISIBLE);
                feedFragment.binding.refreshLayout.setRefreshing(false);
                if (!failed) {
                    // The empty handling goes to UiActionTask with code 11, posted to the
                    // fragment's handler. It runs after this task, once the footer, progress bar
                    // and spinner are already reset.
                    UiActionTask uiactiontask = new UiActionTask(feedFragment, 11);
                    feedFragment.handler.post(uiactiontask);
                    // Exits the switch early. The effect is the same as the break after the else.
                    break;
                } else {
                    ToastUtil.showToast(feedFragment.context, "加载更多失败");
                }
                break;
            case 16:
                PackageListFragment packageListFragment = (PackageListFragment) o;
                ((loadMoreRecyclerView) packageListFragment.binding.recyclerView).hideFooter();
                ((ProgressBar) packageListFragment.binding.progressBar).setVisibility(View.INVISIBLE);
                packageListFragment.binding.refreshLayout.setRefreshing(false);
                if (!failed) {
                    // Same pattern as case 15, but the follow-up UiActionTask uses code 13 and
                    // targets the package list.
                    UiActionTask uiactiontask2 = new UiActionTask(packageListFragment, 13);
                    packageListFragment.handler.post(uiactiontask2);
                } else {
                    ToastUtil.showToast(packageListFragment.context, "加载更多失败");
                }
                break;
            case 17:
                // This is the app.feed2 fragment, a different class from the app.discover
                // PostListFragment used in case 6. Its follow-up code is 15.
                app.feed2.PostListFragment postsFragment = (app.feed2.PostListFragment) o;
                ((loadMoreRecyclerView) postsFragment.binding.recyclerView).hideFooter();
                ((ProgressBar) postsFragment.binding.progressBar).setVisibility(View.INVISIBLE);
                postsFragment.binding.refreshLayout.setRefreshing(false);
                if (!failed) {
                    UiActionTask uiactiontask2 = new UiActionTask(postsFragment, 15);
                    postsFragment.handler.post(uiactiontask2);
                } else {
                    ToastUtil.showToast(postsFragment.context, "加载更多失败");
                }
                break;
            default:
                // Reached for any kind outside 0 to 17, for example 18 or -1. The target is then
                // cast to PostGridFragment, so a different type throws ClassCastException here.
                PostGridFragment gridFragment = (PostGridFragment) o;
                ((loadMoreRecyclerView) gridFragment.binding.recyclerView).hideFooter();
                ((ProgressBar) gridFragment.binding.progressBar).setVisibility(View.INVISIBLE);
                gridFragment.binding.refreshLayout.setRefreshing(false);
                if (!failed) {
                    // The follow-up code for the grid fragment is 17. It follows the same
                    // post-to-handler pattern as cases 15 to 17.
                    UiActionTask uiactiontask2 = new UiActionTask(gridFragment, 17);
                    gridFragment.handler.post(uiactiontask2);
                } else {
                    ToastUtil.showToast(gridFragment.context, "加载更多失败");
                }
                break;
        }

    }

}
