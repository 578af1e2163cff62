/*
 * Shows or hides the activity's floating action button as the app bar moves, by comparing each new
 * vertical offset with the offset from the previous callback.
 */
package com.elderex.apps.post.app;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    /**
     * Offset from the previous callback; it starts at 0, the fully expanded position, since
     * AppBarLayout reports 0 when expanded and negative values as it collapses.
     */
    public int lastOffset;
    public final myAppListActivity activity;

    public AppBarOffsetListener(myAppListActivity activity) {
        this.activity = activity;
        this.lastOffset = 0;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        boolean isScrollingDown = offset > this.lastOffset;
        boolean isScrollingUp = offset < this.lastOffset;

        // A rising offset, such as -40 to -20, shows the button and a falling one hides it; an
        // unchanged offset leaves it as it is.
        if (isScrollingDown) {
            // 向下滑动
            if (!((FloatingActionButton) this.activity.binding.fab).isShown()) {
                ((FloatingActionButton) this.activity.binding.fab).show();
            }
        } else if (isScrollingUp) {
            // 向上滑动
            if (((FloatingActionButton) this.activity.binding.fab).isShown()) {
                ((FloatingActionButton) this.activity.binding.fab).hide();
            }
        }

        this.lastOffset = offset;
    }
}
