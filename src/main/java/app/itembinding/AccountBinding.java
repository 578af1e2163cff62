/*
 * Holds the views of one complaint row. inflate builds the row from item_complain without
 * attaching it, and the constructor looks up each child by id once, so an adapter can reuse these
 * fields instead of searching the view tree again for every bind.
 */
package app.itembinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elderex.apps.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * View binding of the complaint list row item_complain (ComplainFragment).
 */
public final class AccountBinding {
    public final ConstraintLayout root;
    public final ShapeableImageView objectIcon;
    public final TextView objectName;
    public final TextView objectType;
    public final TextView reason;
    public final LinearLayout statusLayout;
    public final ImageView statusIcon;
    public final TextView statusText;

    public AccountBinding(ConstraintLayout root) {
        this.root = root;
        // findViewById returns null when the layout has no view with that id, so a field is null,
        // not a thrown error, if the ids and the layout drift apart.
        this.objectIcon = root.findViewById(R.id.icon);
        this.objectName = root.findViewById(R.id.name);
        this.objectType = root.findViewById(R.id.type);
        this.reason = root.findViewById(R.id.reason);
        this.statusLayout = root.findViewById(R.id.layout_status);
        this.statusIcon = root.findViewById(R.id.icon_status);
        this.statusText = root.findViewById(R.id.status);
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    // Inflates a complaint row into parent without attaching it.
    public static AccountBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_complain, parent, false);
        // The cast requires item_complain's root to be a ConstraintLayout; any other root type
        // throws ClassCastException here.
        return new AccountBinding((ConstraintLayout) view);
    }
}
