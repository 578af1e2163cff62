/*
 * A guarded linear layout that reports it can scroll in neither direction, so RecyclerView does
 * not scroll it by drag or fling.
 */
package com.elderex.apps.myViews.layoutmanager;

import android.content.Context;

public class NoScrollLayoutManager extends baseLinearLayoutManager {
    public NoScrollLayoutManager(Context context) {
        // Keeps the base's default orientation; the second constructor lets the caller choose one.
        super(context);
    }

    /**
     * Lays the items out in the given orientation, not reversed.
     */
    public NoScrollLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    @Override
    public final boolean canScrollVertically() {
        // 禁止掉竖直方向的滑动
        return false;
    }

    @Override
    public final boolean canScrollHorizontally() {
        // 禁止掉水平方向的滑动
        return false;
    }

}
