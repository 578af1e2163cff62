/*
 * Keeps the dialogue screen's page tabs and soft-input layout in step with its view pager. The
 * layout is enabled only while no swipe is in progress, and the selected page's tab gets the
 * highlighted background.
 */
package app.notification.callback;

import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import com.elderex.apps.R;
import com.elderex.apps.myViews.layout.RSoftInputLayout2;
import com.elderex.apps.notification.DialogueListActivity;

public final class DialoguePageListener extends ViewPager2.OnPageChangeCallback {
    public final DialogueListActivity activity;

    public DialoguePageListener(DialogueListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
        super.onPageScrollStateChanged(i);
        // State 0 is ViewPager2's idle state. Dragging or settling disables the layout until the
        // swipe ends.
        this.activity.binding.softInputLayout.setEnable(i == 0);
    }

    @Override
    public final void onPageSelected(int i) {
        super.onPageSelected(i);
        final DialogueListActivity dialogueListActivity = this.activity;
        if (i == 1) {
            dialogueListActivity.binding.secondPageTab.setBackgroundResource(R.drawable.background_emoji_selected);
            dialogueListActivity.binding.firstPageTab.setBackgroundResource(R.drawable.background_transparent);
        } else {
            dialogueListActivity.binding.firstPageTab.setBackgroundResource(R.drawable.background_emoji_selected);
            dialogueListActivity.binding.secondPageTab.setBackgroundResource(R.drawable.background_transparent);
        }
    }
}
