/*
 * Inflates item_search_title, requires its title TextView and wraps the two. logInfoContent is
 * only a second reference to the root.
 */
package com.elderex.apps.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elderex.apps.R;

/**
 * View binding of item_search_title, a section title row of a list (root and logInfoContent are
 * the same view).
 */
public final class TitleItemBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout logInfoContent;
    public final TextView title;

    public TitleItemBinding(ConstraintLayout root, TextView title) {
        this.root = root;
        this.logInfoContent = root;
        this.title = title;
    }

    public static TitleItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Inflated against the parent for its layout params but not attached, so the caller
        // decides when to add the row.
        View view = inflater.inflate(R.layout.item_search_title, parent, false);
        TextView title = view.findViewById(R.id.title);
        if (title == null) {
            // The exception names the missing view by its resource name.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.title)));
        }
        // The cast requires the layout's top view to be a ConstraintLayout.
        return new TitleItemBinding((ConstraintLayout) view, title);
    }
}
