/*
 * Slides a view off the bottom of the CoordinatorLayout when nested content scrolls one way and
 * brings it back when it scrolls the other. onStartNestedScroll accepts only vertical scrolls and,
 * on its first call while the view is visible, measures how far the view must move to leave the
 * screen. onNestedPreScroll then calls hide or show. Their animator listeners keep isAnimating and
 * the view's visibility in step, so a new animation starts only when the direction changes.
 */
package com.elderex.apps.myViews.anim;

import android.view.animation.Interpolator;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * 上滑隐藏底部fab按钮，下拉显示fab按钮
 */
public class MyFabBehavior extends CoordinatorLayout.Behavior<View> {

    /**
     * Stays 0 until the first nested scroll starts, so a hide before then does not move the view;
     * the view only becomes GONE when the animation ends.
     */
    public float hiddenOffsetY;//view在屏幕外偏移多远，也就是隐藏时的y位移
    public boolean isAnimating;//view正在执行动画则忽略滑动事件
    /**
     * Shared by all instances, since it holds no per-view state.
     */
    public static final Interpolator interpolator = new FastOutSlowInInterpolator();


    public MyFabBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * 判断上下滑动，播放显隐动画
     */
    @Override
    public final void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int axes, int[] consumed, int type) {
        // The parameter named axes sits where the framework passes the vertical scroll delta. A
        // value of 0 or more hides a visible view, a negative value shows a GONE view, and nothing
        // starts while an animation is running.
        if (axes >= 0 && !isAnimating && child.getVisibility() == View.VISIBLE) {
            hide(child);
        } else if (axes < 0 && !isAnimating && child.getVisibility() == View.GONE) {
            show(child);
        }
    }

    @Override
    public final boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int axes, int type) {
        // Example: a layout 1920 px high with the view at y 1760 gives 160, enough translation to
        // push the view's top down to the layout's bottom edge.
        if (child.getVisibility() == View.VISIBLE && hiddenOffsetY == 0)
            //调用本方法时view已经执行完初次布局
            hiddenOffsetY = coordinatorLayout.getHeight() - child.getY();
        //用判断位运算的方式判断是否监听垂直方向上的滚动,滚动时会多次调用本方法
        return ((axes & View.SCROLL_AXIS_VERTICAL) != 0);
    }

    @Override
    public final void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, int[] consumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed);
    }


    public final void show(View child) {
        child.animate()
                .translationY(0)
                .setInterpolator(interpolator)
                .setDuration(200)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // The view is made visible at the start so it can be seen while it slides
                        // in, whereas hide sets GONE only at its end; onNestedPreScroll relies on
                        // these states to choose the direction.
                        child.setVisibility(View.VISIBLE);
                        isAnimating = true;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        isAnimating = false;
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        // A cancelled show runs hide, and a cancelled hide runs show, so the view
                        // settles in one of its two resting positions.
                        hide(child);
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                }).start();
    }


    public final void hide(View child) {
        child.animate()
                .translationY(hiddenOffsetY)
                .setInterpolator(interpolator)
                .setDuration(200)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        isAnimating = true;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        child.setVisibility(View.GONE);
                        isAnimating = false;
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        show(child);
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                }).start();
    }
}
