/*
 * Holds the views of the list_layout screen so callers reach them without repeated lookups.
 * inflate builds the layout and passes it to bind, which finds each required view by id in a fixed
 * order, wraps the included empty and error layouts in their own bindings, and builds the object
 * only when every view is present. The fields are final and set once in the constructor, so a
 * binding always reflects the view tree it was bound to.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.elderex.apps.R;

import emptyview.EmptyViewBinding;

import errorview.ErrorLayoutBinding;

/**
 * View binding of list_layout: a toolbar over a list with progress, empty and error states.
 */
public final class list_layoutBinding {
    @NonNull public final CoordinatorLayout rootView;
    @NonNull public final Toolbar toolbar;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final ProgressBar progressBar;
    /**
     * These two are sub-bindings over included layouts, found by the ids layout_empty and
     * layout_error rather than by the field names.
     */
    @NonNull public final EmptyViewBinding emptyView;
    @NonNull public final ErrorLayoutBinding errorLayout;

    public list_layoutBinding(@NonNull CoordinatorLayout rootView, @NonNull Toolbar toolbar, @NonNull RecyclerView recyclerView, @NonNull ProgressBar progressBar, @NonNull EmptyViewBinding emptyView, @NonNull ErrorLayoutBinding errorLayout) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
        this.emptyView = emptyView;
        this.errorLayout = errorLayout;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static list_layoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static list_layoutBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated without attaching and then added by hand, so the returned
        // root is the layout's own root and not the parent; a true attachToParent needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.list_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view by its id; the first one missing is named in the exception. */
    @NonNull
    public static list_layoutBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id last tried, and a break skips the return and lands on the throw,
        // so if toolbar and recyclerView exist but progressBar does not, the message names
        // R.id.progressBar.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.progressBar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.layout_empty;
            View emptyViewView = rootView.findViewById(id);
            if (emptyViewView == null) {
                break missingId;
            }
            // The empty layout is bound before the error layout is looked up, so a fault inside it
            // throws from EmptyViewBinding.bind first.
            EmptyViewBinding emptyView = EmptyViewBinding.bind(emptyViewView);
            id = R.id.layout_error;
            View errorLayoutView = rootView.findViewById(id);
            if (errorLayoutView == null) {
                break missingId;
            }
            ErrorLayoutBinding errorLayout = ErrorLayoutBinding.bind(errorLayoutView);
            return new list_layoutBinding((CoordinatorLayout) rootView, toolbar, recyclerView, progressBar, emptyView, errorLayout);
        }
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
