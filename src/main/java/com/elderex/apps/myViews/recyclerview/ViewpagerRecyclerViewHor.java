/*
 * A list that keeps swipe-to-refresh, pager and app bar ancestors from taking a gesture until its
 * direction is known. When attached, it collects those ancestors, and on DOWN it stops all of them
 * from intercepting. Once a MOVE passes the touch slop, the larger of the two raw screen distances
 * decides the outcome. A mainly horizontal drag keeps the ancestors locked out and is intercepted
 * here, while a mainly vertical one releases them. UP and CANCEL release them too.
 */
package com.elderex.apps.myViews.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;

public class ViewpagerRecyclerViewHor extends RecyclerView {
    public int downRawX;
    public int downRawY;
    public int moveRawX;
    public int moveRawY;
    /**
     * Scaled touch slop in pixels, the distance a finger may travel before a move counts as a
     * drag.
     */
    public final int touchSlop;

    /**
     * Holds every matching ancestor up the chain, so a pager inside a refresh layout has both
     * locked.
     */
    public final ArrayList<ViewParent> parentsToLock = new ArrayList<>();

    public ViewpagerRecyclerViewHor(Context context, AttributeSet attrs) {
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
        // Any UP reaching the list reports a click to the base view before the list handles the
        // release.
        if (ev.getAction() == MotionEvent.ACTION_UP)
            super.performClick();
        return super.onTouchEvent(ev);
    }

    @Override
    public final boolean performClick() {
        super.performClick();
        return true;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = (int) ev.getRawX();
                downRawY = (int) ev.getRawY();
                for (ViewParent parent : parentsToLock) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                moveRawX = (int) ev.getRawX();
                moveRawY = (int) ev.getRawY();
                int distanceX = Math.abs(moveRawX - downRawX);
                int distanceY = Math.abs(moveRawY - downRawY);
                // With a 16 px slop, 40 across and 10 down intercepts, and 10 across and 40 down
                // lets the parents in. 12 by 5 is under the slop and falls through to super.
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
