/*
 * A grid layout manager that catches IndexOutOfBoundsException during layout and prints it; other
 * exceptions still propagate.
 */
package com.elderex.apps.myViews.layoutmanager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 忽略布局时抛出的 IndexOutOfBoundsException
 */
public class baseGridLayoutManager extends GridLayoutManager {

    /**
     * Takes span count first but passes it second, matching GridLayoutManager's order of context
     * then span count.
     */
    public baseGridLayoutManager(int spanCount, Context context) {
        super(context, spanCount);
    }

    public baseGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Final, so subclasses such as NoScrollGridLayoutManager keep this guard and cannot override
     * layout.
     */
    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);

        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }

    }

}
