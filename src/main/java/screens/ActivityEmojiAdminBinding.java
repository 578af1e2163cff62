package screens;

import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * View binding of activity_app_browse, built by installedAppActivity once every view is found.
 * The last constructor argument is the layout kind the merged binding was made for.
 */
public final class ActivityEmojiAdminBinding {
    public final ConstraintLayout root;
    public final EditText searchEdit;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;
    // Names some readers use for the same views
    public final Toolbar list;
    public final ProgressBar progress;
    public final RecyclerView recycler;
    public final ConstraintLayout rootLayout;
    public final EditText searchInput;

    /**
     * kind is not stored. Each alias field is set to the same view object as its main field, so
     * both names always refer to one view.
     */
    public ActivityEmojiAdminBinding(ConstraintLayout root, EditText searchEdit, ProgressBar progressBar,
                                     RecyclerView recyclerView, Toolbar toolbar, int kind) {
        this.root = root;
        this.searchEdit = searchEdit;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        // list is the toolbar, not the RecyclerView.
        this.list = toolbar;
        this.progress = progressBar;
        this.recycler = recyclerView;
        this.rootLayout = root;
        this.searchInput = searchEdit;
    }
}
