/*
 * Binds the member-list screen: bind finds six children by id in a fixed order and the constructor
 * spreads them over eleven fields, so several names lead to one view. Because every alias is the
 * same object, hiding progressBar also hides loadingBar and loadingView. The layout must contain
 * all six ids; the first one absent ends the bind with an exception.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elderex.apps.R;

import views.ViewFinder;

/**
 * Views of activity_circle_user_list. The list, spinner, error and empty views are also kept under
 * the other names the member-list helpers use.
 */
public final class CircleUserListBinding {
    public final ConstraintLayout root;
    public final Toolbar toolbar;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final ProgressBar progressBar;
    public final ProgressBar loadingBar;
    public final ProgressBar loadingView;
    /**
     * errorLayout and emptyLayout both hold the view found by R.id.errorText; only emptyView holds
     * R.id.emptyText.
     */
    public final TextView errorLayout;
    public final TextView emptyLayout;
    public final TextView emptyView;

    /**
     * Each incoming view is copied to its alias fields: refreshLayout twice, progressBar three
     * times, errorLayout twice.
     */
    public CircleUserListBinding(ConstraintLayout root, Toolbar toolbar, RecyclerView recyclerView,
                                 SwipeRefreshLayout refreshLayout, ProgressBar progressBar, TextView errorLayout,
                                 TextView emptyView) {
        this.root = root;
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.swipeRefreshLayout = refreshLayout;
        this.progressBar = progressBar;
        this.loadingBar = progressBar;
        this.loadingView = progressBar;
        this.errorLayout = errorLayout;
        this.emptyLayout = errorLayout;
        this.emptyView = emptyView;
    }

    // Looks each view up; the first missing one is named in the exception.
    public static CircleUserListBinding bind(View view) {
        // id always holds the lookup being tried, so at the throw it names the first absent view;
        // e.g. with the toolbar present but no recyclerview, id is R.id.recyclerview when the
        // exception is built.
        int id = R.id.toolbar;
        Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(id, view);
        if (toolbar != null) {
            id = R.id.recyclerview;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(id, view);
            if (recyclerView != null) {
                id = R.id.refreshLayout;
                SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewFinder.findChildViewById(id, view);
                if (refreshLayout != null) {
                    id = R.id.progressBar;
                    ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(id, view);
                    if (progressBar != null) {
                        id = R.id.errorText;
                        TextView errorText = (TextView) ViewFinder.findChildViewById(id, view);
                        if (errorText != null) {
                            id = R.id.emptyText;
                            TextView emptyText = (TextView) ViewFinder.findChildViewById(id, view);
                            if (emptyText != null) {
                                // The root is cast to ConstraintLayout only after every child was
                                // found, so a wrong root type surfaces as ClassCastException
                                // rather than as a missing-view error.
                                return new CircleUserListBinding((ConstraintLayout) view, toolbar, recyclerView,
                                        refreshLayout, progressBar, errorText, emptyText);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
