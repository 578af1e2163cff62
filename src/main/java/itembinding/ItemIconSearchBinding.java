/*
 * Binds the views of an icon search item. inflate builds the view from item_icon_search and can
 * add it to a parent, and bind then looks up the icon and the name under the root. The root view
 * itself serves as both root and layout, so the item needs no separate layout id.
 */
package itembinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.elderex.apps.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * View binding of the icon search items: item_icon_search (a CardView root) and
 * item_icon_search_ver (a ConstraintLayout root). The root is also the click target.
 */
public final class ItemIconSearchBinding {
    @NonNull public final ViewGroup root;
    @NonNull public final ShapeableImageView icon;
    /**
     * Set by bind to the same object as root.
     */
    @NonNull public final ViewGroup layout;
    @NonNull public final TextView name;

    public ItemIconSearchBinding(@NonNull ViewGroup root, @NonNull ShapeableImageView icon, @NonNull ViewGroup layout, @NonNull TextView name) {
        this.root = root;
        this.icon = icon;
        this.layout = layout;
        this.name = name;
    }

    @NonNull
    public ViewGroup getRoot() {
        return root;
    }

    @NonNull
    public static ItemIconSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemIconSearchBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attach set to false so that the call returns the item's own
        // root and not the parent. The root is added to the parent by hand afterwards.
        View root = inflater.inflate(R.layout.item_icon_search, parent, false);
        if (attachToParent) {
            // The parent must not be null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view by its id; the first one missing is named in the exception. */
    @NonNull
    public static ItemIconSearchBinding bind(@NonNull View rootView) {
        // id keeps the id being looked up when a break leaves the block, so the exception below
        // names the first view that was not found.
        int id;
        missingId: {
            id = R.id.icon;
            ShapeableImageView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.name;
            TextView name = rootView.findViewById(id);
            if (name == null) {
                break missingId;
            }
            // rootView is passed as both root and layout, and it must be a ViewGroup or the cast
            // throws ClassCastException.
            return new ItemIconSearchBinding((ViewGroup) rootView, icon, (ViewGroup) rootView, name);
        }
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
