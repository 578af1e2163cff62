/*
 * A vertical scroll container that stops intercepting once the finger moves sideways beyond the
 * touch slop, measured in raw screen pixels from the press point.
 */
package com.elderex.apps.myViews.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.widget.NestedScrollView;

public class MyNestedScrollView extends NestedScrollView {
    public int downRawX;
    public final int touchSlop;

    public MyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = (int) ev.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:
                int moveRawX = (int) ev.getRawX();
                int distanceX = Math.abs(moveRawX - downRawX);
                // Only horizontal distance is checked, so with a 16 px slop even a drag 20 across
                // and 100 down stays with the children.
                if (distanceX > touchSlop) {
                    // 左右滑动
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
