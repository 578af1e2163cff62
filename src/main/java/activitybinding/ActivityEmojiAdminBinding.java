package activitybinding;

import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * View binding of activity_emoji_admin, built by emojiAdminActivity once every view is found.
 * The last constructor argument is the layout kind the merged binding was made for.
 */
public final class ActivityEmojiAdminBinding {
    /**
     * Every field is set once in the constructor and never checked, so a null from the finder
     * stays null here.
     */
    public final ConstraintLayout root;
    public final FloatingActionButton fab;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerview;
    public final SwipeRefreshLayout refreshLayout;
    public final Toolbar toolbar;
    // Name some readers use for the same view
    public final FloatingActionButton actionButton;

    public ActivityEmojiAdminBinding(ConstraintLayout root, FloatingActionButton fab, ProgressBar progressBar,
                                     RecyclerView recyclerview, SwipeRefreshLayout refreshLayout, Toolbar toolbar,
                                     int kind) {
        this.root = root;
        this.fab = fab;
        this.progressBar = progressBar;
        this.recyclerview = recyclerview;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        // actionButton holds the same object as fab, so a listener or visibility set through
        // either name acts on the one button.
        this.actionButton = fab;
    }
}
