/*
 * Wraps a staggered grid layout manager so that any exception thrown while laying out children or
 * reacting to a scroll-state change is printed and swallowed instead of reaching RecyclerView.
 */
package com.elderex.apps.myViews.layoutmanager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 忽略布局和滚动状态变化时抛出的异常
 */
public class ExpandStaggeredManager extends StaggeredGridLayoutManager {

    public ExpandStaggeredManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public ExpandStaggeredManager() {
        super(2, StaggeredGridLayoutManager.VERTICAL); // two columns on wide screens
    }

    @Override
    public final void onScrollStateChanged(int state) {
        // Catches every Exception, not only IndexOutOfBoundsException as the linear and grid bases
        // do; both overrides are final, so subclasses cannot remove the guard.
        try {
            super.onScrollStateChanged(state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
