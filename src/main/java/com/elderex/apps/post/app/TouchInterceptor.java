/*
 * Keeps the parent of a RecyclerView from taking over gestures that are mostly horizontal. The
 * down position is stored on the fragment, and each move compares vertical and horizontal travel
 * from that point. Up or cancel releases the parent again.
 */
package com.elderex.apps.post.app;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public final class TouchInterceptor implements RecyclerView.OnItemTouchListener {
    public final baseInfoFragment fragment;

    public TouchInterceptor(baseInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                fragment.density = e.getX();
                fragment.scale = e.getY();
                rv.getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // For example, a move of dx 30 and dy 10 gives 10 <= 30, so the parent stays
                // blocked; dx 5 and dy 40 gives false, so the parent may intercept. Equal travel
                // counts as horizontal.
                rv.getParent().requestDisallowInterceptTouchEvent(Math.abs(e.getY() - fragment.scale) <= Math.abs(e.getX() - fragment.density));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                rv.getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        // Always returns false, so the RecyclerView still receives and handles every event itself.
        return false;
    }

    @Override
    public final void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
