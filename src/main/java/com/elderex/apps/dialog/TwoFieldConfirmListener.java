/*
 * Reads the title and description fields at click time, so edits made in the dialog are included,
 * and passes both strings to the callback in that order. The button index is ignored, so any
 * button this listener is attached to confirms.
 */
package com.elderex.apps.dialog;

import android.content.DialogInterface;
import android.widget.EditText;

public final class TwoFieldConfirmListener implements DialogInterface.OnClickListener {
    public final EditText titleField;
    public final EditText descriptionField;
    public final TextInputCallback callback;

    public TwoFieldConfirmListener(EditText titleField, EditText descriptionField, TextInputCallback callback) {
        this.titleField = titleField;
        this.descriptionField = descriptionField;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String title = titleField.getText().toString();
        String description = descriptionField.getText().toString();
        callback.onConfirm(title, description);
    }
}
