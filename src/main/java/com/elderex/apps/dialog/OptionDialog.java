package com.elderex.apps.dialog;

import android.content.Context;

import android.app.AlertDialog;

import com.elderex.apps.apps.AppDetailsDialogClickListener;

/**
 * A single-choice list of options with the current one checked; a tap reports the option and
 * closes the list.
 */
public final class OptionDialog {

    /** Told the position and text of the chosen option. */
    public interface OptionCallback {
        void onOptionSelected(int position, String option);
    }

    public static void show(Context context, String[] options, int checked, OptionCallback callback) {
        // checked is the index shown as selected, and -1 checks none. Listener kind 1 gets options
        // so it can map the tapped index to its text.
        new AlertDialog.Builder(context)
                .setSingleChoiceItems(options, checked, new AppDetailsDialogClickListener(callback, 1, options))
                .show();
    }
}
