/*
 * Reacts to the collapsing header of the topic screen. Each offset change shows or hides the
 * floating action button depending on scroll direction, and cross-fades the toolbar title against
 * the header. The previous offset is kept on the activity in scrollOffset, so the direction comes
 * from comparing each call with the one before.
 */
package com.elderex.apps.topic;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class TopicAppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final topicActivity activity;

    public TopicAppBarOffsetListener(topicActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int defaultMode = topicActivity.DEFAULT_MODE;
        topicActivity current = this.activity;
        current.getClass();
        int totalScrollRange = appBarLayout.getTotalScrollRange();
        // Offsets run from 0 when expanded down to minus the scroll range; going from -40 to -60
        // gives a delta of 20, which means collapsing, so the button hides.
        int delta = current.scrollOffset - verticalOffset;
        current.scrollOffset = verticalOffset;
        if (Math.abs(delta) >= 1) {
            if (delta < 0) {
                if (!((FloatingActionButton) current.binding.fab).isShown()) {
                    ((FloatingActionButton) current.binding.fab).show();
                }
            } else if (((FloatingActionButton) current.binding.fab).isShown()) {
                ((FloatingActionButton) current.binding.fab).hide();
            }
        }
        // An offset of -150 over a range of 300 gives alpha 0.5, so the title shows at half
        // strength while the header fades to 0.5.
        float alpha = Math.abs((float) verticalOffset / totalScrollRange);
        ((ConstraintLayout) current.binding.toolbarTitleLayout).setAlpha(alpha);
        current.binding.headerLayout.setAlpha(1.0f - alpha);
    }
}
