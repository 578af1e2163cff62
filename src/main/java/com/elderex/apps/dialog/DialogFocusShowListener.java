/*
 * When a dialog is shown, gives focus to the stored text field and, 200 ms later, posts a
 * ShowKeyboardRunnable on that field with the same context and field. The action type only selects
 * the code passed to that runnable.
 */
package com.elderex.apps.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

public final class DialogFocusShowListener implements DialogInterface.OnShowListener {
    public final int actionType;
    public final EditText focusField;
    public final Context context;

    public DialogFocusShowListener(int actionType, Context context, EditText focusField) {
        this.actionType = actionType;
        this.focusField = focusField;
        this.context = context;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        switch (actionType) {
            case 0: {
                focusField.requestFocus();
                focusField.postDelayed(new ShowKeyboardRunnable(0, context, focusField), 200);
                return;
            }
            // Every action type other than 0 lands here and passes code 1.
            default: {
                focusField.requestFocus();
                focusField.postDelayed(new ShowKeyboardRunnable(1, context, focusField), 200);
            }
        }
    }
}
