/*
 * A list with a load-more footer whose interception of touch gestures can be switched off for each
 * axis on its own. It stores the press point on DOWN, and on each MOVE it compares how far the
 * finger has travelled on each axis. When the larger movement is on a disabled axis, it declines
 * to intercept so the gesture stays with the child views.
 */
package com.elderex.apps.myViews.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomRecyclerView extends loadMoreRecyclerView {
    /**
     * Both flags start true, so interception matches the base list until a setter turns one off.
     */
    public boolean horizontalScrollEnabled = true;
    public boolean verticalScrollEnabled = true;
    public float downX;
    public float downY;

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHorizontalScrollEnabled(boolean enabled) {
        this.horizontalScrollEnabled = enabled;
    }

    public void setVerticalScrollEnabled(boolean enabled) {
        this.verticalScrollEnabled = enabled;
    }

    public void setBothScrollEnabled(boolean enabled) {
        this.horizontalScrollEnabled = enabled;
        this.verticalScrollEnabled = enabled;
    }


    @Override
    public final boolean onInterceptTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = e.getX();
                downY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = Math.abs(e.getX() - downX);
                float moveY = Math.abs(e.getY() - downY);
                // A tie, such as 5 px on both axes, matches neither check and falls through to
                // super.
                if (!horizontalScrollEnabled && moveX > moveY) {
                    return false;
                }
                if (!verticalScrollEnabled && moveY > moveX) {
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent e) {
        return super.onTouchEvent(e);
    }
}
