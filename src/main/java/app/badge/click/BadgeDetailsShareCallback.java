package app.badge.click;

import android.content.Intent;

import base.BaseActivity;
import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.person.badge.badgeDetailsActivity;
import com.elderex.apps.post.app.myAppListActivity;

/**
 * Dialog callback that opens the user's app list to publish an app.
 */
public final class BadgeDetailsShareCallback implements DialogManager.DialogCallback {

    public final badgeDetailsActivity activity;

    public BadgeDetailsShareCallback(badgeDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNegative() {
    }

    @Override
    public void onNeutral() {
    }

    /**
     * Only the confirm button acts; negative and neutral choices just close the dialog.
     */
    @Override
    public void onPositive() {
        // Navigate to the app list page.
        BaseActivity context = activity.baseActivity;
        Intent intent = new Intent(context, myAppListActivity.class);
        // The intent is built with the base activity but started from the details activity itself.
        activity.startActivity(intent);
    }

}
