/*
 * Keeps the submit button of the set-password screen in step with two text fields. Only
 * onTextChanged acts. Action 0 watches the password field and reads the confirm field, and any
 * other action does the reverse. The button is enabled only when neither field is empty.
 */
package app.ui.flow;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.google.android.material.button.MaterialButton;
import com.elderex.apps.userLogin.setPasswordActivity;

/**
 * Enables the submit button only while both password fields have text.
 */
public final class PasswordTextWatcher implements TextWatcher {

    public final int action;
    public final setPasswordActivity owner;

    public PasswordTextWatcher(setPasswordActivity owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    private void clearAfterText(Editable text) {
        // do nothing
    }

    private void resetAfterText(Editable text) {
        // do nothing
    }

    private void handleBeforeChange(int start, int count, int after, CharSequence text) {
        // do nothing
    }

    private void handleOnChange(int start, int before, int count, CharSequence text) {
        // do nothing
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Example: typing the first character into the password field while the confirm field is
        // empty gives (false || true) == false, so the button stays disabled. Once both fields
        // have text, it becomes enabled.
        switch (action) {
            case 0:
                ((MaterialButton) owner.binding.submitButton)
                        .setEnabled((s.length() == 0
                                || ((EditText) owner.binding.confirmInput).getText().length() == 0) == false);

                break;
            default:
                ((MaterialButton) owner.binding.submitButton)
                        .setEnabled((s.length() == 0
                                || ((EditText) owner.binding.passwordInput).getText().length() == 0) == false);

                break;
        }
    }
}
