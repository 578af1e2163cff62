/*
 * Keeps the emoji tab icons and the soft-input layout in step with the emoji ViewPager2 of
 * postCommentActivity.
 */
package app.forum.listeners;

import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import com.elderex.apps.R;
import com.elderex.apps.myViews.layout.RSoftInputLayout2;
import com.elderex.apps.post.forum.postCommentActivity;

public final class PostCommentPageListener extends ViewPager2.OnPageChangeCallback {
    public final postCommentActivity activity;

    public PostCommentPageListener(postCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
        // State 0 is ViewPager2.SCROLL_STATE_IDLE, so the layout is disabled while a swipe drags
        // or settles and enabled again once it stops.
        boolean bl = state == 0;
        ((RSoftInputLayout2) this.activity.binding.group).setEnable(bl);
    }

    @Override
    public final void onPageSelected(int n) {
        super.onPageSelected(n);
        postCommentActivity postCommentActivity2 = this.activity;
        // Page 1 is the favourites page and highlights icon3; any other page, including 0,
        // highlights icon2 and clears icon3.
        if (n == 1) {
            ((ImageView) postCommentActivity2.binding.icon3).setBackgroundResource(R.drawable.background_emoji_selected);
            ((ImageView) postCommentActivity2.binding.icon2).setBackgroundResource(R.drawable.background_transparent);
        } else {
            ((ImageView) postCommentActivity2.binding.icon2).setBackgroundResource(R.drawable.background_emoji_selected);
            ((ImageView) postCommentActivity2.binding.icon3).setBackgroundResource(R.drawable.background_transparent);
        }
    }
}
