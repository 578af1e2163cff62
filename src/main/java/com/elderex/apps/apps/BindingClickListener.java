package com.elderex.apps.apps;

import android.content.DialogInterface;

import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;

import com.elderex.apps.post.forum.emoji.DateDialogBinding;

import app.account.tasks.AccountEditListener;

/**
 * Confirm button of a dialog whose values are read from its binding. Kind 2: the birthday dialog;
 * the date on the wheel goes to the account editor.
 */
public final class BindingClickListener implements DialogInterface.OnClickListener {
    public final AccountEditListener listener;
    public final int kind;
    public final DateDialogBinding binding;

    public BindingClickListener(AccountEditListener listener, int kind, DateDialogBinding binding) {
        this.listener = listener;
        this.kind = kind;
        this.binding = binding;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Any other kind does nothing; which is not read, so any button given this listener
        // applies the date.
        switch (kind) {
            case 2:
                DateWheelLayout wheel = binding.wheelOption;
                // The wheel is read when the button is pressed, so the date is the one shown at
                // that moment.
                listener.onBirthSelected(wheel.getSelectedYear(), wheel.getSelectedMonth(), wheel.getSelectedDay());
                break;
        }
    }
}
