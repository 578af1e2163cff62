/*
 * Click handler for the dialogue screen whose behaviour is set by the action code given at
 * construction: 0 finishes the activity with a result, 1 hides the keyboard, 2 shows the view
 * pager's first page, and any other value shows the second page.
 */
package app.notification.callback;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.elderex.apps.notification.DialogueListActivity;

public final class DialogueClickListener implements View.OnClickListener {
    public final int action;
    public final DialogueListActivity activity;

    public DialogueClickListener(DialogueListActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        final DialogueListActivity activity = this.activity;
        switch (this.action) {
            case 0:
                int i = DialogueListActivity.INITIAL_VALUE;
                activity.finishWithResult();
                break;
            case 1:
                int i2 = DialogueListActivity.INITIAL_VALUE;
                activity.hideKeyboard();
                break;
            case 2:
                activity.binding.viewPager.setCurrentItem(0);
                break;
            default:
                // Codes of 3 and above, and any negative code, land here.
                activity.binding.viewPager.setCurrentItem(1);
                break;
        }
    }
}
