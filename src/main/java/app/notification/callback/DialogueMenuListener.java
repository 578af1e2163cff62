/*
 * Handles the dialogue screen's toolbar menu and clicks on favourite pictures; a picture click is
 * sent straight into the conversation through the activity. Menu items branch by id. The ban item
 * flips the blacklist flag locally, refreshes the menu, then tells the server. The report item
 * needs a logged-in user and opens the complaint screen for the conversation partner. The user
 * item opens that partner's profile.
 */
package app.notification.callback;

import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.elderex.apps.R;
import com.elderex.apps.complain.postComplaintActivity;
import com.elderex.apps.dialog.LoginPrompt;
import com.elderex.apps.entity.picture;
import com.elderex.apps.entity.user;
import com.elderex.apps.notification.DialogueListActivity;
import com.elderex.apps.person.personSpace.personActivity;
import com.elderex.apps.post.forum.emoji.FavorEmojiFragment;

import app.api.ApiUrls;
import app.session.UserSession;
import download.HttpClient;

public final class DialogueMenuListener implements Toolbar.OnMenuItemClickListener, FavorEmojiFragment.FavorPictureListener {
    public final DialogueListActivity activity;

    public DialogueMenuListener(DialogueListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPictureClicked(picture picture) {
        int i = DialogueListActivity.INITIAL_VALUE;
        activity.sendPicture(picture);
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        int i = DialogueListActivity.INITIAL_VALUE;
        DialogueListActivity dialogueListActivity = this.activity;
        int itemId = menuItem.getItemId();
        // Any id other than ban, report or user returns false, leaving the click to other
        // handlers.
        if (itemId != R.id.ban) {
            Intent intent = null;
            if (itemId != R.id.report) {
                if (itemId != R.id.user) {
                    return false;
                }
                intent = new Intent(dialogueListActivity.context, personActivity.class);
                intent.putExtra("userID", dialogueListActivity.userId);
            } else if (!UserSession.isLoggedIn()) {
                LoginPrompt.showLoginPrompt(dialogueListActivity.context);
                return true;
            } else {
                intent = new Intent(dialogueListActivity.context, postComplaintActivity.class);
                intent.putExtra("objectType", "用户");
                user user = new user();
                user.setUserId(dialogueListActivity.userId);
                user.setUserName(dialogueListActivity.userName);
                System.out.println("用户头像 = " + dialogueListActivity.userIcon);
                user.setUserIcon(dialogueListActivity.userIcon);
                intent.putExtra("object", user);
            }
            dialogueListActivity.context.startActivity(intent);
        } else {
            // The flag and menu are updated before the request is sent, so the screen shows the
            // new state at once. The reply only stores the response text, through
            // BlacklistQueryCallback.
            dialogueListActivity.isBlacklisted = !dialogueListActivity.isBlacklisted;
            dialogueListActivity.updateBlacklistMenu();
            HttpClient.getInstance().get(ApiUrls.changeBanRecordUrl + dialogueListActivity.userId, new BlacklistQueryCallback(dialogueListActivity));
        }
        return false;
    }
}
