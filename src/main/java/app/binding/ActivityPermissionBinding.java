/*
 * Holds the five views of the permission screen as final fields so callers reach them without
 * repeated lookups; it has no inflate or bind method, so whoever builds it supplies the views.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * View binding of activity_permission: the permission list with its empty icon and text.
 */
public final class ActivityPermissionBinding {
    public final CoordinatorLayout root;
    public final TextView emptyText;
    public final ImageView emptyIcon;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;

    /**
     * Stores each reference as given, with no null or type check.
     */
    public ActivityPermissionBinding(CoordinatorLayout root, TextView emptyText, ImageView emptyIcon, RecyclerView recyclerView, Toolbar toolbar) {
        this.root = root;
        this.emptyText = emptyText;
        this.emptyIcon = emptyIcon;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
}
