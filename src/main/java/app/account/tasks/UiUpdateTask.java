/*
 * Packages a single deferred UI update as a Runnable. A caller builds it with the object to update
 * and an integer that selects a routine, and run dispatches on that integer. Most branches finish
 * a list load: they stop the refresh spinner, hide a load-more footer or progress bar, tell the
 * adapter the data changed, and show an empty-state view when the backing list is empty. Other
 * branches close the shared progress dialog and show a toast, focus a search field, wire menu
 * click listeners, or start an account binding request. Each branch casts the object to its own
 * type, so the object must match the selected branch.
 */
package app.account.tasks;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.elderex.apps.R;
import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.myViews.recyclerview.loadMoreRecyclerView;
import com.elderex.apps.person.FanListResponseHandler;
import com.elderex.apps.person.coin.HistoryLoader;
import com.elderex.apps.person.coin.coinHistoryActivity;
import com.elderex.apps.person.fansActivity;
import com.elderex.apps.person.myAccountActivity;
import com.elderex.apps.person.myAccountActivity.PasswordChangeListener.PasswordChangeCallback;
import com.elderex.apps.post.forum.LoadDraftsThread;
import com.elderex.apps.post.forum.PackageListCallback;
import com.elderex.apps.post.forum.SearchAppsResponseCallback;
import com.elderex.apps.post.forum.SearchUsersResponseCallback;
import com.elderex.apps.post.forum.appVersionChooseActivity;
import com.elderex.apps.post.forum.insertTopicActivity;
import com.elderex.apps.post.forum.myDraftActivity;
import com.elderex.apps.post.forum.searchAppsActivity;
import com.elderex.apps.post.forum.searchUserActivity;
import com.elderex.apps.topic.searchIcon.BooksCallback;
import com.elderex.apps.topic.searchIcon.ImgDataThread;
import com.elderex.apps.topic.searchIcon.SearchIconFragment;
import com.elderex.apps.topic.searchIcon.StatusJsonThread;
import com.elderex.apps.topic.searchIcon.WindowDataCallback;
import com.elderex.apps.topic.searchIcon.YybAppCallback;
import com.elderex.apps.topic.searchIcon.searchIconActivity;

import app.api.ApiUrls;
import app.binding.EmptyStateBinding;
import app.binding.StateViewBinding;
import app.complaint.ComplainFragment;
import app.complaint.ComplainFragment2;
import app.complaint.ComplainsLoadCallback;
import app.complaint.OtherComplainsLoadCallback;
import app.discover.AppListFragment;
import app.discover.DynamicLoadCallback;
import app.discover.PacketLoadCallback;
import app.discover.PostListFragment;
import app.discover.PostLoadCallback;
import app.discover.PostSortFragment;
import app.discover.TopicListFragment;
import app.discover.TopicResponseCallback;
import app.discover.UserListFragment;
import app.discover.UserResponseCallback;
import app.forum.listeners.ChipClickListener;
import app.forum.listeners.TopicLoadCallback;
import app.menu.MenuBinder;
import download.HttpClient;
import app.ui.helper.ToastUtil;
import utils.AppUtils;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.util.HashMap;

/**
 * Runs one of several UI refreshes on the main thread; {@code kind} selects which one and
 * {@code target} is the object it works on.
 */
public final class UiUpdateTask implements Runnable {
    
    /**
     * The object the chosen branch casts and reads. Its required type depends on kind, and a
     * mismatch throws ClassCastException when run executes, not at construction.
     */
    public final Object target;
    /**
     * Branch selector. Values 0 to 28 pick specific updates, and any other value, including
     * negatives, falls to the default branch.
     */
    public final int kind;

    /**
     * Stores both values without checking that they agree; nothing happens until run is called.
     */
    public UiUpdateTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Each case reaches the screen through a back-reference on the target (an activity,
        // fragment or host field) and changes only views of that screen. Cases 4, 13, 18 and 22
        // take the activity itself as target.
        switch (kind) {
            // Finishes a fan-list load. The refresh spinner and footer stop before
            // notifyDataSetChanged, then exactly one of the empty state or the list is shown. An
            // empty list leaves the recycler INVISIBLE, so it keeps its layout space. The loading
            // view is hidden last and the swipe container is revealed.
            case 0: { fansActivity a = ((FanListResponseHandler) target).activity; a.binding.swipeRefresh.setRefreshing(false); a.binding.recyclerView.hideFooter(); a.adapter.notifyDataSetChanged(); if (a.users.isEmpty()) { a.binding.emptyState.rootLayout.setVisibility(View.VISIBLE); a.binding.recyclerView.setVisibility(View.INVISIBLE); } else { a.binding.emptyState.rootLayout.setVisibility(View.GONE); a.binding.recyclerView.setVisibility(View.VISIBLE); } a.binding.loadingView.setVisibility(View.INVISIBLE); a.binding.swipeRefresh.setVisibility(View.VISIBLE); break; }
            // Refreshes the account fields through updateUi before swapping the progress bar
            // (GONE) for the content layout, so the content appears already filled.
            case 1: { myAccountActivity a = ((ThirdPartyInfoCallback) target).activity; a.updateUi(); a.binding.progressBar.setVisibility(View.GONE); a.binding.contentLayout.setVisibility(View.VISIBLE); break; }
            // Ends a password change: closes the shared progress dialog held by DialogManager and
            // shows a fixed success toast in the activity's context.
            case 2: { PasswordChangeCallback c = (PasswordChangeCallback) target; DialogManager.getInstance().dismissProgress(); ToastUtil.showToast(c.activity.context, "修改密码成功"); break; }
            // Binds the account after a union id lookup. The progress dialog is closed, and four
            // form fields are built from the activity's nickname, avatar URL and uuid, with the
            // type fixed to qq. The UI is refreshed, and only then is the POST sent to
            // bindUuidUrl. Its reply goes to a new BindUidCallback for the same activity. The
            // values are read at this moment, so they must already be set on the activity.
            case 3: { UnionIdCallback b = (UnionIdCallback) target; DialogManager.getInstance().dismissProgress(); HashMap<String, String> p = new HashMap<>(); p.put("uuid_type", "qq"); p.put("uuid_name", b.activity.nickname); p.put("uuid_icon", b.activity.avatarUrl); p.put("uuid", b.activity.qqUuid); b.activity.updateUi(); HttpClient.getInstance().post(ApiUrls.bindUuidUrl, p, new BindUidCallback(b.activity)); break; }
            // Failure path for coin history: hides the load-more footer so it stops spinning,
            // leaves the list as it is, and shows a load-failed toast.
            case 4: { coinHistoryActivity a = (coinHistoryActivity) target; ((loadMoreRecyclerView) a.binding.recyclerView).hideFooter(); ToastUtil.showToast(a.context, "加载失败"); break; }
            // Success path for coin history. This case only ever makes the empty text visible and
            // never hides it, so once shown it stays until other code hides it.
            case 5: { coinHistoryActivity.LoadCallback cb = ((HistoryLoader) target).callback; ((loadMoreRecyclerView) cb.activity.binding.recyclerView).hideFooter(); ((ProgressBar) cb.activity.binding.progressBar).setVisibility(View.INVISIBLE); if (cb.activity.coinHistories.isEmpty()) { cb.activity.binding.emptyText.setVisibility(View.VISIBLE); } cb.activity.binding.swipeRefresh.setVisibility(View.VISIBLE); cb.activity.binding.swipeRefresh.setRefreshing(false); cb.activity.adapter.notifyDataSetChanged(); break; }
            // Finishes a complaint list load. The empty text is set VISIBLE or INVISIBLE on every
            // call, so a later non-empty load clears an earlier empty message. Case 7 does the
            // same for the other complaint fragment.
            case 6: { ComplainFragment f = ((ComplainsLoadCallback) target).fragment; f.binding.swipeRefresh.setRefreshing(false); f.binding.smoothProgressBar.setVisibility(View.INVISIBLE); f.adapter.notifyDataSetChanged(); ((ProgressBar) f.binding.progressBar).setVisibility(View.INVISIBLE); f.binding.swipeRefresh.setVisibility(View.VISIBLE); if (f.complains.isEmpty()) { f.binding.emptyText.setVisibility(View.VISIBLE); } else { f.binding.emptyText.setVisibility(View.INVISIBLE); } break; }
            case 7: { ComplainFragment2 f = ((OtherComplainsLoadCallback) target).fragment; f.binding.swipeRefresh.setRefreshing(false); f.binding.smoothProgressBar.setVisibility(View.INVISIBLE); f.adapter.notifyDataSetChanged(); ((ProgressBar) f.binding.progressBar).setVisibility(View.INVISIBLE); f.binding.swipeRefresh.setVisibility(View.VISIBLE); if (f.complains.isEmpty()) { f.binding.emptyText.setVisibility(View.VISIBLE); } else { f.binding.emptyText.setVisibility(View.INVISIBLE); } break; }
            // Makes the list's root layout visible first, then runs the usual finish sequence. The
            // state view uses INVISIBLE rather than GONE when packets has items.
            case 8: { AppListFragment f = ((PacketLoadCallback) target).owner; f.listBinding.rootLayout.setVisibility(View.VISIBLE); ((loadMoreRecyclerView) f.listBinding.recyclerView).hideFooter(); ((ProgressBar) f.listBinding.progressBar).setVisibility(View.INVISIBLE); ((loadMoreRecyclerView) f.listBinding.recyclerView).setVisibility(View.VISIBLE); f.listBinding.swipeRefresh.setRefreshing(false); f.listBinding.swipeRefresh.setVisibility(View.VISIBLE); f.adapter.notifyDataSetChanged(); if (f.packets.isEmpty()) { f.listBinding.stateView.root.setVisibility(View.VISIBLE); } else { f.listBinding.stateView.root.setVisibility(View.INVISIBLE); } break; }
            // Example: if posts is empty after the load, the state view becomes VISIBLE; with one
            // or more posts it becomes GONE and frees its space. Cases 10 and 11 repeat this for
            // their fragments' lists.
            case 9: { PostListFragment f = ((PostLoadCallback) target).fragment; ((loadMoreRecyclerView) f.binding.recyclerView).hideFooter(); f.binding.swipeRefresh.setRefreshing(false); f.adapter.notifyDataSetChanged(); ((ProgressBar) f.binding.progressBar).setVisibility(View.INVISIBLE); f.binding.swipeRefresh.setVisibility(View.VISIBLE); if (f.posts.isEmpty()) { f.binding.stateView.root.setVisibility(View.VISIBLE); } else { f.binding.stateView.root.setVisibility(View.GONE); } break; }
            case 10: { PostSortFragment f = ((DynamicLoadCallback) target).fragment; ((loadMoreRecyclerView) f.binding.recyclerView).hideFooter(); f.binding.swipeRefresh.setRefreshing(false); f.adapter.notifyDataSetChanged(); ((ProgressBar) f.binding.progressBar).setVisibility(View.INVISIBLE); f.binding.swipeRefresh.setVisibility(View.VISIBLE); if (f.posts.isEmpty()) { f.binding.stateView.root.setVisibility(View.VISIBLE); } else { f.binding.stateView.root.setVisibility(View.GONE); } break; }
            case 11: { TopicListFragment f = ((TopicResponseCallback) target).fragment; ((loadMoreRecyclerView) f.binding.recyclerView).hideFooter(); f.binding.swipeRefresh.setRefreshing(false); f.adapter.notifyDataSetChanged(); ((ProgressBar) f.binding.progressBar).setVisibility(View.INVISIBLE); f.binding.swipeRefresh.setVisibility(View.VISIBLE); if (f.topics.isEmpty()) { f.binding.stateView.root.setVisibility(View.VISIBLE); } else { f.binding.stateView.root.setVisibility(View.GONE); } break; }
            // Same finish sequence for users, except the spinner stops before the footer hides and
            // the progress bar is hidden after the empty check.
            case 12: { UserListFragment f = ((UserResponseCallback) target).fragment; f.binding.swipeRefresh.setRefreshing(false); ((loadMoreRecyclerView) f.binding.recyclerView).hideFooter(); f.adapter.notifyDataSetChanged(); if (f.users.isEmpty()) { f.binding.stateView.root.setVisibility(View.VISIBLE); } else { f.binding.stateView.root.setVisibility(View.INVISIBLE); } ((ProgressBar) f.binding.progressBar).setVisibility(View.INVISIBLE); f.binding.swipeRefresh.setVisibility(View.VISIBLE); break; }
            // Prepares the version chooser once its data is ready. It hides the empty state and
            // progress bar, shows the menu container and toolbar, and attaches ChipClickListener
            // with modes 0 and 1 to the button and to the toolbar navigation.
            case 13: { appVersionChooseActivity a = (appVersionChooseActivity) target; ((EmptyStateBinding) a.binding.emptyState).rootLayout.setVisibility(View.INVISIBLE); ((ProgressBar) a.binding.progressBar).setVisibility(View.GONE); ((ConstraintLayout) ((MenuBinder) a.binding.menu).handler).setVisibility(View.VISIBLE); ((MaterialButton) ((MenuBinder) a.binding.menu).database).setOnClickListener(new ChipClickListener(a, 0)); ((Toolbar) ((MenuBinder) a.binding.menu).taskManager).setVisibility(View.VISIBLE); ((Toolbar) ((MenuBinder) a.binding.menu).taskManager).setNavigationOnClickListener(new ChipClickListener(a, 1)); break; }
            // Unlike the other list cases, an empty packages list hides the whole swipe layout,
            // not just the list, so the empty state replaces the list entirely.
            case 14: { appVersionChooseActivity a = ((PackageListCallback) target).activity; ((CoordinatorLayout) a.binding.coordinator).setVisibility(View.VISIBLE); ((loadMoreRecyclerView) a.binding.recyclerView).hideFooter(); ((ProgressBar) a.binding.progressBar).setVisibility(View.INVISIBLE); ((SwipeRefreshLayout) a.binding.swipeRefresh).setRefreshing(false); a.adapter.notifyDataSetChanged(); if (a.packages.isEmpty()) { ((SwipeRefreshLayout) a.binding.swipeRefresh).setVisibility(View.INVISIBLE); ((EmptyStateBinding) a.binding.emptyState).rootLayout.setVisibility(View.VISIBLE); } else { ((SwipeRefreshLayout) a.binding.swipeRefresh).setVisibility(View.VISIBLE); ((EmptyStateBinding) a.binding.emptyState).rootLayout.setVisibility(View.INVISIBLE); } break; }
            // Notifies the recycler's own adapter rather than an adapter field on the activity.
            // The end state matches case 16, which differs only in deciding the empty state before
            // notifying.
            case 15: { insertTopicActivity a = ((insertTopicActivity.RefreshCallback) target).activity; ((loadMoreRecyclerView) a.binding.recyclerView).getAdapter().notifyDataSetChanged(); ((SwipeRefreshLayout) a.binding.swipeRefresh).setRefreshing(false); ((ProgressBar) a.binding.progressBar).setVisibility(View.INVISIBLE); ((SwipeRefreshLayout) a.binding.swipeRefresh).setVisibility(View.VISIBLE); if (a.items.isEmpty()) { ((EmptyStateBinding) a.binding.emptyState).rootLayout.setVisibility(View.VISIBLE); } else { ((EmptyStateBinding) a.binding.emptyState).rootLayout.setVisibility(View.INVISIBLE); } break; }
            case 16: { insertTopicActivity a = ((TopicLoadCallback) target).activity; if (a.items.isEmpty()) { ((EmptyStateBinding) a.binding.emptyState).rootLayout.setVisibility(View.VISIBLE); } else { ((EmptyStateBinding) a.binding.emptyState).rootLayout.setVisibility(View.INVISIBLE); } ((SwipeRefreshLayout) a.binding.swipeRefresh).setRefreshing(false); ((loadMoreRecyclerView) a.binding.recyclerView).getAdapter().notifyDataSetChanged(); ((ProgressBar) a.binding.progressBar).setVisibility(View.INVISIBLE); ((SwipeRefreshLayout) a.binding.swipeRefresh).setVisibility(View.VISIBLE); break; }
            // Notifies the adapter of the loaded drafts and stops the refresh spinner. The empty
            // text is shown only when drafts is empty and set GONE otherwise.
            case 17: { myDraftActivity a = ((LoadDraftsThread) target).activity; a.adapter.notifyDataSetChanged(); a.binding.swipeRefresh.setRefreshing(false); if (a.drafts.isEmpty()) { com.tencent.beacon.event.SharedHelpers.setMenuItemVisible(a.binding.toolbar, R.id.delete, false); a.binding.emptyText.setVisibility(View.VISIBLE); } else { com.tencent.beacon.event.SharedHelpers.setMenuItemVisible(a.binding.toolbar, R.id.delete, false); a.binding.emptyText.setVisibility(View.GONE); } break; }
            // Shows the soft keyboard only while loading is false, but requests focus for the
            // search field in either case.
            case 18: { searchAppsActivity a = (searchAppsActivity) target; if (!a.loading) { AppUtils.showSoftKeyboard(a.context); } a.binding.searchInput.requestFocus(); break; }
            // Finishes an app search: reveals the result container and list before notifying, then
            // toggles the empty state on the apps list.
            case 19: { searchAppsActivity a = ((SearchAppsResponseCallback) target).activity; a.binding.resultContainer.setVisibility(View.VISIBLE); ((loadMoreRecyclerView) a.binding.recyclerView).hideFooter(); ((loadMoreRecyclerView) a.binding.recyclerView).setVisibility(View.VISIBLE); a.adapter.notifyDataSetChanged(); if (a.apps.isEmpty()) { a.binding.emptyState.rootLayout.setVisibility(View.VISIBLE); } else { a.binding.emptyState.rootLayout.setVisibility(View.INVISIBLE); } break; }
            // Cases 20 and 21 finish a user search identically and differ only in the callback
            // type that carries the activity. Here layout1 is the load-more list.
            case 20: { searchUserActivity a = ((searchUserActivity.ResultCallback) target).activity; ((SwipeRefreshLayout) a.binding.swipeRefresh).setRefreshing(false); ((loadMoreRecyclerView) a.binding.layout1).hideFooter(); a.adapter.notifyDataSetChanged(); if (a.users.isEmpty()) { ((EmptyStateBinding) a.binding.emptyState).rootLayout.setVisibility(View.VISIBLE); } else { ((EmptyStateBinding) a.binding.emptyState).rootLayout.setVisibility(View.INVISIBLE); } ((ProgressBar) a.binding.progressBar).setVisibility(View.INVISIBLE); ((SwipeRefreshLayout) a.binding.swipeRefresh).setVisibility(View.VISIBLE); break; }
            case 21: { searchUserActivity a = ((SearchUsersResponseCallback) target).activity; ((SwipeRefreshLayout) a.binding.swipeRefresh).setRefreshing(false); ((loadMoreRecyclerView) a.binding.layout1).hideFooter(); a.adapter.notifyDataSetChanged(); if (a.users.isEmpty()) { ((EmptyStateBinding) a.binding.emptyState).rootLayout.setVisibility(View.VISIBLE); } else { ((EmptyStateBinding) a.binding.emptyState).rootLayout.setVisibility(View.INVISIBLE); } ((ProgressBar) a.binding.progressBar).setVisibility(View.INVISIBLE); ((SwipeRefreshLayout) a.binding.swipeRefresh).setVisibility(View.VISIBLE); break; }
            // Unlike case 18, always shows the keyboard before focusing the icon search field.
            case 22: { searchIconActivity a = (searchIconActivity) target; AppUtils.showSoftKeyboard(a.context); a.binding.searchInput.requestFocus(); break; }
            // Cases 23 to 27 apply one finish sequence to an icon search fragment. Cases 23 and 24
            // reach it through host.fragment, while 25 to 27 use host directly. textEmpty goes
            // GONE when pics has items.
            case 23: { SearchIconFragment f = ((StatusJsonThread) target).host.fragment; f.binding.refreshLayout.setRefreshing(false); f.binding.progressBarLoadMore.setVisibility(View.INVISIBLE); f.adapter.notifyDataSetChanged(); if (f.pics.isEmpty()) { f.binding.textEmpty.setVisibility(View.VISIBLE); } else { f.binding.textEmpty.setVisibility(View.GONE); } f.binding.progressBar.setVisibility(View.INVISIBLE); f.binding.refreshLayout.setVisibility(View.VISIBLE); break; }
            case 24: { SearchIconFragment f = ((ImgDataThread) target).host.fragment; f.binding.refreshLayout.setRefreshing(false); f.binding.progressBarLoadMore.setVisibility(View.INVISIBLE); f.adapter.notifyDataSetChanged(); if (f.pics.isEmpty()) { f.binding.textEmpty.setVisibility(View.VISIBLE); } else { f.binding.textEmpty.setVisibility(View.GONE); } f.binding.progressBar.setVisibility(View.INVISIBLE); f.binding.refreshLayout.setVisibility(View.VISIBLE); break; }
            case 25: { SearchIconFragment f = ((YybAppCallback) target).host; f.binding.refreshLayout.setRefreshing(false); f.binding.progressBarLoadMore.setVisibility(View.INVISIBLE); f.adapter.notifyDataSetChanged(); if (f.pics.isEmpty()) { f.binding.textEmpty.setVisibility(View.VISIBLE); } else { f.binding.textEmpty.setVisibility(View.GONE); } f.binding.progressBar.setVisibility(View.INVISIBLE); f.binding.refreshLayout.setVisibility(View.VISIBLE); break; }
            case 26: { SearchIconFragment f = ((WindowDataCallback) target).host; f.binding.refreshLayout.setRefreshing(false); f.binding.progressBarLoadMore.setVisibility(View.INVISIBLE); f.adapter.notifyDataSetChanged(); if (f.pics.isEmpty()) { f.binding.textEmpty.setVisibility(View.VISIBLE); } else { f.binding.textEmpty.setVisibility(View.GONE); } f.binding.progressBar.setVisibility(View.INVISIBLE); f.binding.refreshLayout.setVisibility(View.VISIBLE); break; }
            case 27: { SearchIconFragment f = ((BooksCallback) target).host; f.binding.refreshLayout.setRefreshing(false); f.binding.progressBarLoadMore.setVisibility(View.INVISIBLE); f.adapter.notifyDataSetChanged(); if (f.pics.isEmpty()) { f.binding.textEmpty.setVisibility(View.VISIBLE); } else { f.binding.textEmpty.setVisibility(View.GONE); } f.binding.progressBar.setVisibility(View.INVISIBLE); f.binding.refreshLayout.setVisibility(View.VISIBLE); break; }
            // Image save failure: closes the progress dialog and shows a save-failed toast through
            // the adapter's fragment context. The default branch shows the same message.
            case 28: { SearchIconFragment.PicAdapter.ImageDownloadListener l = (SearchIconFragment.PicAdapter.ImageDownloadListener) target; DialogManager.getInstance().dismissProgress(); ToastUtil.showToast(l.adapter.fragment.context, "保存图片失败，请重试"); break; }
            // Catches every kind not listed above. An unknown value still casts target to
            // ImageCacheListener, so it throws ClassCastException if target is any other type.
            default: { SearchIconFragment.PicAdapter.ImageCacheListener l = (SearchIconFragment.PicAdapter.ImageCacheListener) target; DialogManager.getInstance().dismissProgress(); ToastUtil.showToast(l.adapter.fragment.context, "保存图片失败，请重试"); break; }
        }
    }
}
