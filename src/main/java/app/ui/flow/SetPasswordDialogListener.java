/*
 * Reacts to the give-up-registration dialog. The neutral button finishes the set-password screen,
 * while the positive and negative callbacks do nothing and leave the user on the form.
 */
package app.ui.flow;

import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.userLogin.setPasswordActivity;

/**
 * Closes the set-password screen from the give-up-registration dialog.
 */
public final class SetPasswordDialogListener implements DialogManager.DialogCallback {

    public final setPasswordActivity owner;

    public SetPasswordDialogListener(setPasswordActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onNeutral() {
        owner.finish();
    }

    @Override
    public void onPositive() {}

    @Override
    public void onNegative() {}
}
