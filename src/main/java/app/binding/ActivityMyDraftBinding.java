package app.binding;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * View binding of activity_my_draft: the draft list, its refresh layout and the empty text.
 */
public final class ActivityMyDraftBinding {
    public final ConstraintLayout root;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final TextView textEmpty;
    public final Toolbar toolbar;
    // The same views under the names the result tasks use.
    public final SwipeRefreshLayout swipeRefresh;
    public final TextView emptyText;

    /**
     * Each view is passed once and fills both of its names.
     */
    public ActivityMyDraftBinding(ConstraintLayout root, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, TextView textEmpty, Toolbar toolbar) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.textEmpty = textEmpty;
        this.toolbar = toolbar;
        // The aliases point to the same view objects, so a change through either name shows
        // through the other. There is no second refresh layout or empty text.
        this.swipeRefresh = refreshLayout;
        this.emptyText = textEmpty;
    }
}
