/*
 * Binds a list screen made of an empty-state include, an error include, a progress bar, a
 * load-more recycler view and a swipe-refresh layout under a ConstraintLayout root. Three static
 * factories inflate three different fragment layouts with the same lookup sequence and return the
 * same binding type; inflateRecommendSquare differs only in looking up R.id.recyclerview instead
 * of R.id.recyclerView. The constructor then exposes each view under several alias fields that
 * point to the same objects. It also wraps the error include once in an ErrorViews that two fields
 * share.
 */
package app.binding;

import android.view.LayoutInflater;

import com.google.android.material.button.MaterialButton;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elderex.apps.R;
import com.elderex.apps.myViews.recyclerview.loadMoreRecyclerView;
import errorview.ErrorLayoutBinding;
import views.ViewFinder;

public final class ListFragmentBinding {
    public final ConstraintLayout rootLayout;
    public final EmptyStateBinding emptyState;
    public final ErrorLayoutBinding errorState;
    public final ProgressBar progressBar;
    public final loadMoreRecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;

    // The same views under the names the screens use.
    public final ConstraintLayout root;
    public final ConstraintLayout container;
    /**
     * contentLayout, loadingLayout and loadingBinding all hold the emptyState binding, and
     * contentView and loading both hold the progress bar.
     */
    public final EmptyStateBinding contentLayout;
    public final EmptyStateBinding loadingLayout;
    public final EmptyStateBinding loadingBinding;
    public final ProgressBar contentView;
    public final ProgressBar loading;
    public final ErrorLayoutBinding errorBinding;
    public final ErrorLayoutBinding errorView;
    /**
     * emptyHolder holds the error include's views, not emptyState.
     */
    public final ErrorViews errorLayout;
    public final ErrorViews emptyHolder;
    public final loadMoreRecyclerView loadMoreView;
    public final SwipeRefreshLayout swipeRefresh;
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * The error layout's root and retry button under each name the screens read them by.
     */
    public static final class ErrorViews {
        /**
         * root, rootView, layout and handler are the one error root; retryButton, buttonRetry and
         * database are the one retry button.
         */
        public final ConstraintLayout root;
        public final ConstraintLayout rootView;
        public final ConstraintLayout layout;
        public final ConstraintLayout handler;
        public final MaterialButton retryButton;
        public final MaterialButton buttonRetry;
        public final MaterialButton database;

        /**
         * Reads error.root and error.retryButton directly, so a null binding throws
         * NullPointerException here, which the outer constructor hits if given a null errorState.
         */
        public ErrorViews(ErrorLayoutBinding error) {
            this(error.root, error.retryButton);
        }

        public ErrorViews(ConstraintLayout root, MaterialButton retryButton) {
            this.root = root;
            this.rootView = root;
            this.layout = root;
            this.handler = root;
            this.retryButton = retryButton;
            this.buttonRetry = retryButton;
            this.database = retryButton;
        }
    }

    /**
     * Stores each argument under its primary name and its aliases. The only object it creates is
     * one ErrorViews, so errorLayout and emptyHolder are the same instance.
     */
    public ListFragmentBinding(
            ConstraintLayout rootView,
            EmptyStateBinding emptyState,
            ErrorLayoutBinding errorState,
            ProgressBar progressBar,
            loadMoreRecyclerView recyclerView,
            SwipeRefreshLayout refreshLayout) {
        this.rootLayout = rootView;
        this.emptyState = emptyState;
        this.errorState = errorState;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.root = rootView;
        this.container = rootView;
        this.contentLayout = emptyState;
        this.loadingLayout = emptyState;
        this.loadingBinding = emptyState;
        this.contentView = progressBar;
        this.loading = progressBar;
        this.errorBinding = errorState;
        this.errorView = errorState;
        this.errorLayout = new ErrorViews(errorState);
        this.emptyHolder = this.errorLayout;
        this.loadMoreView = recyclerView;
        this.swipeRefresh = refreshLayout;
        this.swipeRefreshLayout = refreshLayout;
    }

    /**
     * Inflates with no parent and without attaching, so the returned root has no layout parameters
     * until the caller adds it to a container. Each include is bound as soon as it is found, and
     * id always holds the id currently being looked up, so the final throw names the first missing
     * view. For example, if R.id.progressBar is absent, both includes are bound and the exception
     * names progressBar.
     */
    public static ListFragmentBinding inflateApplicationSet(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_applicationset, null, false);
        int id = R.id.layout_empty;
        View emptyView = ViewFinder.findChildViewById(id, view);
        if (emptyView != null) {
            EmptyStateBinding emptyState = EmptyStateBinding.bind(emptyView);
            id = R.id.layout_error;
            View errorView = ViewFinder.findChildViewById(id, view);
            if (errorView != null) {
                ErrorLayoutBinding errorState = ErrorLayoutBinding.bind(errorView);
                id = R.id.progressBar;
                // A view with the expected id but another class fails at this cast with
                // ClassCastException rather than with the missing-view exception.
                ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(id, view);
                if (progressBar != null) {
                    id = R.id.recyclerView;
                    loadMoreRecyclerView recyclerView = (loadMoreRecyclerView) ViewFinder.findChildViewById(id, view);
                    if (recyclerView != null) {
                        id = R.id.refresh_layout;
                        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewFinder.findChildViewById(id, view);
                        if (refreshLayout != null) {
                            // The root is cast to ConstraintLayout only here, after all children
                            // were found, so a different root type is the last thing to fail.
                            return new ListFragmentBinding((ConstraintLayout) view, emptyState, errorState, progressBar, recyclerView, refreshLayout);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Same lookups and failure behaviour as inflateApplicationSet, applied to
     * R.layout.fragment_lastest.
     */
    public static ListFragmentBinding inflateLatest(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_lastest, null, false);
        int id = R.id.layout_empty;
        View emptyView = ViewFinder.findChildViewById(id, view);
        if (emptyView != null) {
            EmptyStateBinding emptyState = EmptyStateBinding.bind(emptyView);
            id = R.id.layout_error;
            View errorView = ViewFinder.findChildViewById(id, view);
            if (errorView != null) {
                ErrorLayoutBinding errorState = ErrorLayoutBinding.bind(errorView);
                id = R.id.progressBar;
                ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(id, view);
                if (progressBar != null) {
                    id = R.id.recyclerView;
                    loadMoreRecyclerView recyclerView = (loadMoreRecyclerView) ViewFinder.findChildViewById(id, view);
                    if (recyclerView != null) {
                        id = R.id.refresh_layout;
                        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewFinder.findChildViewById(id, view);
                        if (refreshLayout != null) {
                            return new ListFragmentBinding((ConstraintLayout) view, emptyState, errorState, progressBar, recyclerView, refreshLayout);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Differs from the other two factories only in its layout and in the recycler view's id,
     * R.id.recyclerview in lower case. A layout using R.id.recyclerView would fail here, with the
     * exception naming recyclerview.
     */
    public static ListFragmentBinding inflateRecommendSquare(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_recommend_square, null, false);
        int id = R.id.layout_empty;
        View emptyView = ViewFinder.findChildViewById(id, view);
        if (emptyView != null) {
            EmptyStateBinding emptyState = EmptyStateBinding.bind(emptyView);
            id = R.id.layout_error;
            View errorView = ViewFinder.findChildViewById(id, view);
            if (errorView != null) {
                ErrorLayoutBinding errorState = ErrorLayoutBinding.bind(errorView);
                id = R.id.progressBar;
                ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(id, view);
                if (progressBar != null) {
                    id = R.id.recyclerview;
                    loadMoreRecyclerView recyclerView = (loadMoreRecyclerView) ViewFinder.findChildViewById(id, view);
                    if (recyclerView != null) {
                        id = R.id.refresh_layout;
                        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewFinder.findChildViewById(id, view);
                        if (refreshLayout != null) {
                            return new ListFragmentBinding((ConstraintLayout) view, emptyState, errorState, progressBar, recyclerView, refreshLayout);
                        }
                    }
                }
            }
        }
        // Throws instead of returning null, so callers never receive a partly bound list screen.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
