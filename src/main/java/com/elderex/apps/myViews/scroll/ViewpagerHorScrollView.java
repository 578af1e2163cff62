/*
 * A horizontal scroll container that shares gestures by direction with the pagers, refresh layouts
 * or app bars around it. Those ancestors are gathered on attach, and on DOWN all of them are
 * barred from intercepting. Past the touch slop, a mainly horizontal drag keeps them barred and is
 * taken here, while a mainly vertical drag frees them. UP and CANCEL free them as well. A release
 * within the slop of the press point counts as a click.
 */
package com.elderex.apps.myViews.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.HorizontalScrollView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;

/**
 * 横向滑动时的ViewPager2中的HorizontalScrollView，实现任意方向滑动
 */
public class ViewpagerHorScrollView extends HorizontalScrollView {
    /**
     * System touch slop in pixels, read once, and used for both the direction decision and the
     * click test.
     */
    public final int touchSlop;
    public int downRawX;
    public int downRawY;
    public int moveRawX;
    public int moveRawY;
    /**
     * Every matching ancestor up the chain is kept, not only the nearest one.
     */
    public final ArrayList<ViewParent> parentsToLock = new ArrayList<>();

    public ViewpagerHorScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewParent parent = getParent();
        while (parent != null) {
            if (parent instanceof SwipeRefreshLayout || parent instanceof ViewPager2 || parent instanceof AppBarLayout) {
                parentsToLock.add(parent);
            }
            parent = parent.getParent();
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        // The click fires on UP before super handles the event, only when the gesture stayed
        // within the touch slop.
        if (ev.getAction() == MotionEvent.ACTION_UP
                && Math.abs((int) ev.getRawX() - downRawX) <= touchSlop
                && Math.abs((int) ev.getRawY() - downRawY) <= touchSlop)
            super.performClick();
        return super.onTouchEvent(ev);
    }

    @Override
    public final boolean performClick() {
        // Returns true whatever the base click handling returns.
        super.performClick();
        return true;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // These raw coordinates also feed the click test in onTouchEvent, so that test
                // depends on DOWN passing through here.
                downRawX = (int) ev.getRawX();
                downRawY = (int) ev.getRawY();
                // 手指按下时，先阻止父控件获取事件
                for (ViewParent parent : parentsToLock) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                moveRawX = (int) ev.getRawX();
                moveRawY = (int) ev.getRawY();
                int distanceX = Math.abs(moveRawX - downRawX);
                int distanceY = Math.abs(moveRawY - downRawY);
                // With a 16 px slop, 50 across and 20 down intercepts and returns true, while 5
                // across and 30 down returns false and releases the ancestors. 10 by 10 decides
                // nothing yet.
                if (distanceX > touchSlop && distanceX > distanceY) {
                    // 左右滑动
                    for (ViewParent parent : parentsToLock) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    return true;
                } else if (distanceY > touchSlop && distanceY > distanceX) {
                    // 上下滑动
                    for (ViewParent parent : parentsToLock) {
                        parent.requestDisallowInterceptTouchEvent(false);
                    }
                    return false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                for (ViewParent parent : parentsToLock) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
