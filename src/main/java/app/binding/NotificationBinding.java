/*
 * Binds the notification centre screen. inflate builds activity_notification and checks, one after
 * another, the app bar, coordinator, empty area, error area, progress bar, list, refresh layout
 * and toolbar, then passes the views it keeps to the constructor. The constructor stores each one
 * and copies four into second names the list screens use. Any missing view ends the chain and
 * throws a NullPointerException naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.elderex.apps.R;
import com.elderex.apps.myViews.recyclerview.loadMoreRecyclerView;

import app.menu.MenuBinder;
import views.ViewFinder;

/**
 * 通知中心页面ViewBinding类
 */
public final class NotificationBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Made by EmptyStateBinding.bind from the layout_empty view in inflate, and exposed again as
     * emptyLayout.
     */
    @NonNull
    public final EmptyStateBinding emptyState;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final loadMoreRecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final Toolbar toolbar;

    // Other names the list screens and their callbacks use for the views above.
    public final SwipeRefreshLayout swipeRefresh;
    public final ProgressBar loadingView;
    public final loadMoreRecyclerView loadMoreView;
    public final EmptyStateBinding emptyLayout;
    // The unread counts of the header; notificationActivity sets them once the header is bound.
    public android.widget.TextView mentionBadge, replyBadge, followBadge, likeBadge, systemBadge;

    /**
     * Every argument is required non-null. The four alias fields share the same objects, so
     * swipeRefresh and refreshLayout, for example, are one view.
     */
    public NotificationBinding(@NonNull ConstraintLayout rootLayout, 
                                @NonNull EmptyStateBinding emptyState,
                                @NonNull ProgressBar progressBar,
                                @NonNull loadMoreRecyclerView recyclerView,
                                @NonNull SwipeRefreshLayout refreshLayout,
                                @NonNull Toolbar toolbar) {
        this.rootLayout = rootLayout;
        this.emptyState = emptyState;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        this.swipeRefresh = refreshLayout;
        this.loadingView = progressBar;
        this.loadMoreView = recyclerView;
        this.emptyLayout = emptyState;
    }

    @NonNull
    public static NotificationBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_notification, null, false);
        // id always holds the id about to be looked up, so when a lookup fails the throw below
        // names exactly that view; a missing progress bar, for example, leaves id at
        // R.id.progressBar.
        int id = R.id.AppBarLayout;
        // The app bar, the coordinator and the error area are only checked for presence; none of
        // them is kept in a field of the binding.
        AppBarLayout appBarLayout = (AppBarLayout) ViewFinder.findChildViewById(R.id.AppBarLayout, root);
        if (appBarLayout != null) {
            id = R.id.coordinatorLayout;
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) ViewFinder.findChildViewById(R.id.coordinatorLayout, root);
            if (coordinatorLayout != null) {
                id = R.id.layout_empty;
                View layoutEmpty = ViewFinder.findChildViewById(R.id.layout_empty, root);
                if (layoutEmpty != null) {
                    EmptyStateBinding emptyStateBinding = EmptyStateBinding.bind(layoutEmpty);
                    id = R.id.layout_error;
                    View layoutError = ViewFinder.findChildViewById(R.id.layout_error, root);
                    if (layoutError != null) {
                        MenuBinder.bind(layoutError);
                        id = R.id.progressBar;
                        ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(R.id.progressBar, root);
                        if (progressBar != null) {
                            id = R.id.recyclerview;
                            loadMoreRecyclerView recyclerView = (loadMoreRecyclerView) ViewFinder.findChildViewById(R.id.recyclerview, root);
                            if (recyclerView != null) {
                                id = R.id.refreshLayout;
                                SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewFinder.findChildViewById(R.id.refreshLayout, root);
                                if (refreshLayout != null) {
                                    id = R.id.toolbar;
                                    Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(R.id.toolbar, root);
                                    if (toolbar != null) {
                                        // The root is cast to ConstraintLayout, so the layout's
                                        // top element must be one or this throws
                                        // ClassCastException.
                                        return new NotificationBinding((ConstraintLayout) root, emptyStateBinding, 
                                                progressBar, recyclerView, refreshLayout, toolbar);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the saved id into its
        // package:type/entry name for the message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
