/*
 * Keeps the post screen in step with its pager by switching the highlighted tab icon and locking
 * the input layout while pages move.
 */
package app.forum.listeners;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.elderex.apps.R;
import com.elderex.apps.post.forum.postDynamicActivity;

public final class PostPageChangeCallback extends ViewPager2.OnPageChangeCallback {

    private final postDynamicActivity activity;

    public PostPageChangeCallback(postDynamicActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
        // State 0 is ViewPager2's idle state, so input is disabled during dragging and settling.
        activity.binding.inputLayout.setEnable(state == 0);
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // Page 1 highlights icon6 and clears icon5; any other page does the reverse, so only one
        // icon holds the selected background.
        if (position == 1) activity.binding.icon6.setBackgroundResource(R.drawable.background_emoji_selected);
        else activity.binding.icon5.setBackgroundResource(R.drawable.background_emoji_selected);
        (position == 1?activity.binding.icon5:activity.binding.icon6).setBackgroundResource(R.drawable.background_transparent);
    }
}
