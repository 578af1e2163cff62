/*
 * Turns taps on the person page's menu entries into navigation, using the integer fixed at
 * construction to pick one branch of a switch. Most branches launch an activity from the owning
 * fragment's activity. Login-gated entries first check the static UserSession, then either show
 * the login prompt or open the fast-login screen. Other branches reach into the fragment's view
 * binding to collapse or expand a submenu, clear the session on logout, or request the
 * installed-apps permission before opening the device manager.
 */
package app.dispatch;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import base.BaseFragment;
import permission.PermissionRequest;
import app.session.UserBroadcaster;
import app.session.UserSession;
import app.ui.helper.ToastUtil;

import com.elderex.apps.browse.urlBrowseActivity;
import com.elderex.apps.device.deviceManagerActivity;
import com.elderex.apps.dialog.LoginPrompt;
import com.elderex.apps.person.coin.coinActivity;
import com.elderex.apps.person.iconActivity;
import com.elderex.apps.person.library.libraryActivity;
import com.elderex.apps.person.personSpace.personActivity;
import com.elderex.apps.post.app.myAppListActivity;
import com.elderex.apps.setting.settingActivity;
import com.elderex.apps.userLogin.fastLoginActivity;

/**
 * One instance is created per menu entry, so the same class serves every entry and differs only in
 * the stored action.
 */
public final class MenuClickListener implements View.OnClickListener {

    /**
     * Selects the switch branch in onClick; any value outside 0 to 12, negatives included, falls
     * to the default branch.
     */
    public final int action;
    /**
     * Supplies the activity used as Intent context and the binding views; it is also used as a
     * BaseFragment, which PersonFragment must therefore extend.
     */
    public final PersonFragment owner;

    public MenuClickListener(PersonFragment personFragment, int i) {
        this.action = i;
        this.owner = personFragment;
    }

    @Override
    public final void onClick(View view) {
        // each menu entry of the person page is identified by its action number
        switch (this.action) {
            case 0: {
                PersonFragment fragment = this.owner;
                Intent intent;
                // Logged-out users go to fast login; logged-in users open their own person page,
                // identified by the userID extra.
                if (!UserSession.isLoggedIn()) {
                    intent = new Intent(fragment.activity, fastLoginActivity.class);
                } else {
                    intent = new Intent(fragment.activity, personActivity.class);
                    intent.putExtra("userID", UserSession.currentUser.getUserId());
                }
                fragment.startActivity(intent);
                return;
            }
            case 1: {
                BaseFragment baseFragment = this.owner;
                // The sign-in page is a web view whose URL carries the session token as a query
                // parameter, so it is only built once a user is logged in.
                if (!UserSession.isLoggedIn()) {
                    LoginPrompt.showLoginPrompt(baseFragment.activity);
                } else {
                    Intent intent2 = new Intent(baseFragment.activity, urlBrowseActivity.class);
                    intent2.putExtra("title", "签到");
                    intent2.putExtra("url", "https://www.appstore.example/app/user/sign?token=" + UserSession.getToken());
                    baseFragment.activity.startActivity(intent2);
                }
                return;
            }
            case 2: {
                PersonFragment fragment = this.owner;
                // Cases 2 to 4 share one pattern: the login prompt when logged out, otherwise the
                // target screen.
                if (!UserSession.isLoggedIn()) {
                    LoginPrompt.showLoginPrompt(fragment.activity);
                } else {
                    fragment.startActivity(new Intent(fragment.activity, coinActivity.class));
                }
                return;
            }
            case 3: {
                PersonFragment fragment = this.owner;
                if (!UserSession.isLoggedIn()) {
                    LoginPrompt.showLoginPrompt(fragment.activity);
                } else {
                    fragment.startActivity(new Intent(fragment.activity, libraryActivity.class));
                }
                return;
            }
            case 4: {
                PersonFragment fragment = this.owner;
                if (!UserSession.isLoggedIn()) {
                    LoginPrompt.showLoginPrompt(fragment.activity);
                } else {
                    fragment.startActivity(new Intent(fragment.activity, myAppListActivity.class));
                }
                return;
            }
            case 5: {
                BaseFragment baseFragment = this.owner;
                // Cases 5, 6 and 8 open static web pages in the browse activity with a title and
                // URL extra and need no login.
                Intent intent3 = new Intent(baseFragment.activity, urlBrowseActivity.class);
                intent3.putExtra("title", "用户协议");
                intent3.putExtra("url", "https://www.appstore.example/apps/doc/useragreement");
                baseFragment.activity.startActivity(intent3);
                return;
            }
            case 6: {
                BaseFragment baseFragment = this.owner;
                Intent intent4 = new Intent(baseFragment.activity, urlBrowseActivity.class);
                intent4.putExtra("title", "隐私政策");
                intent4.putExtra("url", "https://www.appstore.example/apps/doc/privacyagreement");
                baseFragment.activity.startActivity(intent4);
                return;
            }
            case 7: {
                PersonFragment fragment = this.owner;
                // With the permission already held, the device manager opens at once; otherwise
                // nothing opens here.
                if (PermissionRequest.hasPermission(fragment.activity, "com.android.permission.GET_INSTALLED_APPS")) {
                    fragment.startActivity(new Intent(fragment.activity, deviceManagerActivity.class));
                } else {
                    // ask for the installed-apps permission first; the callback continues afterwards
                    FragmentActivity activity = fragment.activity;
                    PermissionRequest permissionRequest = new PermissionRequest(activity);
                    permissionRequest.addPermission("com.android.permission.GET_INSTALLED_APPS");
                    // The CallbackRouter gets the owner fragment and code 0 and handles the
                    // outcome of this request.
                    permissionRequest.setCallback(new CallbackRouter(fragment, 0));
                }
                return;
            }
            case 8: {
                BaseFragment baseFragment = this.owner;
                Intent intent5 = new Intent(baseFragment.activity, urlBrowseActivity.class);
                intent5.putExtra("title", "帮助与反馈");
                intent5.putExtra("url", "https://www.appstore.example/docs/");
                baseFragment.activity.startActivity(intent5);
                return;
            }
            case 9: {
                PersonFragment fragment = this.owner;
                if (!UserSession.isLoggedIn()) {
                    // Logged-out users are sent to fast login instead of seeing the submenu.
                    fragment.startActivity(new Intent(fragment.activity, fastLoginActivity.class));
                } else {
                    // flip the arrow and toggle the expandable menu section
                    fragment.binding.arrow.animate()
                            .rotation(fragment.binding.arrow.getRotation() == 0.0f ? 180.0f : 0.0f).setDuration(200L)
                            .start();
                    // The new visibility comes from the submenu alone and is applied to all three
                    // views, which keeps them in step: a VISIBLE submenu gives GONE for the
                    // submenu, the extra layout and the divider.
                    int i = ((LinearLayout) fragment.binding.submenuLayout).getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
                    ((LinearLayout) fragment.binding.submenuLayout).setVisibility(i);
                    ((LinearLayout) fragment.binding.extraLayout).setVisibility(i);
                    fragment.binding.divider.setVisibility(i);
                }
                return;
            }
            case 10: {
                PersonFragment fragment = this.owner;
                // Resets the arrow to its collapsed angle so the next login starts from the same
                // orientation that case 9 flips from.
                fragment.binding.arrow.setRotation(0.0f);
                // The session is cleared before the refresh broadcast so receivers rebuild the
                // page in the logged-out state.
                UserSession.clearUserData();
                UserBroadcaster.broadcastPageRefresh(fragment.activity);
                ToastUtil.showMessage(fragment.activity, "已退出登录");
                return;
            }
            case 11: {
                PersonFragment fragment = this.owner;
                // Settings and fast login (cases 11 and 12) open with no login check.
                fragment.startActivity(new Intent(fragment.activity, settingActivity.class));
                return;
            }
            case 12: {
                PersonFragment fragment = this.owner;
                fragment.startActivity(new Intent(fragment.activity, fastLoginActivity.class));
                return;
            }
            default: {
                PersonFragment fragment = this.owner;
                // Any other action opens the icon screen, but only for a logged-in user; when
                // logged out the tap does nothing.
                if (UserSession.isLoggedIn()) {
                    fragment.startActivity(new Intent(fragment.activity, iconActivity.class));
                }
                return;
            }
        }
    }
}
