/*
 * A linear layout manager that prints and swallows IndexOutOfBoundsException from layout, and is
 * the base of the focus-blocking and no-scroll managers here.
 */
package com.elderex.apps.myViews.layoutmanager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 忽略布局时抛出的 IndexOutOfBoundsException
 */
public class baseLinearLayoutManager extends LinearLayoutManager {
    public baseLinearLayoutManager(Context context) {
        super(context);
    }

    /**
     * Mirrors the LinearLayoutManager constructors so subclasses can pick orientation and reverse
     * order.
     */
    public baseLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public baseLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Final, so no subclass can drop the catch; a caught error ends that layout pass early,
     * leaving the children as the superclass left them.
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
