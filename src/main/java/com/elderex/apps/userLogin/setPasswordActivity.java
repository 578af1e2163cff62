/*
 * Shows the screen for setting a password: it inflates the layout, checks that the button, both
 * password fields, two text views and the toolbar exist, and throws naming the first missing one.
 * The kept views go into a MultiLayoutBinding built with 10. It reads "phoneNumber" and "code"
 * from the launching intent before showing the layout. It then shares one SetPasswordClickListener
 * class between the navigation icon and the button, and one PasswordTextWatcher class between the
 * two fields. There is no receiver and no onDestroy override.
 */
package com.elderex.apps.userLogin;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.elderex.apps.R;

import base.BaseActivity;
import app.ui.flow.SetPasswordClickListener;
import app.ui.flow.PasswordTextWatcher;
import layouts.MultiLayoutBinding;
import views.ViewFinder;

public class setPasswordActivity extends BaseActivity {


    public MultiLayoutBinding binding;
    public final Handler handler = new Handler();
    // Raw body of the last password reply
    public String responseBody;
    /**
     * The "" defaults apply only before onCreate; getStringExtra returns null when the intent
     * lacks the extra, and that null replaces them.
     */
    public String phoneNumber = "";
    public String code = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 加载布局并查找所需视图，缺少任意一个都会抛出异常
        View view = getLayoutInflater().inflate(R.layout.activity_set_password, null, false);
        // id tracks the view about to be looked up, so the exception below reports the first one
        // that was missing.
        int id = R.id.button_login;
        MaterialButton buttonLogin = (MaterialButton) ViewFinder.findChildViewById(R.id.button_login, view);
        if (buttonLogin != null) {
            id = R.id.password;
            EditText password = (EditText) ViewFinder.findChildViewById(R.id.password, view);
            if (password != null) {
                id = R.id.password2;
                EditText password2 = (EditText) ViewFinder.findChildViewById(R.id.password2, view);
                if (password2 != null) {
                    id = R.id.textView3;
                    // textView3 and textView4 are checked for presence only and are not passed to
                    // the binding.
                    if (ViewFinder.findChildViewById(R.id.textView3, view) != null) {
                        id = R.id.textView4;
                        if (ViewFinder.findChildViewById(R.id.textView4, view) != null) {
                            id = R.id.toolbar;
                            Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(R.id.toolbar, view);
                            if (toolbar != null) {
                                // The layout root is cast to ConstraintLayout here and read back
                                // from binding.primaryView for setContentView.
                                binding = new MultiLayoutBinding((ConstraintLayout) view, buttonLogin, password, password2, toolbar,
                                        10);

                                // The extras are read before any listener is attached, so the
                                // listeners find these fields already set.
                                phoneNumber = getIntent().getStringExtra("phoneNumber");
                                code = getIntent().getStringExtra("code");
                                setContentView((ConstraintLayout) binding.primaryView);
                                ((Toolbar) binding.toolbar).setNavigationOnClickListener(new SetPasswordClickListener(this, 0));
                                ((MaterialButton) binding.actionButton).setOnClickListener(new SetPasswordClickListener(this, 1));
                                ((EditText) binding.passwordField).addTextChangedListener(new PasswordTextWatcher(this, 0));
                                ((EditText) binding.inputField).addTextChangedListener(new PasswordTextWatcher(this, 1));
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName gives the readable name for
        // that id.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
