/*
 * Keeps the guarded linear layout of its base but refuses every request to scroll a child's
 * rectangle into view, so focus changes and child requests do not move the list.
 */
package com.elderex.apps.myViews.layoutmanager;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class FoucsLinearLayoutManager extends baseLinearLayoutManager {

    public FoucsLinearLayoutManager(Context context) {
        super(context);
    }

    public FoucsLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

    }
    /**
     * Returning false tells the caller that no scroll was done; both overloads do this whatever
     * immediate or focusedChildVisible say.
     */
    @Override
    public final boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate) {
        return false;
    }

    @Override
    public final boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate, boolean focusedChildVisible) {

        return false;
    }
}
