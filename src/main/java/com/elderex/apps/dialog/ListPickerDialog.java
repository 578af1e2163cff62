/*
 * Wraps AlertDialog.Builder. Each call to show builds a new titled list and forwards the tapped
 * index, counted from 0 in the order of items, to the PickListener.
 */
package com.elderex.apps.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * A plain list of choices; the picked index goes to the listener.
 */
public final class ListPickerDialog {
    public interface PickListener {
        void onPicked(int which);
    }

    public final Context context;
    public final String[] items;
    public final String title;
    public final PickListener listener;

    public ListPickerDialog(Context context, String[] items, String title, PickListener listener) {
        this.context = context;
        this.items = items;
        this.title = title;
        this.listener = listener;
    }

    public final void show() {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(items, (dialog, which) -> listener.onPicked(which))
                .show();
    }
}
