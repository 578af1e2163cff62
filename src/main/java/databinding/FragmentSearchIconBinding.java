/*
 * Binds the fragment_search_icon layout. The root holds two progress bars (one a SmoothProgressBar
 * from a library), a RecyclerView, a SwipeRefreshLayout and an empty-state text. inflate builds
 * the tree detached, adds it to a parent when asked and hands it to bind. bind looks up five ids
 * in order and throws at the first view it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elderex.apps.R;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

/**
 * View binding of fragment_search_icon, a refreshable list of icon search results.
 */
public final class FragmentSearchIconBinding {
    @NonNull public final ConstraintLayout root;
    /**
     * A platform ProgressBar, separate from progressBarLoadMore, which uses the library's
     * SmoothProgressBar type.
     */
    @NonNull public final ProgressBar progressBar;
    @NonNull public final SmoothProgressBar progressBarLoadMore;
    /**
     * Lowercase recyclerview, matching the id R.id.recyclerview rather than the R.id.recyclerView
     * used by other layouts in this package.
     */
    @NonNull public final RecyclerView recyclerview;
    @NonNull public final SwipeRefreshLayout refreshLayout;
    @NonNull public final TextView textEmpty;

    public FragmentSearchIconBinding(@NonNull ConstraintLayout root, @NonNull ProgressBar progressBar, @NonNull SmoothProgressBar progressBarLoadMore, @NonNull RecyclerView recyclerview, @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView textEmpty) {
        this.root = root;
        this.progressBar = progressBar;
        this.progressBarLoadMore = progressBarLoadMore;
        this.recyclerview = recyclerview;
        this.refreshLayout = refreshLayout;
        this.textEmpty = textEmpty;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentSearchIconBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSearchIconBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates detached so the returned view is the layout root. Attaching to the parent
        // happens after.
        View root = inflater.inflate(R.layout.fragment_search_icon, parent, false);
        // A true flag requires a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view by its id; the first one missing is named in the exception. */
    @NonNull
    public static FragmentSearchIconBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the current lookup so the throw below can name the id whose view was null.
        // Example: a layout without text_empty passes four lookups, then breaks with id equal to
        // R.id.text_empty.
        missingId: {
            id = R.id.progressBar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.progressBarLoadMore;
            SmoothProgressBar progressBarLoadMore = rootView.findViewById(id);
            if (progressBarLoadMore == null) {
                break missingId;
            }
            id = R.id.recyclerview;
            RecyclerView recyclerview = rootView.findViewById(id);
            if (recyclerview == null) {
                break missingId;
            }
            id = R.id.refreshLayout;
            SwipeRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.text_empty;
            TextView textEmpty = rootView.findViewById(id);
            if (textEmpty == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout, or this cast throws ClassCastException after
            // all five lookups have passed.
            return new FragmentSearchIconBinding((ConstraintLayout) rootView, progressBar, progressBarLoadMore, recyclerview, refreshLayout, textEmpty);
        }
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
