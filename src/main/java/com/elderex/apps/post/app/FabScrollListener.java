/*
 * Extends or shrinks the activity's upload button as the app bar moves, by comparing each new
 * vertical offset with the one before it.
 */
package com.elderex.apps.post.app;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class FabScrollListener implements AppBarLayout.OnOffsetChangedListener {
    public final detailsActivity activity;
    public int lastOffset;

    public FabScrollListener(detailsActivity activity) {
        this.activity = activity;
        this.lastOffset = 0;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout layout, int verticalOffset) {
        // AppBarLayout reports 0 when fully expanded and negative values as it collapses, so a
        // move from -100 to -50 counts as scrolling down and extends the button; an equal offset
        // changes nothing.
        boolean isScrollingDown = verticalOffset > lastOffset;
        boolean isScrollingUp = verticalOffset < lastOffset;

        detailsActivity activity = this.activity;
        if (isScrollingDown) {
            if (!((ExtendedFloatingActionButton) activity.viewBinding.uploadFab).isExtended()) {
                ((ExtendedFloatingActionButton) activity.viewBinding.uploadFab).extend();
            }
        } else if (isScrollingUp) {
            if (((ExtendedFloatingActionButton) activity.viewBinding.uploadFab).isExtended()) {
                ((ExtendedFloatingActionButton) activity.viewBinding.uploadFab).shrink();
            }
        }

        lastOffset = verticalOffset;
    }
}
