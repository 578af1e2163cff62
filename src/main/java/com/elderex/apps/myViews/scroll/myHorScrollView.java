/*
 * A horizontal scroll container that holds its direct parent off a gesture unless the drag turns
 * mainly vertical.
 */
package com.elderex.apps.myViews.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class myHorScrollView extends HorizontalScrollView {

    public float downX;
    public float downY;

    public myHorScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        switch(ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // This is re-evaluated on every MOVE. With 30 px down and 10 across the parent may
                // intercept again, while 10 down and 30 across, or an equal split, keeps it locked
                // out. There is no slop, so the first pixel of movement already decides.
                getParent().requestDisallowInterceptTouchEvent(!(Math.abs(ev.getY() - downY) > Math.abs(ev.getX() - downX)));
                break;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
