/*
 * A grid layout manager whose two scroll checks return false for every mode value, so a
 * RecyclerView using it never scrolls on either axis.
 */
package com.elderex.apps.dialog;

import android.content.Context;

import com.elderex.apps.myViews.layoutmanager.baseGridLayoutManager;

public final class NonScrollGridLayoutManager extends baseGridLayoutManager {
    public final int mode;


    public NonScrollGridLayoutManager(Context context, int spanCount, int orientation) {
        // The superclass takes the span count first and then the context. The orientation argument
        // is stored only in mode and is not passed up.
        super(spanCount, context);
        this.mode = orientation;
    }

    /**
     * 返回false实现禁止RecyclerView的滑动
     */
    @Override
    public final boolean canScrollVertically() {
        switch (mode) {
            case 0:
            case 1:
            case 2:
            default:
                return false;
        }
    }

    /**
     * 返回false实现禁止RecyclerView的滑动
     */
    @Override
    public final boolean canScrollHorizontally() {
        switch (mode) {
            case 0:
            case 1:
            case 2:
            default:
                return false;
        }
    }
}
