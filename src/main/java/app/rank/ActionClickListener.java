/*
 * Routes taps on the square screen's buttons to other screens; the action code fixed at
 * construction picks the branch. Codes 0, 1 and 2 open search, the person page and notifications.
 * Any other code acts as the floating button and reads the owner's current pager page. Each branch
 * builds its Intent from the owning SquareFragment2's context and launches it through that
 * fragment's startActivity.
 */
package app.rank;

import android.content.Intent;
import android.view.View;

import com.elderex.apps.dialog.LoginPrompt;
import com.elderex.apps.dialog.PersonDialogFragment;
import com.elderex.apps.notification.notificationActivity;
import com.elderex.apps.person.personSpace.personActivity;
import com.elderex.apps.post.forum.postDynamicActivity;
import com.elderex.apps.search.searchActivity;
import com.elderex.apps.topic.addTopicActivity;
import com.elderex.apps.userLogin.fastLoginActivity;
import com.tencent.mmkv.MMKV;

import app.session.UserSession;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Set once per instance; any value other than 0, 1 or 2 falls to the floating-button branch.
     */
    public final int action;
    public final SquareFragment2 owner;

    public ActionClickListener(SquareFragment2 owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        Intent intent;
        switch (this.action) {
            case 0:
                SquareFragment2 squareFragment2 = owner;
                squareFragment2.getClass();
                Intent intent2 = new Intent(squareFragment2.context, searchActivity.class);
                squareFragment2.startActivity(intent2);
                return;
            case 1:
                SquareFragment2 squareFragment22 = owner;
                squareFragment22.getClass();
                MMKV preferences = MMKV.defaultMMKV();
                // The MMKV flag defaults to true, so unless it was stored as false the person
                // dialog opens and login is not checked here.
                if (preferences.getBoolean("popupPersonUI", true)) {
                    PersonDialogFragment personDialogFragment = new PersonDialogFragment();
                    personDialogFragment.show(squareFragment22.getChildFragmentManager(), "personDialog");
                } else {
                    // With the popup off, a logged-in user goes to their person page, keyed by the
                    // session user's id under "userID"; otherwise the fast login screen opens.
                    if (UserSession.isLoggedIn()) {
                        intent = new Intent(squareFragment22.context, personActivity.class);
                        intent.putExtra("userID", UserSession.currentUser.getUserId());
                    } else {
                        intent = new Intent(squareFragment22.context, fastLoginActivity.class);
                    }
                    squareFragment22.startActivity(intent);
                }
                return;
            case 2:
                SquareFragment2 squareFragment23 = owner;
                squareFragment23.getClass();
                // Notifications need a session; without one only the login prompt is shown and no
                // screen is started.
                if (!UserSession.isLoggedIn()) {
                    LoginPrompt.showLoginPrompt(squareFragment23.context);
                    return;
                }
                squareFragment23.startActivity(new Intent(squareFragment23.context, notificationActivity.class));
                return;
            default:
                SquareFragment2 squareFragment24 = owner;
                // The floating button opens a new post on page 0 and a new topic on page 2 (话题榜),
                // the pages that show it; other pages do nothing.
                int position = squareFragment24.binding.pager.getCurrentItem();
                if (position == 0) {
                    intent = new Intent(squareFragment24.context, postDynamicActivity.class);
                } else if (position != 2) {
                    return;
                } else {
                    intent = new Intent(squareFragment24.context, addTopicActivity.class);
                }
                squareFragment24.startActivity(intent);
        }
    }
}
