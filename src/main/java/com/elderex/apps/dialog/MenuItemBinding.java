package com.elderex.apps.dialog;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of item_menu: the row (root and rootView are the same view), its icon and its
 * label.
 */
public final class MenuItemBinding {
    public final ConstraintLayout root;
    public final ImageView image;
    public final ConstraintLayout rootView;
    public final TextView label;

    /**
     * The constructor only stores views. The row is passed twice, as root and rootView, and
     * callers may use either name.
     */
    public MenuItemBinding(ConstraintLayout root, ImageView image, ConstraintLayout rootView, TextView label) {
        this.root = root;
        this.image = image;
        this.rootView = rootView;
        this.label = label;
    }
}
