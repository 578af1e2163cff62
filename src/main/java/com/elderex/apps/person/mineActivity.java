/*
 * Builds the personal menu page. Each tappable row, and the toolbar's back arrow, gets a
 * MineClickListener carrying its own number. updateLoginState fills the header from UserSession
 * once in onCreate. A UserReceiver is then registered for "personFragment" broadcasts and stays
 * registered until onDestroy unregisters it.
 */
package com.elderex.apps.person;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.elderex.apps.R;
import com.elderex.apps.dialog.UserReceiver;

import app.account.tasks.MineClickListener;
import app.binding.MineBinding;
import app.imageload.GlideImageLoader;
import app.notification.ReceiverCompat;
import app.session.UserSession;
import base.BaseActivity;

/**
 * "我的" menu page: the signed-in user, the account menu (switch account, log out, change icon) and
 * the rows of MineClickListener.
 */
public class mineActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public MineBinding binding;
    public UserReceiver receiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MineBinding.bind(getLayoutInflater().inflate(R.layout.activity_mine, null, false));
        setContentView(binding.rootView);
        // Codes 0 to 12 are each used once, with the back arrow taking 4; the listeners differ
        // only in the number they are given.
        binding.toolbar.setNavigationOnClickListener(new MineClickListener(this, 4));
        binding.userLayout.setOnClickListener(new MineClickListener(this, 0));
        binding.coinText.setOnClickListener(new MineClickListener(this, 1));
        binding.libraryText.setOnClickListener(new MineClickListener(this, 2));
        binding.myAppsText.setOnClickListener(new MineClickListener(this, 3));
        binding.policyText.setOnClickListener(new MineClickListener(this, 5));
        binding.privacyText.setOnClickListener(new MineClickListener(this, 6));
        binding.deviceText.setOnClickListener(new MineClickListener(this, 7));
        binding.accountLayout.setOnClickListener(new MineClickListener(this, 8));
        binding.logoutText.setOnClickListener(new MineClickListener(this, 9));
        binding.settingText.setOnClickListener(new MineClickListener(this, 10));
        binding.switchAccountText.setOnClickListener(new MineClickListener(this, 11));
        binding.changeIconText.setOnClickListener(new MineClickListener(this, 12));
        // Runs before the receiver is registered, so the first screen shows the session as it
        // stands when the page is created.
        updateLoginState();

        // "personFragment" broadcasts: 0 the user changed, 2 the theme changed
        receiver = new UserReceiver(this, 7);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("personFragment");
        ReceiverCompat.registerReceiver(this, receiver, intentFilter);
    }

    /**
     * Shows the signed-in user, or the sign-in prompt with the account menu folded away.
     */
    public final void updateLoginState() {
        // Both checks are needed: a logged-in flag with no user object falls to the signed-out
        // branch instead of reading a null user.
        if (UserSession.isLoggedIn() && UserSession.currentUser != null) {
            binding.nameText.setText(UserSession.currentUser.getUserName());
            // The loading placeholder is passed to the image loader to show in place of the icon.
            GlideImageLoader.load(context, binding.avatar, UserSession.currentUser.getUserIcon(), R.drawable.placeholder_loading);
        } else {
            binding.nameText.setText("登录 / 注册");
            binding.avatar.setImageResource(R.drawable.placeholder_loading);
            // Signing out also folds the account menu: the arrow goes back to 0 degrees and the
            // menu, its extra rows and its divider are hidden, so a menu opened earlier does not
            // stay open. The signed-in branch leaves the fold as it was.
            binding.expandArrow.setRotation(0.0f);
            binding.accountMenu.setVisibility(View.GONE);
            binding.accountMenuExtra.setVisibility(View.GONE);
            binding.accountMenuDivider.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before onCreate reached registration.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }
}
