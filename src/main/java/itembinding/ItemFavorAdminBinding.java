/*
 * Holds the views of one favourite-emoji manager tile: an add background, a check box image, the
 * emoji icon and the card around it. inflate creates the layout and hands it to bind, which looks
 * up the four views in order and builds the binding only when each is present; the root must be a
 * ConstraintLayout for the cast to succeed.
 */
package itembinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elderex.apps.R;

/**
 * View binding of item_favor_admin, one tile of the favourite emoji manager.
 */
public final class ItemFavorAdminBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final ImageView backgroundAdd;
    @NonNull public final ImageView checkBox;
    @NonNull public final ImageView icon;
    @NonNull public final CardView item;

    public ItemFavorAdminBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backgroundAdd, @NonNull ImageView checkBox, @NonNull ImageView icon, @NonNull CardView item) {
        this.rootView = rootView;
        this.backgroundAdd = backgroundAdd;
        this.checkBox = checkBox;
        this.icon = icon;
        this.item = item;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFavorAdminBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's XML layout attributes are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFavorAdminBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds the view by hand, so the binding always wraps the
        // tile's root; a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.item_favor_admin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view by its id; the first one missing is named in the exception. */
    @NonNull
    public static ItemFavorAdminBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order; the first null breaks out with id still set to that view,
        // e.g. R.id.item when only the card is missing.
        missingId: {
            id = R.id.background_add;
            ImageView backgroundAdd = rootView.findViewById(id);
            if (backgroundAdd == null) {
                break missingId;
            }
            id = R.id.checkBox;
            ImageView checkBox = rootView.findViewById(id);
            if (checkBox == null) {
                break missingId;
            }
            id = R.id.icon;
            ImageView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.item;
            CardView item = rootView.findViewById(id);
            if (item == null) {
                break missingId;
            }
            return new ItemFavorAdminBinding((ConstraintLayout) rootView, backgroundAdd, checkBox, icon, item);
        }
        // getResourceName gives the full package:type/entry name, so the message shows which id
        // was missing.
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
