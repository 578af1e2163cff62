/*
 * Keeps the login button enabled only while both the phone and the password fields are non-empty.
 * One instance watches each field, and action tells it which field is the one changing.
 */
package app.ui.flow;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.google.android.material.button.MaterialButton;
import com.elderex.apps.userLogin.loginActivity;

/**
 * 登录页输入框的 TextWatcher
 * <p>
 * 行为：
 * 0:    电话号码输入框监听
 * 其他: 密码输入框监听
 */
public final class LoginTextWatcher implements TextWatcher {

    /**
     * 0 marks the phone watcher; any other value is treated as the password watcher.
     */
    public final int action;
    public final loginActivity activity;

    public LoginTextWatcher(loginActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // The changing field's length is read from charSequence and the other field's from the
        // binding. For example, typing "1" into an empty phone field while the password holds
        // "abc" enables the button, and deleting the last password character disables it again.
        switch (action) {
            case 0: // 电话号码输入框监听
                activity.binding.loginButton.setEnabled(charSequence.length() != 0 && activity.binding.passwordInput.getText().length() != 0);
                break;
            default: // 密码输入框监听
                activity.binding.loginButton.setEnabled(charSequence.length() != 0 && activity.binding.phoneInput.getText().length() != 0);
                break;
        }
    }
}
