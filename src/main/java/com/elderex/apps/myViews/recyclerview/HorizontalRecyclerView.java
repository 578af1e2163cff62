/*
 * A list that keeps its parent from intercepting while the finger moves over it, and lets the
 * parent intercept again on UP or CANCEL.
 */
package com.elderex.apps.myViews.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class HorizontalRecyclerView extends RecyclerView {
    public HorizontalRecyclerView(Context context,AttributeSet attrs){
        super(context,attrs);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // This is set again on every MOVE because ViewGroup clears the flag when a new
                // gesture starts.
                getParent().requestDisallowInterceptTouchEvent(true); //通知父控件不要干扰滑动，也不要干扰左右滑动
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false); //通知父控件别拦截
                break;
            default:
                break;
        }

        return super.onTouchEvent(e);
    }
}
