/*
 * One click listener class serves several views on the person screen, and the integer action fixed
 * at construction picks what onClick does. Actions reload the user, close the screen, open the
 * avatar in the picture browser, or open the account, dialogue list or badge screens, the last two
 * only with a login session. Any other value shows a dialog with the user's level and the
 * experience still needed. Actions 2, 5, 6 and the default read activity.user, so it must be
 * non-null by then.
 */
package app.feed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elderex.apps.browse.picturesBrowserActivity;
import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.dialog.LoginPrompt;
import com.elderex.apps.entity.picture;
import com.elderex.apps.notification.DialogueListActivity;
import com.elderex.apps.person.accountActivity;
import com.elderex.apps.person.badge.badgeActivity;
import com.elderex.apps.person.personSpace.personActivity;

import util.UrlBuilder;
import app.session.UserSession;
import base.BaseActivity;
import utils.AppUtils;

import java.util.ArrayList;

public final class PersonActionListener implements View.OnClickListener {
    /**
     * Chosen per view when the listener is created; values 0 to 6 have their own case and every
     * other value falls to the level dialog.
     */
    public final int action;
    public final personActivity activity;

    public PersonActionListener(personActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        final personActivity activity = this.activity;
        int action = this.action;
        switch (action) {
            // Swaps the loading overlay for the content view before loadUser starts fetching the
            // profile again.
            case 0: {
                activity.binding.loadingBinding.root.setVisibility(View.GONE);
                activity.binding.contentView.setVisibility(View.VISIBLE);
                activity.loadUser();
                break;
            }
            // Actions 1 and 3 behave the same: both only finish the activity.
            case 1: {
                activity.finish();
                break;
            }
            // The picture browser gets a one-item list holding the user's icon, built with two
            // zero arguments, and opens at offset 0.
            case 2: {
                Context context = activity.context;
                String userIcon = activity.user.getUserIcon();
                Intent intent = new Intent(context, picturesBrowserActivity.class);
                ArrayList list = new ArrayList();
                list.add(new picture(userIcon, 0, 0));
                intent.putExtra("data", list);
                intent.putExtra("offset", 0);
                context.startActivity(intent);
                break;
            }
            case 3: {
                activity.finish();
                break;
            }
            case 4: {
                activity.startActivity(new Intent(activity.context, accountActivity.class));
                break;
            }
            // Without a login session only the login prompt shows; otherwise the dialogue list
            // gets this screen's userId plus the user's icon and name.
            case 5: {
                if (!UserSession.isLoggedIn()) {
                    LoginPrompt.showLoginPrompt(activity.context);
                    break;
                } else {
                    Intent intent = new Intent(activity.context, DialogueListActivity.class);
                    intent.putExtra("userID", activity.userId);
                    intent.putExtra("userIcon", activity.user.getUserIcon());
                    intent.putExtra("userName", activity.user.getUserName());
                    activity.startActivity(intent);
                    break;
                }
            }
            // Same login check as action 5, but the id comes from the user object rather than
            // activity.userId, and the screen is started through the context.
            case 6: {
                if (!UserSession.isLoggedIn()) {
                    LoginPrompt.showLoginPrompt(activity.context);
                    break;
                } else {
                    Intent intent = new Intent(activity.context, badgeActivity.class);
                    intent.putExtra("userID", activity.user.getUserId());
                    intent.putExtra("userName", activity.user.getUserName());
                    activity.context.startActivity(intent);
                    break;
                }
            }
            default: {
                // getLevel returns the value that is compared with the levelExp thresholds and
                // shown as total experience.
                int level = activity.user.getLevel();
                // Find the highest level whose experience threshold has been reached.
                int i = 1;
                // Testing starts at i = 2 and stops at the first threshold above the experience,
                // with no upper bound. Example with thresholds 100 at 2 and 300 at 3 and
                // experience 150: i = 2 passes, i = 3 breaks.
                while (true) {
                    i++;
                    if (AppUtils.levelExp(i) > level) {
                        break;
                    }
                }
                // The current level is one below the first threshold not yet reached, so it is
                // never less than 1; in the example it is 2.
                int i2 = i - 1;
                // Width of the current level in experience; in the example 300 - 100 = 200.
                int levelExp = AppUtils.levelExp(i2 + 1) - AppUtils.levelExp(i2);
                // Experience gained inside the current level; in the example 150 - 100 = 50, so
                // the dialog reports 200 - 50 = 150 still needed.
                int levelExp2 = level - AppUtils.levelExp(i2);
                DialogManager dialogManager = DialogManager.getInstance();
                BaseActivity baseActivity = activity.context;
                // The message puts the level, the raw getLevel value and the remaining experience
                // between the fixed labels.
                String sb2 = UrlBuilder.builderOf(i2, "当前等级为：lv.", "\n总经验值为：")
                        .append(activity.user.getLevel())
                        .append("经验\n距离下一等级还需：")
                        .append(levelExp - levelExp2)
                        .append("经验")
                        .toString();
                DialogManager.showMessage(baseActivity, "经验与等级", sb2);
                break;
            }
        }
    }
}
