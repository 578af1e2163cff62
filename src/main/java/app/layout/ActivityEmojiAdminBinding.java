package app.layout;

import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elderex.apps.myViews.recyclerview.loadMoreRecyclerView;

import app.binding.EmptyStateBinding;

/**
 * View binding of activity_ignore_app, built by ignoreAppsActivity once every view is found.
 * The last constructor argument is the layout kind the merged binding was made for.
 */
public final class ActivityEmojiAdminBinding {
    public final ConstraintLayout root;
    public final EmptyStateBinding layoutEmpty;
    public final ProgressBar progressBar;
    public final loadMoreRecyclerView recyclerview;
    public final Toolbar toolbar;
    // Names some readers use for the same views
    public final EmptyStateBinding emptyState;
    public final loadMoreRecyclerView loadMoreView;

    /**
     * kind is the layout kind the merged binding was made for. emptyState and loadMoreView hold
     * the same instances as layoutEmpty and recyclerview, so either name reaches the same view.
     */
    public ActivityEmojiAdminBinding(ConstraintLayout root, EmptyStateBinding layoutEmpty, ProgressBar progressBar,
                                     loadMoreRecyclerView recyclerview, Toolbar toolbar, int kind) {
        this.root = root;
        this.layoutEmpty = layoutEmpty;
        this.progressBar = progressBar;
        this.recyclerview = recyclerview;
        this.toolbar = toolbar;
        this.emptyState = layoutEmpty;
        this.loadMoreView = recyclerview;
    }
}
