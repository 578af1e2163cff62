/*
 * Handles taps in GameFragment's header and on its add button, selected by type. Type 0 opens
 * search, 1 the profile, 2 notifications, and any other value the screen for adding a game set.
 * The profile and notifications paths depend on UserSession login state.
 */
package com.elderex.apps.main.game;

import android.content.Intent;
import android.view.View;

import app.session.UserSession;
import com.elderex.apps.dialog.LoginPrompt;
import com.elderex.apps.dialog.PersonDialogFragment;
import com.elderex.apps.main.homepage.addApplicationSetActivity;
import com.elderex.apps.notification.notificationActivity;
import com.elderex.apps.person.personSpace.personActivity;
import com.elderex.apps.search.searchActivity;
import com.elderex.apps.userLogin.fastLoginActivity;
import com.tencent.mmkv.MMKV;

public final class HomeActionClickListener implements View.OnClickListener {
    public final int type;
    public final GameFragment owner;

    public HomeActionClickListener(GameFragment gameFragment, int i) {
        this.type = i;
        this.owner = gameFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // Search opens with no extras and no login check.
                this.owner.startActivity(new Intent(this.owner.context, searchActivity.class));
                break;
            case 1:
                GameFragment gameFragment = this.owner;
                // The "popupPersonUI" MMKV flag defaults to true, so unless false has been stored,
                // the profile opens as a PersonDialogFragment inside this fragment. Otherwise a
                // logged-in user gets personActivity with their userID, and a guest gets
                // fastLoginActivity.
                if (MMKV.defaultMMKV().getBoolean("popupPersonUI", true)) {
                    PersonDialogFragment personDialogFragment = new PersonDialogFragment();
                    personDialogFragment.show(gameFragment.getChildFragmentManager(), "personDialog");
                } else {
                    Intent intent;
                    if (UserSession.isLoggedIn()) {
                        intent = new Intent(gameFragment.context, personActivity.class);
                        intent.putExtra("userID", UserSession.currentUser.getUserId());
                    } else {
                        intent = new Intent(gameFragment.context, fastLoginActivity.class);
                    }
                    gameFragment.startActivity(intent);
                }
                break;
            case 2:
                GameFragment gameFragment2 = this.owner;
                // Guests get the login prompt instead of the notification screen.
                if (!UserSession.isLoggedIn()) {
                    LoginPrompt.showLoginPrompt(gameFragment2.context);
                } else {
                    gameFragment2.startActivity(new Intent(gameFragment2.context, notificationActivity.class));
                }
                break;
            default:
                GameFragment gameFragment3 = this.owner;
                Intent intent2 = new Intent(gameFragment3.context, addApplicationSetActivity.class);
                // The add-set screen is opened with the extra game set to true. This branch also
                // handles any type other than 0 to 2.
                intent2.putExtra("game", true);
                gameFragment3.startActivity(intent2);
                break;
        }
    }
}
