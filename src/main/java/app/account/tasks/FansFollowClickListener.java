/*
 * Handles taps on one row of the follower list. Action 0 toggles following the row's user, and any
 * other value opens that user's profile page. A follow toggle updates the row user's fan count and
 * the session user's follow count, broadcasts a page refresh and redraws only this row. Only after
 * that does it send the request to the server. The profile route starts the page for a result and
 * hands the adapter, user and position to the handler for that result.
 */
package app.account.tasks;

import android.content.Intent;
import android.view.View;

import app.api.ApiUrls;
import app.session.UserBroadcaster;
import app.session.UserSession;
import com.elderex.apps.apps.AppActionHandler;
import com.elderex.apps.entity.user;
import com.elderex.apps.person.EmptyResponseHandler;
import com.elderex.apps.person.fansActivity;
import com.elderex.apps.person.personSpace.personActivity;
import download.HttpClient;

/**
 * Click handler for the user list adapter of fansActivity.
 */
public final class FansFollowClickListener implements View.OnClickListener {

    private static final int TYPE_FOLLOW = 0;

    /**
     * 0 means the follow toggle, and every other value opens the profile.
     */
    public final int action;
    public final com.elderex.apps.person.fansActivity.UserAdapter adapter;
    public final user user;
    /**
     * Adapter position of the row, used so that only this item is redrawn.
     */
    public final int position;

    public FansFollowClickListener(com.elderex.apps.person.fansActivity.UserAdapter adapter, user user, int position, int action) {
        this.action = action;
        this.adapter = adapter;
        this.user = user;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case TYPE_FOLLOW: {
                // Toggle follow status.
                user.setHasFollow(!user.isHasFollow());
                // The counts follow the new state. After switching to followed, the user gains a
                // fan and the session user gains a followed account. After unfollowing, both drop
                // by one.
                if (user.isHasFollow()) {
                    user.addFansNumber();
                    UserSession.currentUser.addFollowNumber();
                } else {
                    user.subFansNumber();
                    UserSession.currentUser.subFollowNumber();
                }
                UserBroadcaster.broadcastPageRefresh(adapter.this$0.baseActivity);
                adapter.notifyItemChanged(position);
                // The same request is sent whether the tap followed or unfollowed. The local
                // counts are already changed, and nothing here reverts them if the call fails.
                HttpClient.getInstance().get(ApiUrls.concernUserUrl + user.getUserId(), new EmptyResponseHandler());
                break;
            }
            default: {
                // Navigate to person space.
                fansActivity activity = adapter.this$0;
                Intent intent = new Intent(activity.baseActivity, personActivity.class);
                intent.putExtra("userID", user.getUserId());
                // The handler for the returned result gets the adapter, the user, the row position
                // and code 7.
                activity.presenter.startForResult(intent, new AppActionHandler(adapter, user, position, 7));
                break;
            }
        }

    }

}
