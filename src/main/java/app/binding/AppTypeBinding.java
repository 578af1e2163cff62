/*
 * Inflates the app-type layout, finds each required view by id and exposes them as final fields,
 * several under more than one name. inflate resolves the views through need, which throws as soon
 * as one is absent, then passes them to the constructor. The constructor fans each view out to its
 * alias fields and wraps the error area's views in a MenuBinder. Every alias refers to the same
 * view object, so a change made through one name shows through the others.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elderex.apps.R;
import com.elderex.apps.myViews.recyclerview.loadMoreRecyclerView;
import com.google.android.material.chip.Chip;

import app.menu.MenuBinder;
import emptyview.EmptyViewBinding;
import errorview.ErrorLayoutBinding;
import views.ViewFinder;

/**
 * Views of activity_app_type (packages of one group, filtered by sort, channel and category
 * chips). Several fields are the same view under the names appTypeActivity and its listeners use.
 */
public final class AppTypeBinding {
    public final ViewGroup rootView;
    public final Toolbar actionView;
    // Sort, channel and category chips
    public final Chip headerView, secondChip, sortChip;
    public final Chip iconView, firstChip, channelChip;
    public final Chip badgeView, thirdChip, categoryChip;
    public final loadMoreRecyclerView dividerView, recyclerView;
    public final SwipeRefreshLayout metaView, refreshLayout, swipeRefresh, swipeRefreshLayout;
    public final ProgressBar linkBlock, progressBar;
    public final CoordinatorLayout container;
    // The error area, seen as its binding and as the menu binder the retry code uses
    public final ErrorLayoutBinding errorLayout;
    public final MenuBinder menu;
    public final EmptyViewBinding emptyState;

    /**
     * Assigns each argument to all of its alias fields with chained assignments; errorLayout must
     * be non-null, since its root, retry button and toolbar are read here to build menu.
     */
    public AppTypeBinding(ViewGroup rootView, Toolbar toolbar, Chip sort, Chip channel, Chip category,
            loadMoreRecyclerView list, SwipeRefreshLayout refresh, ProgressBar progress,
            CoordinatorLayout container, ErrorLayoutBinding errorLayout, EmptyViewBinding emptyState) {
        this.rootView = rootView;
        this.actionView = toolbar;
        this.headerView = this.secondChip = this.sortChip = sort;
        this.iconView = this.firstChip = this.channelChip = channel;
        this.badgeView = this.thirdChip = this.categoryChip = category;
        this.dividerView = this.recyclerView = list;
        this.metaView = this.refreshLayout = this.swipeRefresh = this.swipeRefreshLayout = refresh;
        this.linkBlock = this.progressBar = progress;
        this.container = container;
        this.errorLayout = errorLayout;
        this.menu = new MenuBinder(errorLayout.root, errorLayout.retryButton, errorLayout.toolbar);
        this.emptyState = emptyState;
    }

    public ViewGroup getRoot() {
        return rootView;
    }

    /**
     * Inflates activity_app_type without a parent. A missing view throws, naming its id.
     */
    public static AppTypeBinding inflate(LayoutInflater inflater) {
        // With a null parent nothing is attached, and the root element's layout_ attributes have
        // no parent to produce LayoutParams from.
        View root = inflater.inflate(R.layout.activity_app_type, null, false);
        // Arguments are evaluated left to right, so when several views are absent the exception
        // names the first in this order, e.g. the toolbar before chip_sort; each need result is
        // cast to its parameter type, so a view of the wrong class fails with ClassCastException.
        return new AppTypeBinding((ViewGroup) root, need(root, R.id.toolbar), need(root, R.id.chip_sort),
                need(root, R.id.chip_chanel), need(root, R.id.chip_type), need(root, R.id.recyclerview),
                need(root, R.id.refreshLayout), need(root, R.id.progressBar), need(root, R.id.coordinatorLayout),
                ErrorLayoutBinding.bind(need(root, R.id.layout_error)),
                EmptyViewBinding.bind(need(root, R.id.layout_empty)));
    }

    /**
     * Returns the view typed as the caller expects; the unchecked cast happens at the call site.
     */
    private static <T extends View> T need(View root, int id) {
        T view = ViewFinder.findChildViewById(id, root);
        if (view == null) {
            // getResourceName gives the full resource name of the id, so the message identifies
            // which view the layout lacks.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
