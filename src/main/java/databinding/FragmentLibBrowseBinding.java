/*
 * Binds the fragment_lib_browse layout to a holder of its root and three child views: an
 * empty-state image, an empty-state text and a list. inflate creates the tree with no attachment,
 * adds it to a parent on request, then calls bind. bind finds the three ids in order and throws,
 * naming the first one that is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.elderex.apps.R;

/**
 * View binding of fragment_lib_browse: a list with an empty image and text shown when it has
 * no rows (libraries or permissions of an APK).
 */
public final class FragmentLibBrowseBinding {
    /**
     * This field is named root, not rootView as in the other bindings here. getRoot returns it.
     */
    @NonNull public final ConstraintLayout root;
    @NonNull public final ImageView emptyImage;
    @NonNull public final TextView emptyText;
    @NonNull public final RecyclerView recyclerView;

    public FragmentLibBrowseBinding(@NonNull ConstraintLayout root, @NonNull ImageView emptyImage, @NonNull TextView emptyText, @NonNull RecyclerView recyclerView) {
        this.root = root;
        this.emptyImage = emptyImage;
        this.emptyText = emptyText;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentLibBrowseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLibBrowseBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view as the layout root. The manual addView below
        // does the attaching.
        View root = inflater.inflate(R.layout.fragment_lib_browse, parent, false);
        // Passing true needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view by its id; the first one missing is named in the exception. */
    @NonNull
    public static FragmentLibBrowseBinding bind(@NonNull View rootView) {
        int id;
        // Example: if emptyImage and emptyText are found but recyclerView is not, the break leaves
        // id as R.id.recyclerView and the message names that id.
        missingId: {
            id = R.id.emptyImage;
            ImageView emptyImage = rootView.findViewById(id);
            if (emptyImage == null) {
                break missingId;
            }
            id = R.id.emptyText;
            TextView emptyText = rootView.findViewById(id);
            if (emptyText == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }
            // The cast to ConstraintLayout throws ClassCastException if the root has another type.
            return new FragmentLibBrowseBinding((ConstraintLayout) rootView, emptyImage, emptyText, recyclerView);
        }
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
