/*
 * A guarded linear layout that blocks vertical scrolling but reports horizontal scrolling as
 * allowed, whatever its orientation.
 */
package com.elderex.apps.myViews.layoutmanager;

import android.content.Context;

public class NoScrollVerLayoutManager extends baseLinearLayoutManager {
    public NoScrollVerLayoutManager(Context context) {
        super(context);
    }

    @Override
    public final boolean canScrollVertically() {
        // 禁止掉竖直方向的滑动
        return false;
    }

    @Override
    public final boolean canScrollHorizontally() {
        // 允许水平方向的滑动
        return true;
    }

}
