/*
 * A list inside a ViewPager2 that lets the pager page sideways while the list itself scrolls
 * vertically. dispatchTouchEvent finds the nearest ViewPager2 ancestor and caches it. During each
 * gesture it then turns the pager's user input on or off, depending on which axis has moved
 * further from the press point. onInterceptTouchEvent separately declines horizontal moves, so the
 * list does not consume them. With no ViewPager2 ancestor the view acts as a plain list.
 */
package com.elderex.apps.myViews.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * 横向滑动时的ViewPager2中的RecyclerView，实现任意方向滑动
 */
public class NoHorizontalScrollRecyclerView extends RecyclerView {
    public final boolean verticalScrollAllowed;
    public float interceptDownX, interceptDownY;
    public int touchDownX, touchDownY;
    public ViewPager2 viewPager;

    public NoHorizontalScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        //true允许上下滑动，false禁止上下滑动
        verticalScrollAllowed = true;

    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // The walk up the parents repeats on every event until a ViewPager2 is found; after that
        // the cached one is reused.
        if (viewPager == null) {
            ViewParent viewParent = this.getParent();
            while (viewParent != null) {
                if (viewParent instanceof ViewPager2) {
                    viewPager = (ViewPager2) viewParent;
                    break;
                }
                viewParent = viewParent.getParent();
            }
        }

        if (viewPager == null) {
            return super.dispatchTouchEvent(ev);
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 初始按下的时候记录一下start的位置
                touchDownX = (int) ev.getX();
                touchDownY = (int) ev.getY();
                viewPager.setUserInputEnabled(true);
                break;
            case MotionEvent.ACTION_MOVE:
                int offsetX = (int) ev.getX() - touchDownX;
                int offsetY = (int) ev.getY() - touchDownY;
                // A move of 30 px across and 10 down enables paging, and 10 across and 30 down
                // disables it so the list scrolls. Equal offsets count as vertical.
                viewPager.setUserInputEnabled(Math.abs(offsetX) > Math.abs(offsetY));
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // This re-enables paging so the next gesture starts with the pager able to
                // respond.
                viewPager.setUserInputEnabled(true);
                break;
            default:
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                interceptDownX = e.getX();
                interceptDownY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = Math.abs(e.getX() - interceptDownX);
                float moveY = Math.abs(e.getY() - interceptDownY);
                // x轴上移动
                if (moveX > moveY) return false;
                if (!verticalScrollAllowed && moveY > moveX) return false;
                break;
        }
        return super.onInterceptTouchEvent(e);
    }


    @Override
    public final boolean onTouchEvent(MotionEvent e) {
        return super.onTouchEvent(e);
    }
}
