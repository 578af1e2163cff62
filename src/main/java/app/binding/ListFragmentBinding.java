package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elderex.apps.R;
import com.elderex.apps.myViews.recyclerview.loadMoreRecyclerView;
import errorview.ErrorLayoutBinding;
import views.ViewFinder;

/**
 * Binding shared by three list fragments, which all have the same view set: empty state, error
 * state, progress bar, list and refresh layout.
 */
public final class ListFragmentBinding {
    public final ConstraintLayout rootLayout;
    public final EmptyStateBinding emptyState;
    public final ErrorLayoutBinding errorState;
    public final ProgressBar progressBar;
    public final loadMoreRecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;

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
    }

    /**
     * Inflates with a null parent and attachToRoot false, so layout params from the layout root
     * are not applied until the caller attaches the view. All five views are required, and the
     * first missing one causes the exception.
     */
    public static ListFragmentBinding inflateApplicationSet(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_applicationset, null, false);
        int id = R.id.layout_empty;
        View emptyView = ViewFinder.findChildViewById(id, view);
        if (emptyView != null) {
            // The empty and error views are wrapped in their own sub-bindings as soon as they are
            // found. The bind calls therefore run even if a later lookup fails.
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
                            // The root is cast without a lookup, so this layout's root must be a
                            // ConstraintLayout.
                            return new ListFragmentBinding((ConstraintLayout) view, emptyState, errorState, progressBar, recyclerView, refreshLayout);
                        }
                    }
                }
            }
        }
        // id still holds the last id tried, so the message names the view that was missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Same sequence as inflateApplicationSet, applied to a different layout.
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
     * Same sequence as above, except the list id is R.id.recyclerview in lowercase, unlike the
     * other two layouts. Changing the id in either place breaks this lookup.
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
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
