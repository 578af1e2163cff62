package com.elderex.apps.dialog;

import android.annotation.SuppressLint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.elderex.apps.myViews.text.AutoHideTextView;

/**
 * Touch listener shared by several views, chosen by kind: 2 hands the touches of a badge row to
 * its gesture detector, 3 hides an AutoHideTextView as soon as it is touched.
 */
public final class TouchListener implements View.OnTouchListener {
    public final Object target;
    public final int kind;

    public TouchListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes the touch, so the view's own click and long-press handling never
        // sees it.
        switch (kind) {
            case 2:
                // The row consumes its touches; single taps come back as performClick.
                ((GestureDetector) target).onTouchEvent(event);
                return true;
            case 3: {
                AutoHideTextView view = (AutoHideTextView) target;
                // The pending auto-hide is cancelled first, so it cannot fire later on the view
                // that is already hidden.
                view.handler.removeCallbacks(view.hideTask);
                view.setVisibility(View.GONE);
                return true;
            }
            default:
                // Other kinds leave the touch to the view's normal handling.
                return false;
        }
    }
}
