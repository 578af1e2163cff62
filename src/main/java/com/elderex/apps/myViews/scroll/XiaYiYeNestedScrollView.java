/*
 * A vertical scroll container that passes every scroll position change to one optional listener.
 * It also declines to intercept a gesture from its children once the finger moves sideways beyond
 * the touch slop.
 */
package com.elderex.apps.myViews.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.widget.NestedScrollView;

//自定义 ScrollView
//声明 ScrollListener 滚动监听器接口并通过 setXiaYiYeOnScrollChanged 方法设置，ScrollView 滚动时调用监听器的 onScroll 方法
public class XiaYiYeNestedScrollView extends NestedScrollView {
    public int downRawX;
    public int touchSlop;

    public interface ScrollListener {
        void onScroll(int l, int t, int oldl, int oldt);
    }

    /**
     * Only one listener is held, so setting another replaces it and setting null stops the
     * callbacks.
     */
    public ScrollListener scrollListener;

    public XiaYiYeNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setXiaYiYeOnScrollChanged(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The base handling runs before the listener; l and t are the new horizontal and vertical
        // scroll offsets, and oldl and oldt are the previous ones.
        super.onScrollChanged(l, t, oldl, oldt);
        if (null != scrollListener) {
            scrollListener.onScroll(l, t, oldl, oldt);
        }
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
                // Vertical distance is ignored here, so the base intercept logic decides any drag
                // that stays within the slop sideways.
                if (distanceX > touchSlop) {
                    // 左右滑动
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

}
