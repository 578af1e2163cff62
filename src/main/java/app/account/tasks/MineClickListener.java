/*
 * Single click listener for the profile screen whose mode, fixed at construction, selects one of
 * thirteen actions. Several actions first check UserSession.isLoggedIn() and send a logged-out
 * user either to the fast-login screen or to a login prompt dialog; otherwise they open a screen
 * through an Intent built from the activity's context. Other modes finish the activity, open fixed
 * agreement pages in the in-app browser, gate device management behind an installed-apps
 * permission, toggle the account menu, or log out and broadcast a refresh.
 */
package app.account.tasks;

import app.ui.helper.ToastUtil;
import permission.PermissionRequest;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.elderex.apps.browse.urlBrowseActivity;
import com.elderex.apps.device.deviceManagerActivity;
import com.elderex.apps.dialog.LoginPrompt;
import com.elderex.apps.person.coin.coinActivity;
import com.elderex.apps.person.iconActivity;
import com.elderex.apps.person.library.libraryActivity;
import com.elderex.apps.person.mineActivity;
import com.elderex.apps.person.personSpace.personActivity;
import com.elderex.apps.post.app.myAppListActivity;
import com.elderex.apps.setting.settingActivity;
import com.elderex.apps.userLogin.fastLoginActivity;

import base.BaseActivity;
import app.dispatch.CallbackRouter;
import app.session.UserBroadcaster;
import app.session.UserSession;

public final class MineClickListener implements View.OnClickListener {
    /**
     * Values 0 to 11 each have a case; any other value runs the default branch.
     */
    public final int mode;
    public final mineActivity activity;

    public MineClickListener(mineActivity mineactivity, int i) {
        this.mode = i;
        this.activity = mineactivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        mineActivity mineactivity = this.activity;
        switch (this.mode) {
            case 0:
                int i = mineActivity.DEFAULT_VALUE;
                mineactivity.getClass();
                Intent intent;
                // A logged-in user opens their own person space, with the current user's id passed
                // under "userID"; a logged-out user goes straight to fast login rather than seeing
                // the prompt.
                if (!UserSession.isLoggedIn()) {
                    intent = new Intent(mineactivity.context, fastLoginActivity.class);
                } else {
                    intent = new Intent(mineactivity.context, personActivity.class);
                    intent.putExtra("userID", UserSession.currentUser.getUserId());
                }
                mineactivity.startActivity(intent);
                return;
            case 1:
                int i2 = mineActivity.DEFAULT_VALUE;
                mineactivity.getClass();
                // Modes 1, 2 and 3 share one rule: a logged-out user gets the login prompt dialog
                // and no screen opens.
                if (!UserSession.isLoggedIn()) {
                    LoginPrompt.showLoginPrompt(mineactivity.context);
                    return;
                } else {
                    mineactivity.startActivity(new Intent(mineactivity.context, coinActivity.class));
                    return;
                }
            case 2:
                int i3 = mineActivity.DEFAULT_VALUE;
                mineactivity.getClass();
                if (!UserSession.isLoggedIn()) {
                    LoginPrompt.showLoginPrompt(mineactivity.context);
                    return;
                } else {
                    mineactivity.startActivity(new Intent(mineactivity.context, libraryActivity.class));
                    return;
                }
            case 3:
                int i4 = mineActivity.DEFAULT_VALUE;
                mineactivity.getClass();
                if (!UserSession.isLoggedIn()) {
                    LoginPrompt.showLoginPrompt(mineactivity.context);
                    return;
                } else {
                    mineactivity.startActivity(new Intent(mineactivity.context, myAppListActivity.class));
                    return;
                }
            case 4:
                int i5 = mineActivity.DEFAULT_VALUE;
                // Mode 4 simply closes the profile screen, with no login check.
                mineactivity.finish();
                return;
            case 5:
                int i6 = mineActivity.DEFAULT_VALUE;
                mineactivity.getClass();
                // Modes 5 and 6 differ only in the "title" and "url" extras read by the browser
                // screen, and both start it through the context rather than the activity.
                Intent intent2 = new Intent(mineactivity.context, urlBrowseActivity.class);
                intent2.putExtra("title", "用户协议");
                intent2.putExtra("url", "https://www.store.example/apps/doc/useragreement");
                mineactivity.context.startActivity(intent2);
                return;
            case 6:
                int i7 = mineActivity.DEFAULT_VALUE;
                mineactivity.getClass();
                Intent intent3 = new Intent(mineactivity.context, urlBrowseActivity.class);
                intent3.putExtra("title", "隐私政策");
                intent3.putExtra("url", "https://www.store.example/apps/doc/privacyagreement");
                mineactivity.context.startActivity(intent3);
                return;
            case 7:
                int i8 = mineActivity.DEFAULT_VALUE;
                // With the installed-apps permission already granted, device management opens at
                // once. Otherwise a request is made and its result goes to CallbackRouter with
                // this activity and code 14, so this click itself opens nothing.
                if (PermissionRequest.isGranted(mineactivity.context, "com.android.permission.GET_INSTALLED_APPS")) {
                    mineactivity.startActivity(new Intent(mineactivity.context, deviceManagerActivity.class));
                    return;
                }
                BaseActivity baseActivity = mineactivity.context;
                PermissionRequest permissionRequest = new PermissionRequest(baseActivity);
                permissionRequest.permission("com.android.permission.GET_INSTALLED_APPS");
                permissionRequest.request(new CallbackRouter(mineactivity, 14));
                return;
            case 8:
                int i9 = mineActivity.DEFAULT_VALUE;
                mineactivity.getClass();
                // Unlike modes 1 to 3, a logged-out tap here opens fast login directly instead of
                // the prompt, and the menu is left untouched.
                if (!UserSession.isLoggedIn()) {
                    mineactivity.startActivity(new Intent(mineactivity.context, fastLoginActivity.class));
                    return;
                }
                // The arrow flips over 200 ms: a rotation of exactly 0 goes to 180, and any other
                // value, including one caught mid-animation, goes back to 0.
                mineactivity.binding.expandArrow.animate().rotation(mineactivity.binding.expandArrow.getRotation() == 0.0f ? 180.0f : 0.0f).setDuration(200L).start();
                // One value is applied to both menus and the divider so that they always share a
                // state.
                int i10 = mineactivity.binding.accountMenu.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
                mineactivity.binding.accountMenu.setVisibility(i10);
                mineactivity.binding.accountMenuExtra.setVisibility(i10);
                mineactivity.binding.accountMenuDivider.setVisibility(i10);
                return;
            case 9:
                // Logout resets the arrow to 0 so the next expand tap rotates it to 180; this case
                // does not check login state and does not hide the menus itself.
                mineactivity.binding.expandArrow.setRotation(0.0f);
                UserSession.clearUserData();
                UserBroadcaster.broadcastPageRefresh(mineactivity.context);
                ToastUtil.showToast(mineactivity.context, "已退出登录");
                return;
            case 10:
                int i11 = mineActivity.DEFAULT_VALUE;
                mineactivity.getClass();
                mineactivity.startActivity(new Intent(mineactivity.context, settingActivity.class));
                return;
            case 11:
                int i12 = mineActivity.DEFAULT_VALUE;
                mineactivity.getClass();
                mineactivity.startActivity(new Intent(mineactivity.context, fastLoginActivity.class));
                return;
            default:
                int i13 = mineActivity.DEFAULT_VALUE;
                mineactivity.getClass();
                // The default action does nothing for a logged-out user; when logged in, it opens
                // the icon screen.
                if (UserSession.isLoggedIn()) {
                    mineactivity.startActivity(new Intent(mineactivity.context, iconActivity.class));
                    return;
                }
                return;
        }
    }
}
