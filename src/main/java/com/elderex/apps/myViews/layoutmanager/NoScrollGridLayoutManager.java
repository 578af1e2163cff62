/*
 * A three-span grid whose vertical scrolling is turned off while horizontal scrolling stays on,
 * with layout errors guarded by the base class.
 */
package com.elderex.apps.myViews.layoutmanager;

import androidx.fragment.app.FragmentActivity;

public class NoScrollGridLayoutManager extends baseGridLayoutManager {

    /**
     * Set to true by the only constructor and final, so canScrollHorizontally always returns true.
     */
    public final boolean horizontalScroll;

    public NoScrollGridLayoutManager(FragmentActivity context) {
        super(3, context);
        horizontalScroll = true;
    }

    @Override
    public final boolean canScrollVertically() {
        // 禁止掉竖直方向的滑动
        return false;
    }

    @Override
    public final boolean canScrollHorizontally() {
        // 允许水平方向的滑动
        return horizontalScroll;
    }

}
