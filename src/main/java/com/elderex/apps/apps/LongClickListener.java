/*
 * One long-click listener reused across several screens, where mode picks both the type of target
 * and the action. Mode 0 opens an AppListHolder for the app-details page. Modes 1, 2 and 4 open
 * the current user's personal page from the game, homepage or square fragment, or the fast login
 * screen when no one is logged in. Modes 3 and 5 forward the long press to a row's more button,
 * and any other mode asks whether to remove an attachment in postDynamicActivity. The target must
 * be the type the mode expects, or the cast throws ClassCastException.
 */
package com.elderex.apps.apps;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;

import app.action.PostAdapter2;
import app.forum.listeners.PostFileAttachCallback;
import app.rank.SquareFragment2;
import app.session.UserSession;

import com.elderex.apps.dialog.AppListHolder;
import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.main.game.GameFragment;
import com.elderex.apps.main.homepage.HomepageFragment2;
import com.elderex.apps.person.personSpace.personActivity;
import com.elderex.apps.post.forum.myDraftActivity;
import com.elderex.apps.post.forum.postDynamicActivity;
import com.elderex.apps.userLogin.fastLoginActivity;

public final class LongClickListener implements View.OnLongClickListener {
    public final Object target;
    public final int mode;

    public LongClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * Long click handling for several screens, picked by mode
     */
    @Override
    public final boolean onLongClick(View v) {
        final Object self = this.target;
        // Every branch returns true, marking the long press as consumed.
        switch (mode) {
            case 0: {
                appDetailsActivity activity = (appDetailsActivity) self;
                // The holder is built from the activity's context, appPackage and iconDialogData,
                // so these must be set before a long press arrives.
                AppListHolder holder = new AppListHolder(activity.context, activity.appPackage, activity.iconDialogData);
                holder.show();
                return true;
            }
            case 1: {
                GameFragment gameFragment = (GameFragment) self;
                if (UserSession.isLoggedIn()) {
                    Intent intent = new Intent(gameFragment.context, personActivity.class);
                    // The userID extra is the logged-in user's own id, so the page opened is the
                    // user's own, whichever fragment the press came from.
                    intent.putExtra("userID", UserSession.currentUser.getUserId());
                    gameFragment.startActivity(intent);
                } else {
                    gameFragment.startActivity(new Intent(gameFragment.context, fastLoginActivity.class));
                }
                return true;
            }
            case 2: {
                HomepageFragment2 homepageFragment = (HomepageFragment2) self;
                if (UserSession.isLoggedIn()) {
                    Intent intent = new Intent(homepageFragment.context, personActivity.class);
                    intent.putExtra("userID", UserSession.currentUser.getUserId());
                    homepageFragment.startActivity(intent);
                } else {
                    homepageFragment.startActivity(new Intent(homepageFragment.context, fastLoginActivity.class));
                }
                return true;
            }
            case 3: {
                ((ImageButton) ((PostAdapter2.PostViewHolder) self).binding.moreButton).performClick();
                return true;
            }
            case 4: {
                SquareFragment2 squareFragment = (SquareFragment2) self;
                if (UserSession.isLoggedIn()) {
                    Intent intent = new Intent(squareFragment.context, personActivity.class);
                    intent.putExtra("userID", UserSession.currentUser.getUserId());
                    squareFragment.startActivity(intent);
                } else {
                    squareFragment.startActivity(new Intent(squareFragment.context, fastLoginActivity.class));
                }
                return true;
            }
            case 5: {
                ((myDraftActivity.DraftAdapter.DraftViewHolder) self).itemBinding.moreButton.performClick();
                return true;
            }
            default: {
                postDynamicActivity activity = (postDynamicActivity) self;
                DialogManager.getInstance();
                // PostFileAttachCallback, built around the activity, receives the user's answer to
                // the removal prompt.
                DialogManager.showAlert(activity.context, new PostFileAttachCallback(activity), "提示", "是否移除附件？", "取消", "移除", "", true);
                return true;
            }
        }
    }
}
