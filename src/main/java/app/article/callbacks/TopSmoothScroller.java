/*
 * Smooth scroller that aligns the target item with the top of the list, used to jump to a
 * sub-reply.
 */
package app.article.callbacks;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

public final class TopSmoothScroller extends LinearSmoothScroller {
    public TopSmoothScroller(Context context) {
        super(context);
    }

    @Override
    public final int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }
}
