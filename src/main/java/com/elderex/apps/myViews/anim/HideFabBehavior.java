/*
 * Hides a FloatingActionButton when a RecyclerView sibling in the CoordinatorLayout moves up and
 * shows it when the list moves down. layoutDependsOn makes every RecyclerView a dependency, and
 * onDependentViewChanged compares its new Y with the Y saved on the previous call.
 */
package com.elderex.apps.myViews.anim;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * 上滑隐藏底部fab按钮
 */
public class HideFabBehavior extends CoordinatorLayout.Behavior {
    /**
     * Starts as NaN, so on the first change both comparisons are false and the button is neither
     * hidden nor shown.
     */
    private float mLastDependencyY = Float.NaN;

    public HideFabBehavior() {
    }

    public HideFabBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    // 只依赖RecyclerView
    @Override
    public final boolean layoutDependsOn(CoordinatorLayout coordinatorLayout, View parent, View view) {
        FloatingActionButton fab = (FloatingActionButton) parent;
        return view instanceof RecyclerView;
    }

    @Override
    public final boolean onDependentViewChanged(CoordinatorLayout parent, View view, View dependency) {
        FloatingActionButton fab = (FloatingActionButton) view;
        // Compares with the dependency's previous Y, so the FAB hides when the dependency moves
        // up and shows when it moves down.
        float y = dependency.getY();
        float lastY = mLastDependencyY;
        mLastDependencyY = y;
        if (y < lastY) {

            fab.hide();
        } else if (y > lastY) {
            fab.show();

        }
        return true;
    }
}
