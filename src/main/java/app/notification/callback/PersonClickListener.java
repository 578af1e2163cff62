/*
 * Click handler for rows of the dialogue list; the action code decides whether a click opens a
 * profile or hides the keyboard. Codes 0 and 3 open the signed-in user's profile. Codes 1 and 5
 * open the conversation partner's profile, taken from the activity's userId. Codes 2, 4, 6 and any
 * other value hide the keyboard. Each profile launch passes the id under the "userID" extra.
 */
package app.notification.callback;

import android.content.Intent;
import android.view.View;

import com.elderex.apps.notification.DialogueListActivity;
import com.elderex.apps.person.personSpace.personActivity;

import app.session.UserSession;
import base.BaseActivity;

public final class PersonClickListener implements View.OnClickListener {
    public final int action;
    public final DialogueListActivity.NotificationAdapter parent;

    public PersonClickListener(DialogueListActivity.NotificationAdapter notificationAdapter, int action) {
        this.action = action;
        this.parent = notificationAdapter;
    }

    @Override
    public final void onClick(View view) {
        final DialogueListActivity.NotificationAdapter notificationAdapter = this.parent;
        int i = this.action;
        switch (i) {
            case 0:
                BaseActivity baseActivity = notificationAdapter.activity;
                Intent intent = new Intent(baseActivity.context, personActivity.class);
                // The id is read from UserSession.currentUser, so a null current user throws
                // NullPointerException here. Code 3 reads the userId field directly instead of
                // calling the getter.
                intent.putExtra("userID", UserSession.currentUser.getUserId());
                baseActivity.context.startActivity(intent);
                return;
            case 1:
                DialogueListActivity dialogueListActivity = notificationAdapter.activity;
                Intent intent2 = new Intent(dialogueListActivity.context, personActivity.class);
                // The partner id comes from the activity, not from a row, so every row using code
                // 1 or 5 opens the same profile.
                intent2.putExtra("userID", dialogueListActivity.userId);
                dialogueListActivity.context.startActivity(intent2);
                return;
            case 2:
                int i2 = DialogueListActivity.INITIAL_VALUE;
                notificationAdapter.activity.hideKeyboard();
                return;
            case 3:
                BaseActivity baseActivity2 = notificationAdapter.activity;
                Intent intent3 = new Intent(baseActivity2.context, personActivity.class);
                intent3.putExtra("userID", UserSession.currentUser.userId);
                baseActivity2.context.startActivity(intent3);
                return;
            case 4:
                int i3 = DialogueListActivity.INITIAL_VALUE;
                notificationAdapter.activity.hideKeyboard();
                return;
            case 5:
                DialogueListActivity dialogueListActivity2 = notificationAdapter.activity;
                Intent intent4 = new Intent(dialogueListActivity2.context, personActivity.class);
                intent4.putExtra("userID", dialogueListActivity2.userId);
                dialogueListActivity2.context.startActivity(intent4);
                return;
            case 6:
                int i4 = DialogueListActivity.INITIAL_VALUE;
                notificationAdapter.activity.hideKeyboard();
                return;
            // Negative codes and codes above 6 fall through to hiding the keyboard.
            default:
                int i5 = DialogueListActivity.INITIAL_VALUE;
                notificationAdapter.activity.hideKeyboard();
                return;
        }
    }
}
