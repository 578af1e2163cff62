package com.elderex.apps.myViews.anim;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public class ScrollAwareFABBehavior extends CoordinatorLayout.Behavior {
    public ScrollAwareFABBehavior(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
    }

    @Override
    public final boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        // The cast fails with ClassCastException if this behavior is attached to anything other
        // than an ExtendedFloatingActionButton.
        ExtendedFloatingActionButton fab = (ExtendedFloatingActionButton) child;
        //Ensure we react to vertical scrolling
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public final void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, int[] consumed) {

        ExtendedFloatingActionButton fab = (ExtendedFloatingActionButton) child;
        // Only the consumed vertical delta counts, so an overscroll past the list's end does not
        // toggle the button; the extended-state checks stop repeated calls while it keeps
        // scrolling.
        if (dyConsumed > 0 && fab.isExtended()) {
            //User scrolled down and the FAB is currently extended -> shrink the FAB
            fab.shrink();
        } else if (dyConsumed < 0 && !fab.isExtended()) {
            //User scrolled up and the FAB is currently shrunk -> extend the FAB
            fab.extend();
        }
    }
}
