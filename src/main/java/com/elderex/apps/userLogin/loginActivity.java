/*
 * Gates the login screen on a stored policy flag: while the flag is unset or zero, it opens the
 * policy screen and closes itself. Otherwise it inflates the login layout, checks each required
 * view in turn, and wraps the kept ones in a binding. It then wires the toolbar and login button
 * to one click listener class and both input fields to one text watcher class. A UserReceiver
 * listens for the "loginActivity" broadcast action from creation until onDestroy. The remaining
 * methods flip the agreement state or open browser, register and document screens.
 */
package com.elderex.apps.userLogin;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.elderex.apps.R;
import com.elderex.apps.browse.urlBrowseActivity;
import com.elderex.apps.dialog.UserReceiver;
import com.elderex.apps.setting.policyActivity;
import com.tencent.mmkv.MMKV;

import base.BaseActivity;
import app.binding.ListLayoutBinding;
import app.notification.ReceiverCompat;
import app.ui.flow.LoginClickListener2;
import app.ui.flow.LoginTextWatcher;
import views.ViewFinder;

public class loginActivity extends BaseActivity {

    public ListLayoutBinding binding;
    public UserReceiver receiver;
    /**
     * Starts false on every creation and changes only in changeAgree; nothing here stores it, so a
     * recreated activity begins unagreed.
     */
    public boolean agreed = false; // 是否同意协议
    /**
     * The no-argument constructor binds this Handler to the looper of the thread that builds the
     * activity, which is the main thread.
     */
    public final Handler handler = new Handler();
    // Raw body of the last login reply, and the reply of the account-binding request after it
    public String responseBody;
    public String token;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // decodeInt without a default gives 0 for a key never written, so a first launch takes the
        // policy branch just like an explicit 0 or -1.
        int user_id = MMKV.defaultMMKV().decodeInt("policy");
        if (user_id == -1 || user_id == 0){
            // Any value other than -1 or 0 counts as accepted; for example a stored 1 skips this
            // branch and shows the login form.
            activity.startActivity(new Intent(activity, policyActivity.class));

            // The return is needed so a finishing activity never inflates the layout or registers
            // the receiver, which leaves receiver null for onDestroy.
            finish();
            return;
        }
        // 加载布局并查找所需视图，缺少任意一个都会抛出异常
        View view = getLayoutInflater().inflate(R.layout.activity_login, null, false);
        // id is moved forward before each lookup, so when a lookup fails it names that view; if
        // button_login is missing, id still equals R.id.button_login when control falls through to
        // the throw.
        int id = R.id.button_agree;
        ImageButton buttonAgree = (ImageButton) ViewFinder.findChildViewById(R.id.button_agree, view);
        if (buttonAgree != null) {
            id = R.id.button_forget;
            // Only the presence of this view and the text views below is checked; none of them is
            // kept or passed into the binding.
            if (ViewFinder.findChildViewById(R.id.button_forget, view) != null) {
                id = R.id.button_login;
                MaterialButton buttonLogin = (MaterialButton) ViewFinder.findChildViewById(R.id.button_login, view);
                if (buttonLogin != null) {
                    id = R.id.button_register;
                    if (ViewFinder.findChildViewById(R.id.button_register, view) != null) {
                        id = R.id.linearLayout3;
                        LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.linearLayout3, view);
                        if (linearLayout != null) {
                            id = R.id.member;
                            EditText member = (EditText) ViewFinder.findChildViewById(R.id.member, view);
                            if (member != null) {
                                id = R.id.password;
                                EditText password = (EditText) ViewFinder.findChildViewById(R.id.password, view);
                                if (password != null) {
                                    id = R.id.textView3;
                                    if (ViewFinder.findChildViewById(R.id.textView3, view) != null) {
                                        id = R.id.textView4;
                                        if (ViewFinder.findChildViewById(R.id.textView4, view) != null) {
                                            id = R.id.textView5;
                                            if (ViewFinder.findChildViewById(R.id.textView5, view) != null) {
                                                id = R.id.textView_policy;
                                                if (ViewFinder.findChildViewById(R.id.textView_policy, view) != null) {
                                                    id = R.id.textView_private;
                                                    if (ViewFinder.findChildViewById(R.id.textView_private, view) != null) {
                                                        id = R.id.toolbar;
                                                        Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(R.id.toolbar, view);
                                                        if (toolbar != null) {
                                                            // The cast assumes the layout's root element is a
                                                            // ConstraintLayout; any other root would raise
                                                            // ClassCastException here.
                                                            ConstraintLayout root = (ConstraintLayout) view;
                                                            // Seven views go into the binding, and listeners are
                                                            // attached through its fields after setContentView
                                                            // makes the root the visible content.
                                                            binding = new ListLayoutBinding(root, buttonAgree, buttonLogin, linearLayout,
                                                                    member, password, toolbar);
                                                            setContentView(root);
                                                            ((Toolbar) binding.toolbar).setNavigationOnClickListener(new LoginClickListener2(this, 0));
                                                            binding.loginButton.setOnClickListener(new LoginClickListener2(this, 1));
                                                            // LoginTextWatcher is likewise shared, with 0 on the
                                                            // member field and 1 on the password field.
                                                            binding.memberInput.addTextChangedListener(new LoginTextWatcher(this, 0));
                                                            binding.passwordInput.addTextChangedListener(new LoginTextWatcher(this, 1));

                                                            // registerActivity builds its receiver with 11 and
                                                            // the same action, so a single "loginActivity"
                                                            // broadcast reaches both screens while both are
                                                            // alive.
                                                            receiver = new UserReceiver(this, 10);
                                                            IntentFilter intentFilter = new IntentFilter();
                                                            intentFilter.addAction("loginActivity");
                                                            // 动态注册广播接收器
                                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {//android 13
                                                                ReceiverCompat.registerReceiver(activity, receiver, intentFilter);
                                                            } else
                                                                activity.registerReceiver(receiver, intentFilter);
                                                            // Returning here is the only way past the throw
                                                            // below, so reaching the end of onCreate always
                                                            // means some view lookup returned null.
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
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/entry name, which gives a
        // readable message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }


    /**
     * Every call flips the flag and sets the matching icon, so two taps return to unagreed with
     * the unchecked icon showing.
     */
    public void changeAgree(View view) {
        agreed = !agreed;
        binding.agreeButton.setImageResource(agreed ? R.drawable.ic_button_check : R.drawable.ic_button_uncheck);
    }

    /**
     * Opens the in-app browser screen with a "title" and a "url" extra, the same pair of keys that
     * openPrivate and openPolicy pass.
     */
    public void findPassWord(View view) {
        Intent intent = new Intent(activity, urlBrowseActivity.class);
        intent.putExtra("title", "找回密码");
        intent.putExtra("url", "https://www.appstore-site.example/app/user/forget");
        activity.startActivity(intent);
    }

    /**
     * Unlike the other launchers, this one calls startActivity on this activity rather than
     * through activity.
     */
    public void register(View view) {
        Intent intent = new Intent(activity, registerActivity.class);
        startActivity(intent);
    }



    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    /**
     * Both document launchers differ only in their title and url extras.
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
