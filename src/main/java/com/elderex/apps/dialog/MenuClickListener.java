/*
 * Routes taps from the person dialog's menu items, with one listener instance per item and the int
 * given at construction choosing the action. Most actions open a screen from the fragment's
 * appContext. Screens that need an account check UserSession.isLoggedIn() first and show
 * LoginPrompt when no one is logged in. Web entries share urlBrowseActivity and pass it a "title"
 * and "url" extra. The device-manager entry checks a runtime permission first, and the logout
 * entry clears the session and notifies other pages.
 */
package com.elderex.apps.dialog;

import android.content.Intent;
import android.view.View;

import com.elderex.apps.browse.urlBrowseActivity;
import com.elderex.apps.device.deviceManagerActivity;
import com.elderex.apps.person.coin.coinActivity;
import com.elderex.apps.person.iconActivity;
import com.elderex.apps.person.library.libraryActivity;
import com.elderex.apps.person.personSpace.personActivity;
import com.elderex.apps.post.app.myAppListActivity;
import com.elderex.apps.setting.settingActivity;
import com.elderex.apps.userLogin.fastLoginActivity;
import com.elderex.apps.apps.analysis.CallbackDispatcher;

import permission.PermissionRequest;
import app.session.UserSession;
import app.session.UserBroadcaster;
import app.ui.helper.ToastUtil;

public final class MenuClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. 0 opens the avatar screen for a logged-in user, 1 to 12 each
     * map to one menu action, and any other value, negative included, falls to the default
     * quick-login screen.
     */
    public final int classId;
    /**
     * Supplies appContext for every intent and the dismiss call. It also holds the binding reset
     * on logout and is the component handed to the permission callback.
     */
    public final PersonDialogFragment fragment;

    public MenuClickListener(PersonDialogFragment personDialogFragment, int i) {
        this.fragment = personDialogFragment;
        this.classId = i;
    }

    @Override
    public final void onClick(View view) {
        // Value 0 is handled outside the switch. A logged-out tap on it does nothing, while the
        // other login-gated items show the login prompt.
        if (this.classId != 0) {
            Intent intent;
            switch (this.classId) {
                case 1:
                    if (UserSession.isLoggedIn()) {
                        intent = new Intent(this.fragment.appContext, urlBrowseActivity.class);
                        intent.putExtra("title", "签到");
                        // The session token goes into the query string. This intent is therefore
                        // built only after isLoggedIn confirms a session; otherwise the prompt
                        // below is shown.
                        intent.putExtra("url", "https://www.appstore.example/app/user/sign?token=" + UserSession.getToken());
                        this.fragment.appContext.startActivity(intent);
                        return;
                    }
                    LoginPrompt.showLoginPrompt(this.fragment.appContext);
                    return;
                case 2:
                    if (UserSession.isLoggedIn()) {
                        this.fragment.startActivity(new Intent(this.fragment.appContext, coinActivity.class));
                        return;
                    } else {
                        LoginPrompt.showLoginPrompt(this.fragment.appContext);
                        return;
                    }
                case 3:
                    if (UserSession.isLoggedIn()) {
                        this.fragment.startActivity(new Intent(this.fragment.appContext, libraryActivity.class));
                        return;
                    } else {
                        LoginPrompt.showLoginPrompt(this.fragment.appContext);
                        return;
                    }
                case 4:
                    if (UserSession.isLoggedIn()) {
                        this.fragment.startActivity(new Intent(this.fragment.appContext, myAppListActivity.class));
                        return;
                    } else {
                        LoginPrompt.showLoginPrompt(this.fragment.appContext);
                        return;
                    }
                case 5:
                    // Closes the dialog without starting any screen.
                    this.fragment.dismiss();
                    return;
                case 6:
                    intent = new Intent(this.fragment.appContext, urlBrowseActivity.class);
                    intent.putExtra("title", "用户协议");
                    intent.putExtra("url", "https://www.appstore.example/apps/doc/useragreement");
                    this.fragment.appContext.startActivity(intent);
                    return;
                case 7:
                    intent = new Intent(this.fragment.appContext, urlBrowseActivity.class);
                    intent.putExtra("title", "隐私政策");
                    intent.putExtra("url", "https://www.appstore.example/apps/doc/privacyagreement");
                    this.fragment.appContext.startActivity(intent);
                    return;
                case 8:
                    PersonDialogFragment personDialogFragment = this.fragment;
                    // If the installed-apps permission is already granted, the device manager
                    // opens at once. Otherwise a request for that one permission is issued, and
                    // its result goes to a CallbackDispatcher built with code 6 and the same
                    // fragment.
                    if (PermissionRequest.isGranted(personDialogFragment.appContext, "com.android.permission.GET_INSTALLED_APPS")) {
                        this.fragment.startActivity(new Intent(this.fragment.appContext, deviceManagerActivity.class));
                        return;
                    }
                    PermissionRequest permissionRequestBuilder = new PermissionRequest(personDialogFragment.appContext);
                    permissionRequestBuilder.addPermission("com.android.permission.GET_INSTALLED_APPS");
                    permissionRequestBuilder.request(new CallbackDispatcher(personDialogFragment, 6));
                    return;
                case 9:
                    intent = new Intent(this.fragment.appContext, urlBrowseActivity.class);
                    intent.putExtra("title", "帮助与反馈");
                    intent.putExtra("url", "https://www.appstore.example/docs/");
                    this.fragment.appContext.startActivity(intent);
                    return;
                case 10:
                    // Logged-in users open their own profile, keyed by the current user's id.
                    // Logged-out users are sent straight to the quick-login screen rather than the
                    // prompt the other items show.
                    if (UserSession.isLoggedIn()) {
                        Intent intent2 = new Intent(this.fragment.appContext, personActivity.class);
                        intent2.putExtra("userID", UserSession.currentUser.getUserId());
                        intent = intent2;
                    } else {
                        intent = new Intent(this.fragment.appContext, fastLoginActivity.class);
                    }
                    this.fragment.startActivity(intent);
                    return;
                case 11:
                    // The refresh icon's rotation is reset to 0 first. The session is then cleared
                    // before the refresh broadcast, so any page that reloads from UserSession when
                    // notified finds no user.
                    this.fragment.binding.refreshIcon.setRotation(0.0f);
                    UserSession.clearUserData();
                    UserBroadcaster.broadcastPageRefresh(this.fragment.appContext);
                    ToastUtil.showToast(this.fragment.appContext, "已退出登录");
                    return;
                case 12:
                    this.fragment.startActivity(new Intent(this.fragment.appContext, settingActivity.class));
                    return;
                default:
                    // Reached for any classId not in 1 to 12.
                    this.fragment.startActivity(new Intent(this.fragment.appContext, fastLoginActivity.class));
                    return;
            }
        } else if (UserSession.isLoggedIn()) {
            this.fragment.startActivity(new Intent(this.fragment.appContext, iconActivity.class));
        }
    }
}
