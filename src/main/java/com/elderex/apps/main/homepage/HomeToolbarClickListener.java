/*
 * Handles the homepage toolbar buttons: search, the person entry, notifications, and a button
 * whose target depends on the visible page. The action code fixed at construction picks the
 * branch, and the HomepageFragment2 supplies the activity used to build Intents. Login state is
 * read from UserSession at click time, so the same button can open different screens before and
 * after the user logs in.
 */
package com.elderex.apps.main.homepage;

import android.content.Intent;
import android.view.View;

import com.elderex.apps.browse.urlBrowseActivity;
import com.elderex.apps.dialog.LoginPrompt;
import com.elderex.apps.dialog.PersonDialogFragment;
import com.elderex.apps.notification.notificationActivity;
import com.elderex.apps.person.personSpace.personActivity;
import com.elderex.apps.search.searchActivity;
import com.elderex.apps.userLogin.fastLoginActivity;
import com.tencent.mmkv.MMKV;

import app.session.UserSession;

public final class HomeToolbarClickListener implements View.OnClickListener {
    /**
     * 0 search, 1 person, 2 notifications; every other value takes the page-dependent branch.
     */
    public final int action;
    public final HomepageFragment2 fragment;

    public HomeToolbarClickListener(HomepageFragment2 fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Intent intent;
        switch (this.action) {
            case 0:
                HomepageFragment2 searchOwner = this.fragment;
                searchOwner.getClass();
                Intent searchIntent = new Intent(searchOwner.activity, searchActivity.class);
                searchOwner.startActivity(searchIntent);
                return;
            case 1:
                HomepageFragment2 personOwner = this.fragment;
                personOwner.getClass();
                // The stored flag defaults to true when the key is absent, so the dialog is shown
                // unless the flag was saved as false.
                boolean popupPersonUI = MMKV.defaultMMKV().getBoolean("popupPersonUI", true);
                if (popupPersonUI) {
                    // The dialog is attached to the fragment's child manager under the tag
                    // personDialog, and the code after this runs only when the popup is turned
                    // off.
                    new PersonDialogFragment().show(personOwner.getChildFragmentManager(), "personDialog");
                    return;
                }
                if (UserSession.isLoggedIn()) {
                    intent = new Intent(personOwner.activity, personActivity.class);
                    // The profile screen is told whose profile to show through the userID extra
                    // taken from the current user.
                    intent.putExtra("userID", UserSession.currentUser.getUserId());
                } else {
                    intent = new Intent(personOwner.activity, fastLoginActivity.class);
                }
                personOwner.startActivity(intent);
                return;
            case 2:
                HomepageFragment2 notificationOwner = this.fragment;
                notificationOwner.getClass();
                boolean loggedIn = UserSession.isLoggedIn();
                // Without a login only the prompt is shown and the notification screen is not
                // opened.
                if (!loggedIn) {
                    LoginPrompt.showLoginPrompt(notificationOwner.activity);
                    return;
                } else {
                    notificationOwner.startActivity(new Intent(notificationOwner.activity, notificationActivity.class));
                    return;
                }
            default:
                HomepageFragment2 actionOwner = this.fragment;
                // Page 0 opens urlBrowseActivity on a web page whose query carries the current
                // session token; any other page opens addApplicationSetActivity.
                if (actionOwner.binding.viewPager.getCurrentItem() == 0) {
                    Intent signIntent = new Intent(actionOwner.activity, urlBrowseActivity.class);
                    signIntent.putExtra("title", "签到");
                    signIntent.putExtra("url", "https://www.appstore.example/app/user/sign?token=" + UserSession.getToken());
                    // This Intent is started through the host activity, while the other branches
                    // start through the fragment.
                    actionOwner.activity.startActivity(signIntent);
                } else {
                    actionOwner.startActivity(new Intent(actionOwner.activity, addApplicationSetActivity.class));
                }
                return;
        }
    }
}
