/*
 * Binds the search screen by looking up seven children one after another in nested checks. Each
 * step first records the id it is about to try, so the single throw at the end names whichever
 * lookup returned null. Only when every view is found does it cast the root to ConstraintLayout
 * and wrap the empty-state child through EmptyStateBinding.bind. The constructor then stores the
 * root and five of the views under two names each, so both names of a pair refer to the same
 * object. toolbar and swipeRefresh are kept under one name.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elderex.apps.R;
import com.elderex.apps.myViews.recyclerview.loadMoreRecyclerView;
import com.google.android.material.chip.Chip;

import views.ViewFinder;

/**
 * Views of the standalone post, topic and app-set search screens (activity_search_result). Some
 * views are kept under two names, as the screens' helpers use both.
 */
public final class SearchResultBinding {
    /**
     * Pairs that share one object: root and rootView, editText and searchInput, sortChip and chip,
     * list and recyclerView, progress and progressBar, emptyState and emptyLayout.
     */
    public final ConstraintLayout root;
    public final ConstraintLayout rootView;
    public final Toolbar toolbar;
    public final EditText editText;
    public final EditText searchInput;
    public final Chip sortChip;
    public final Chip chip;
    public final SwipeRefreshLayout swipeRefresh;
    public final loadMoreRecyclerView list;
    public final loadMoreRecyclerView recyclerView;
    public final ProgressBar progress;
    public final ProgressBar progressBar;
    public final EmptyStateBinding emptyState;
    public final EmptyStateBinding emptyLayout;

    /**
     * Takes one argument per pair and copies it into both fields, so there is no way to give the
     * two names different views.
     */
    public SearchResultBinding(ConstraintLayout root, Toolbar toolbar, EditText editText, Chip sortChip,
                               SwipeRefreshLayout swipeRefresh, loadMoreRecyclerView list, ProgressBar progress,
                               EmptyStateBinding emptyState) {
        this.root = root;
        this.rootView = root;
        this.toolbar = toolbar;
        this.editText = editText;
        this.searchInput = editText;
        this.sortChip = sortChip;
        this.chip = sortChip;
        this.swipeRefresh = swipeRefresh;
        this.list = list;
        this.recyclerView = list;
        this.progress = progress;
        this.progressBar = progress;
        this.emptyState = emptyState;
        this.emptyLayout = emptyState;
    }

    // Looks each view up; the first missing one is named in the exception.
    public static SearchResultBinding bind(View view) {
        // id is updated before each lookup so that, when a check fails and control drops out of
        // the nest, it still holds the failing id. For example, if chip_sort is absent, id equals
        // R.id.chip_sort at the throw, and toolbar and edittext were found.
        int id = R.id.toolbar;
        Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(id, view);
        if (toolbar != null) {
            id = R.id.edittext;
            EditText editText = (EditText) ViewFinder.findChildViewById(id, view);
            if (editText != null) {
                id = R.id.chip_sort;
                Chip sortChip = (Chip) ViewFinder.findChildViewById(id, view);
                if (sortChip != null) {
                    id = R.id.refreshLayout;
                    SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewFinder.findChildViewById(id, view);
                    if (swipeRefresh != null) {
                        id = R.id.recyclerview;
                        loadMoreRecyclerView list = (loadMoreRecyclerView) ViewFinder.findChildViewById(id, view);
                        if (list != null) {
                            id = R.id.progressBar;
                            ProgressBar progress = (ProgressBar) ViewFinder.findChildViewById(id, view);
                            if (progress != null) {
                                id = R.id.layout_empty;
                                // Looked up as a plain View because it is not stored directly; it
                                // is passed to EmptyStateBinding.bind to become the emptyState and
                                // emptyLayout pair.
                                View empty = ViewFinder.findChildViewById(id, view);
                                if (empty != null) {
                                    // The root is cast only after all seven lookups succeed, so a
                                    // root of the wrong type fails with ClassCastException rather
                                    // than the missing-view message.
                                    return new SearchResultBinding((ConstraintLayout) view, toolbar, editText, sortChip,
                                            swipeRefresh, list, progress, EmptyStateBinding.bind(empty));
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup in the nest returned null; getResourceName gives that id's
        // package:type/name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
