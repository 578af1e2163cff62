/*
 * Builds and shows a dialog with one text field when run, so the work can be posted to the UI
 * thread. A vertical layout holds an EditText and, below it, an optional small note. The confirm
 * button hands the EditText and the caller's InputCallback to an AppDetailsDialogClickListener,
 * and cancel only closes the dialog. An on-show listener receives the EditText, so its work waits
 * until the dialog is visible.
 */
package com.elderex.apps.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elderex.apps.R;
import com.elderex.apps.apps.AppDetailsDialogClickListener;

import app.ui.helper.ToastUtil;

public final class InputDialogRunnable implements Runnable {
    public final Context context;

    public final String title;

    public final String hint;

    public final String initialText;

    /**
     * When true, the field takes only digits through TYPE_CLASS_NUMBER; otherwise it keeps the
     * default input type.
     */
    public final boolean numericInput;

    public final String message;

    public final DialogManager.InputCallback callback;

    public InputDialogRunnable(Context context, String title, String hint, String initialText, boolean numericInput,
                               String message, DialogManager.InputCallback callback) {
        this.context = context;
        this.title = title;
        this.hint = hint;
        this.initialText = initialText;
        this.numericInput = numericInput;
        this.message = message;
        this.callback = callback;
    }

    @Override
    public final void run() {

        Context context = this.context;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(this.title);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // The padding is in raw pixels: 64 on the left and right, 32 on the top and bottom.
        int padding = 32;
        layout.setPadding(64, 32, 64, padding);

        final EditText input = new EditText(context);
        input.setHint(this.hint);
        String initialText = this.initialText;
        // initialText must not be null, because it is later checked with isEmpty().
        input.setText(initialText);
        if (this.numericInput) {
            input.setInputType(InputType.TYPE_CLASS_NUMBER);
        }

        layout.addView(input);
        // A null or empty message skips the note, so no empty TextView takes up space.
        if (this.message != null && !this.message.isEmpty()) {

            // Optional small note shown below the input field
            TextView messageView = new TextView(context);
            messageView.setText(message);

            LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            // Converts 1 dp to pixels for the current display, for example 3 px on a screen with
            // density 3.0.
            messageParams.topMargin = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    1.0F,
                    context.getResources().getDisplayMetrics()
            );

            messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
            // The text colour comes from the theme attribute subTitleColor.
            messageView.setTextColor(ToastUtil.getAttrColor(context, R.attr.subTitleColor, -1));
            messageView.setLayoutParams(messageParams);
            layout.addView(messageView);
        }

        builder.setView(layout);
        builder.setPositiveButton("确定", new AppDetailsDialogClickListener(input, this.callback));
        // Puts the cursor after the prefilled text, so typing adds to it instead of starting at
        // the front.
        if (!initialText.isEmpty()) {
            input.setSelection(initialText.length());
        }

        builder.setNegativeButton("取消", null);
        Dialog dialog = builder.create();

        int variant = 1;

        // The listener is attached before show() so that it fires on the first display.
        dialog.setOnShowListener(new DialogFocusShowListener(variant, context, input));

        dialog.show();

    }
}
