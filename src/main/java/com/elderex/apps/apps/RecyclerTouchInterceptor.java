/*
 * Lets the comment RecyclerView share touch gestures with its parent by direction. While a finger
 * moves mostly sideways, the parent is told not to intercept; once it moves mostly up or down, the
 * parent may take over. The down position is kept in the activity's downX and downY, and the
 * method always returns false, so the RecyclerView still receives every event.
 */
package com.elderex.apps.apps;

import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerTouchInterceptor implements RecyclerView.OnItemTouchListener {
    public final appDetailsActivity activity;

    public RecyclerTouchInterceptor(appDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean z) {
    }

    @Override
    public final void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    /**
     * Touch interceptor for comment RecyclerView
     */
    @Override
    public final boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        int action = e.getAction();
        appDetailsActivity activity = this.activity;
        // Actions 0 to 3 are MotionEvent's DOWN, UP, MOVE and CANCEL.
        switch (action) {
            case 0:
                activity.downX = e.getX();
                activity.downY = e.getY();
                boolean shouldDisable = true;
                ViewParent parent = rv.getParent();
                // Right after downX and downY are set, both differences are zero, so the test
                // fails and the parent is blocked at the start of every gesture.
                if (Math.abs(e.getY() - activity.downY) > Math.abs(e.getX() - activity.downX)) {
                    shouldDisable = false;
                }
                parent.requestDisallowInterceptTouchEvent(shouldDisable);
                break;
            case 1:
                // Lifting the finger hands interception back to the parent.
                rv.getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case 2:
                boolean shouldDisable2 = true;
                ViewParent parent2 = rv.getParent();
                // A tie counts as horizontal. For example, a move of 30 px across and 10 px down
                // keeps the parent blocked, while 5 px across and 40 px down lets the parent
                // intercept.
                if (Math.abs(e.getY() - activity.downY) > Math.abs(e.getX() - activity.downX)) {
                    shouldDisable2 = false;
                }
                parent2.requestDisallowInterceptTouchEvent(shouldDisable2);
                break;
            case 3:
                // A cancelled gesture also hands interception back to the parent.
                rv.getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return false;
    }
}
