/*
 * Builds the registration screen: it inflates the layout, checks each required view in a fixed
 * order and throws naming the first missing one, then wraps the phone field and controls in a
 * MultiLayoutBinding built with 7. It wires the toolbar and action button to
 * RegisterClickListener, puts an EditTextWatcher on the input field, and registers a UserReceiver
 * for the "loginActivity" action until onDestroy. There is no policy check before the layout is
 * shown.
 */
package com.elderex.apps.userLogin;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.elderex.apps.R;
import com.elderex.apps.browse.urlBrowseActivity;
import com.elderex.apps.dialog.EditTextWatcher;
import com.elderex.apps.dialog.UserReceiver;

import base.BaseActivity;
import app.notification.ReceiverCompat;
import app.ui.flow.RegisterClickListener;
import layouts.MultiLayoutBinding;
import views.ViewFinder;

public class registerActivity extends BaseActivity {

    public MultiLayoutBinding binding;
    public UserReceiver receiver;
    /**
     * Toggled only by changeAgree; it starts false on each creation.
     */
    public boolean agreed = false; // 是否同意协议

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 加载布局并查找所需视图，缺少任意一个都会抛出异常
        View view = getLayoutInflater().inflate(R.layout.activity_register, null, false);
        // id follows each lookup so the final exception names the first view that was missing.
        int id = R.id.button_agree;
        ImageButton buttonAgree = (ImageButton) ViewFinder.findChildViewById(R.id.button_agree, view);
        if (buttonAgree != null) {
            id = R.id.button_login;
            MaterialButton buttonLogin = (MaterialButton) ViewFinder.findChildViewById(R.id.button_login, view);
            if (buttonLogin != null) {
                id = R.id.linearLayout3;
                LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.linearLayout3, view);
                if (linearLayout != null) {
                    id = R.id.phoneNumber;
                    EditText phoneNumber = (EditText) ViewFinder.findChildViewById(R.id.phoneNumber, view);
                    if (phoneNumber != null) {
                        id = R.id.textView4;
                        // These text views and the title are only checked for presence; the
                        // binding does not receive them.
                        if (ViewFinder.findChildViewById(R.id.textView4, view) != null) {
                            id = R.id.textView5;
                            if (ViewFinder.findChildViewById(R.id.textView5, view) != null) {
                                id = R.id.textView_policy;
                                if (ViewFinder.findChildViewById(R.id.textView_policy, view) != null) {
                                    id = R.id.textView_private;
                                    if (ViewFinder.findChildViewById(R.id.textView_private, view) != null) {
                                        id = R.id.title;
                                        if (ViewFinder.findChildViewById(R.id.title, view) != null) {
                                            id = R.id.toolbar;
                                            Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(R.id.toolbar, view);
                                            if (toolbar != null) {
                                                ConstraintLayout root = (ConstraintLayout) view;
                                                // The trailing 7 is passed to MultiLayoutBinding,
                                                // which setPasswordActivity builds with 10 and a
                                                // different set of views.
                                                binding = new MultiLayoutBinding(root, buttonAgree, buttonLogin, linearLayout, phoneNumber,
                                                        toolbar, 7);
                                                setContentView(root);
                                                ((Toolbar) binding.toolbar).setNavigationOnClickListener(new RegisterClickListener(this, 0));

                                                // Uses 11, while loginActivity uses 10 for the same
                                                // "loginActivity" action, so both receivers get that
                                                // broadcast.
                                                receiver = new UserReceiver(this, 11);
                                                IntentFilter intentFilter = new IntentFilter();
                                                intentFilter.addAction("loginActivity");
                                                // 动态注册广播接收器
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {//android 13
                                                    ReceiverCompat.registerReceiver(activity, receiver, intentFilter);
                                                } else
                                                    activity.registerReceiver(receiver, intentFilter);

                                                ((MaterialButton) binding.actionButton).setOnClickListener(new RegisterClickListener(this, 1));
                                                ((EditText) binding.inputField).addTextChangedListener(new EditTextWatcher(this, 6));
                                                // Returning here is the only way around the throw,
                                                // so any null lookup ends in the exception.
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }


    /**
     * Each call flips agreed and shows the matching check icon; the icon and the flag stay in step
     * after every call.
     */
    public void changeAgree(View view) {
        agreed = !agreed;
        ((ImageButton) binding.primaryView).setImageResource(agreed ? R.drawable.ic_button_check : R.drawable.ic_button_uncheck);
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    /**
     * Opens the in-app browser with a title and url, the same as the launcher of the same name in
     * loginActivity.
     */
    public void openPrivate(View view) {

        Intent intent = new Intent(activity, urlBrowseActivity.class);
        intent.putExtra("title", "隐私政策");
        intent.putExtra("url", "https://www.appstore-site.example/apps/doc/privacyagreement");
        activity.startActivity(intent);

    }
    public void openPolicy(View view) {

        Intent intent = new Intent(activity, urlBrowseActivity.class);
        intent.putExtra("title", "用户协议");
        intent.putExtra("url", "https://www.appstore-site.example/apps/doc/useragreement");
        activity.startActivity(intent);

    }
}
