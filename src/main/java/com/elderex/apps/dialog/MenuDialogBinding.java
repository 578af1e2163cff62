/*
 * Inflates bottomsheetdialog_menus without a parent, requires its list and title views, and fails
 * fast with the resource name of the first view it cannot find.
 */
package com.elderex.apps.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.apps.R;

/**
 * View binding of bottomsheetdialog_menus: a title above a list.
 */
public final class MenuDialogBinding {
    public final LinearLayout root;
    public final RecyclerView recyclerView;
    public final TextView title;

    public MenuDialogBinding(LinearLayout root, RecyclerView recyclerView, TextView title) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.title = title;
    }

    public static MenuDialogBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.bottomsheetdialog_menus, null, false);
        // id is set before each lookup, so the exception names the missing view: recyclerview if
        // the first lookup fails, title if the second one does.
        int id = R.id.recyclerview;
        RecyclerView recyclerView = view.findViewById(id);
        if (recyclerView != null) {
            id = R.id.title;
            TextView title = view.findViewById(id);
            if (title != null) {
                // The cast requires the top view of the layout to be a LinearLayout.
                return new MenuDialogBinding((LinearLayout) view, recyclerView, title);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
