/*
 * Holds the icon and title of one category row so an adapter can reach them without repeated
 * lookups. Each inflate overload ends in bind, which checks both child views by id before building
 * the binding; root and itemLayout are the same LinearLayout, so a click listener set on either
 * covers the whole row.
 */
package itembinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.elderex.apps.R;

/**
 * View binding of item_category, one category row with icon and title; the whole row is
 * the click target.
 */
public final class CategoryItemBinding {
    @NonNull public final LinearLayout root;
    @NonNull public final ImageView icon;
    @NonNull public final TextView title;
    @NonNull public final LinearLayout itemLayout;

    public CategoryItemBinding(@NonNull LinearLayout root, @NonNull ImageView icon, @NonNull TextView title, @NonNull LinearLayout itemLayout) {
        this.root = root;
        this.icon = icon;
        this.title = title;
        this.itemLayout = itemLayout;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
        // Inflates against the parent so its layout params apply, without attaching, as a
        // RecyclerView adds rows itself.
        return inflate(inflater, parent, false);
    }

    @NonNull
    public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attach is always false here and the view is added by hand, so root is the row itself; a
        // true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.item_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view by its id; the first one missing is named in the exception. */
    @NonNull
    public static CategoryItemBinding bind(@NonNull View rootView) {
        int id;
        // A break skips the return and reaches the throw with id naming the first view not found,
        // e.g. R.id.title when only the icon exists.
        missingId: {
            id = R.id.icon;
            ImageView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }
            return new CategoryItemBinding((LinearLayout) rootView, icon, title, (LinearLayout) rootView);
        }
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
