/*
 * Holds the views of three different layouts in one class, and the constructor chosen decides
 * which group gets filled. Fields of the other two groups stay null, so a reader must only use the
 * fields of the layout it built. The kind argument of each constructor is accepted but not stored.
 * Only root is final and is set by every constructor. The other fields, aliases included, can
 * still be reassigned after construction.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.elderex.apps.myViews.recyclerview.loadMoreRecyclerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

import app.binding.EmptyStateBinding;
import app.binding.StateViewBinding;

/**
 * Views of three layouts, one per constructor: item_notify_follow (NotificationAdapter),
 * fragment_download (DownloadFragment) and activity_search_apps (searchAppsActivity). The last
 * argument is the layout kind the merged binding was made for.
 */
public final class ActivityEmojiAdminBinding {
    /**
     * The only field set by all three constructors.
     */
    public final ConstraintLayout root;
    // item_notify_follow
    public ImageView verifyIcon;
    public ShapeableImageView iconView;
    public ConstraintLayout contentLayout;
    public TextView nameView;
    public TextView timeView;
    // fragment_download
    public ConstraintLayout rootLayout;
    public MaterialButton button;
    public StateViewBinding layoutEmpty;
    public ConstraintLayout layoutPermission;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    // activity_search_apps
    public EditText edittext;
    public EmptyStateBinding emptyState;
    public loadMoreRecyclerView recyclerview;
    public Toolbar toolbar;
    // Names some readers use for the same views
    public ConstraintLayout rootView;
    public ConstraintLayout resultContainer;
    public EditText searchInput;
    public EmptyStateBinding emptyLayout;
    public StateViewBinding stateView;
    public ConstraintLayout downloadLayout;

    /**
     * item_notify_follow: none of the alias fields are set, so rootView and the others stay null
     * for this layout.
     */
    public ActivityEmojiAdminBinding(ConstraintLayout root, ImageView verifyIcon, ShapeableImageView iconView,
                                     ConstraintLayout contentLayout, TextView nameView, TextView timeView, int kind) {
        this.root = root;
        this.verifyIcon = verifyIcon;
        this.iconView = iconView;
        this.contentLayout = contentLayout;
        this.nameView = nameView;
        this.timeView = timeView;
    }

    /**
     * fragment_download: rootLayout, stateView and downloadLayout are extra names for root,
     * layoutEmpty and layoutPermission.
     */
    public ActivityEmojiAdminBinding(ConstraintLayout root, MaterialButton button, StateViewBinding layoutEmpty,
                                     ConstraintLayout layoutPermission, ProgressBar progressBar,
                                     RecyclerView recyclerView, int kind) {
        this.root = root;
        this.rootLayout = root;
        this.button = button;
        this.layoutEmpty = layoutEmpty;
        this.layoutPermission = layoutPermission;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.stateView = layoutEmpty;
        this.downloadLayout = layoutPermission;
    }

    /**
     * activity_search_apps: both rootView and resultContainer point to root.
     */
    public ActivityEmojiAdminBinding(ConstraintLayout root, EditText edittext, EmptyStateBinding emptyState,
                                     loadMoreRecyclerView recyclerview, Toolbar toolbar, int kind) {
        this.root = root;
        this.edittext = edittext;
        this.emptyState = emptyState;
        this.recyclerview = recyclerview;
        this.toolbar = toolbar;
        this.rootView = root;
        this.resultContainer = root;
        this.searchInput = edittext;
        this.emptyLayout = emptyState;
        // The plain recyclerView field, also used by fragment_download, is pointed at the search
        // list here so readers using that name find it.
        this.recyclerView = recyclerview;
    }
}
