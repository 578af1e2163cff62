/*
 * A page indicator that holds one dot per item in a row but shows a window of at most five dots,
 * 37 dp wide. setCount builds the dots and resets the state, and setSelectedIndex moves the
 * highlight by running each dot's TransitionDrawable forward to select it or backward to unselect
 * it. Stepping to a neighbour fades over 200 ms; at the window's inner edge, shiftDots also slides
 * every dot one step and the edge dots are rescaled. A jump of two or more dots repositions
 * everything at once, and with more than five dots the window's edge dots are scaled to 0.6.
 */
package com.elderex.apps.myViews.indicator;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.TransitionDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elderex.apps.R;

import java.util.ArrayList;

import utils.AppUtils;

public class DotIndicatorView extends LinearLayout {
    public int selectedIndex = 0; // 当前选中的圆点索引
    /**
     * Ranges from 0 to 4. With five dots or fewer it equals selectedIndex.
     */
    public int windowOffset = 0; // Position of the selected dot within the visible window

    public int dotCount = 0; // 圆点数量

    public final ArrayList<ImageView> dotViews = new ArrayList<>(); // 存放所有圆点的视图

    /**
     * Pixel sizes come from the system display metrics and are truncated to int; one step between
     * dot positions is dotSize + dotSpacing.
     */
    public final int dotSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, Resources.getSystem().getDisplayMetrics());
    public final int dotSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, Resources.getSystem().getDisplayMetrics());

    public DotIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    private AnimatorSet shiftAnimator;

    // Shift all dot views by dotSpacing + dotSize
    public final void shiftDots(boolean left) {
        // Ending the running shift jumps each dot to its final translation, so the start values
        // read below are whole steps and not mid-animation positions.
        if (shiftAnimator != null) {
            shiftAnimator.end();
        }
        AnimatorSet animatorSet = new AnimatorSet();
        int diff = dotSize + dotSpacing;
        if (left) {
            diff = -diff;
        }
        for (int i = 0; i < dotCount; i++) {
            // Each dot moves from its current translationX by one step, for example -(5 dp + 3 dp)
            // when shifting left.
            animatorSet.playTogether(ObjectAnimator.ofFloat(dotViews.get(i), "translationX", dotViews.get(i).getTranslationX(), dotViews.get(i).getTranslationX() + diff));
        }
        animatorSet.setDuration(200);
        shiftAnimator = animatorSet;
        animatorSet.start();
    }

    // Set dot [index] to be shrunk
    public final void setDotShrunk(int index) {
        // Prevent IndexOutOfBoundsException when index >= dotViews.size()
        if (index < dotViews.size()) {
            dotViews.get(index).setScaleX(0.6f);
            dotViews.get(index).setScaleY(0.6f);
        }
    }

    // Animate dot[index] growing
    public final void animateDotGrow(int index) {
        // Prevent IndexOutOfBoundsException
        if (index < 0 || index >= dotViews.size()) {
            return;
        }

        // Always animates from 0.6 to 1, whatever the dot's current scale.
        ObjectAnimator scaleXAnimator1 = ObjectAnimator.ofFloat(dotViews.get(index), "scaleX", 0.6f, 1f);
        ObjectAnimator scaleYAnimator1 = ObjectAnimator.ofFloat(dotViews.get(index), "scaleY", 0.6f, 1f);
        AnimatorSet set1 = new AnimatorSet();
        set1.play(scaleXAnimator1).with(scaleYAnimator1);
        set1.setDuration(200);
        set1.start();
    }

    // Animate dot[index] shrinking
    public final void animateDotShrink(int index) {
        // Prevent IndexOutOfBoundsException
        if (index < 0 || index >= dotViews.size()) {
            return;
        }

        // Always animates from 1 to 0.6, so a dot that slides into the window at full size ends at
        // the edge scale.
        ObjectAnimator scaleXAnimator2 = ObjectAnimator.ofFloat(dotViews.get(index), "scaleX", 1f, 0.6f);
        ObjectAnimator scaleYAnimator2 = ObjectAnimator.ofFloat(dotViews.get(index), "scaleY", 1f, 0.6f);
        AnimatorSet set2 = new AnimatorSet();
        set2.play(scaleXAnimator2).with(scaleYAnimator2);
        set2.setDuration(200);
        set2.start();
    }

    // Set the number of dots
    public void setCount(int count) {
        // With one dot or none the view is hidden, and the existing dots are left as they were.
        if (count <= 1) {   // Hide the View when count <= 1
            setVisibility(View.GONE);
            return;
        }

        setVisibility(View.VISIBLE);

        removeAllViews();
        dotViews.clear();
        windowOffset = 0;
        selectedIndex = 0;

        dotCount = count;
        int width = 0; // 实际宽度
        // The width covers at most five dots: 3 dots give 3*dotSize + 2*dotSpacing, while 8 dots
        // still give 5*dotSize + 4*dotSpacing.
        if (dotCount >= 5) {
            width = dotSize * 5 + dotSpacing * 4;
        } else {
            width = dotSize * dotCount + dotSpacing * (dotCount - 1);
        }
        // Layout params must already exist, so the view has to be inflated or added to a parent
        // before setCount is called.
        getLayoutParams().width = width;

        for (int i = 0; i < dotCount; i++) { // add new dots
            LayoutParams params = new LayoutParams(dotSize, dotSize);
            if (i > 0) {
                params.setMargins(dotSpacing, 0, 0, 0);
            }

            ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(R.drawable.indicator_view);
            imageView.setLayoutParams(params);
            addView(imageView);

            dotViews.add(imageView);
        }
        // 显示默认位置
        TransitionDrawable transitionDrawable = (TransitionDrawable) dotViews.get(0).getDrawable();
        // The cast needs R.drawable.indicator_view to be a TransitionDrawable; a zero duration
        // shows dot 0 as selected at once.
        if (transitionDrawable != null) {
            transitionDrawable.startTransition(0);
        }
        // With exactly five dots all of them fit and none is shrunk; with more, dot 4 marks the
        // window's right edge.
        if (dotCount <= 5) {
            return;
        }
        setDotShrunk(4);
    }

    // Set which dot is selected
    public void setSelectedIndex(int index) {
        if (index == selectedIndex) { // 选择同一圆点，忽略
            return;
        }
        if (index < 0 || index >= dotCount) {
            // 选择对应的圆点不存在，忽略
            return;
        }

        // A jump of two or more dots skips the animations and rebuilds the window around the
        // target, with zero-duration fades.
        if (Math.abs(index - selectedIndex) > 1) { // 选择了非相邻的圆点
            // 重置窗口相关视图
            if (index != selectedIndex && index >= 0 && index < dotCount) {
                if (dotCount <= 5) {
                    windowOffset = index;
                } else if (index >= dotCount - 4) {
                    // dot[index] in the last section
                    int dir = (dotSize + dotSpacing) * (dotCount - 5);
                    // The window becomes the last five dots. With 8 dots and index 6, dot 3
                    // becomes the shrunk left edge, dots 4 to 7 are full size, and windowOffset is
                    // 3.
                    windowOffset = index - (dotCount - 5);
                    setDotShrunk(dotCount - 5);
                    for (int i = dotCount - 4; i < dotCount; i++) {
                        if (i < dotViews.size()) {
                            dotViews.get(i).setScaleX(1.0f);
                            dotViews.get(i).setScaleY(1.0f);
                        }
                    }
                    // Moves dot 0 to x = -dir so that the window's first dot lands at x = 0; setX
                    // works through translationX, so later shifts add to this value.
                    float offsetX = -dir - dotViews.get(0).getX();
                    for (int i = 0; i < dotCount; i++) {
                        dotViews.get(i).setX(dotViews.get(i).getX() + offsetX);
                    }
                } else if (index >= 2 && index < dotCount - 4) {
                    //dot[index] in the middle section
                    int dir = (dotSize + dotSpacing) * (index - 1);
                    // The window starts one dot before the target. With 10 dots and index 4, dots
                    // 3 and 7 are the shrunk edges, dots 4 to 6 are full size, and the target sits
                    // at offset 1.
                    windowOffset = 1;
                    setDotShrunk(index - 1);
                    setDotShrunk(index + 3);
                    for (int i = index; i < index + 3; i++) {
                        dotViews.get(i).setScaleX(1.0f);
                        dotViews.get(i).setScaleY(1.0f);
                    }
                    float offsetX = -dir - dotViews.get(0).getX();
                    for (int i = 0; i < dotCount; i++) {
                        dotViews.get(i).setX(dotViews.get(i).getX() + offsetX);
                    }
                } else {
                    // Only indices 0 and 1 reach this branch, so the window returns to the start:
                    // dots 0 to 3 full size, dot 4 shrunk, and dot 0 at x = 0.
                    if (index <= 2) {
                        windowOffset = index;
                        for (int i = 0; i < 4; i++) {
                            if (i < dotViews.size()) {
                                dotViews.get(i).setScaleX(1.0f);
                                dotViews.get(i).setScaleY(1.0f);
                            }
                        }
                        setDotShrunk(4);
                    }
                    float offsetX = -dotViews.get(0).getX();
                    for (int i = 0; i < dotCount; i++) {
                        dotViews.get(i).setX(dotViews.get(i).getX() + offsetX);
                    }
                }
                // 原圆点为半透明
                TransitionDrawable unselect = (TransitionDrawable) dotViews.get(selectedIndex).getDrawable();
                if (unselect != null) {
                    unselect.reverseTransition(0);
                }
                // 目标圆点为纯色
                TransitionDrawable select = (TransitionDrawable) dotViews.get(index).getDrawable();
                if (select != null) {
                    select.startTransition(0);
                }
                selectedIndex = index;
            }
        } else {
            // Without scrolling, windowOffset tracks selectedIndex, so the dot at windowOffset is
            // the one currently selected.
            if (dotCount <= 5) {
                // 原圆点为半透明
                TransitionDrawable unselect = (TransitionDrawable) dotViews.get(windowOffset).getDrawable();
                if (unselect != null) {
                    unselect.reverseTransition(200);
                }
                // 目标圆点为纯色
                TransitionDrawable select = (TransitionDrawable) dotViews.get(index).getDrawable();
                if (select != null) {
                    select.startTransition(200);
                }
                if (index > selectedIndex) { // 选择了后一个圆点
                    selectedIndex++;
                    windowOffset++;
                    return;
                } else {  // 选择了前一个圆点
                    selectedIndex--;
                    windowOffset--;
                }
            } else if (index > selectedIndex) { // 选择了后一个圆点
                // 原圆点为半透明
                TransitionDrawable unselect = (TransitionDrawable) dotViews.get(selectedIndex).getDrawable();
                if (unselect != null) {
                    unselect.reverseTransition(200);
                }
                // 目标圆点为纯色
                TransitionDrawable select = (TransitionDrawable) dotViews.get(selectedIndex + 1).getDrawable();
                if (select != null) {
                    select.startTransition(200);
                }

                // At offset 3 the next dot is the shrunk right edge, so the row scrolls left
                // instead. With 8 dots and dot 3 selected, dot 4 grows into offset 3, dot 5 slides
                // in and shrinks to form the new edge, and dot 1 shrinks at the left edge. Moving
                // from dotCount - 2 to the last dot only advances the offset to 4.
                if (windowOffset == 3 && selectedIndex != dotCount - 2) {   // 滚动窗口
                    shiftDots(true);
                    // When the incoming dot at selectedIndex + 2 is the last one, it stays full
                    // size because nothing lies beyond it.
                    if (selectedIndex != dotCount - 3) {
                        animateDotShrink(selectedIndex + 2);
                    }
                    animateDotGrow(selectedIndex + 1);
                    animateDotShrink(selectedIndex - 2);
                } else {    // 移动窗口
                    windowOffset++;
                }
                selectedIndex++;
            } else { // 选择了前一个圆点
                // 原圆点为半透明
                TransitionDrawable unselect = (TransitionDrawable) dotViews.get(selectedIndex).getDrawable();
                if (unselect != null) {
                    unselect.reverseTransition(200);
                }
                // 目标圆点为纯色
                TransitionDrawable select = (TransitionDrawable) dotViews.get(selectedIndex - 1).getDrawable();
                if (select != null) {
                    select.startTransition(200);
                }

                // Mirrors the forward case: at offset 1 the row scrolls right unless dot 0 is the
                // target, and the incoming dot at selectedIndex - 2 is not shrunk when it is dot
                // 0.
                if (windowOffset == 1 && selectedIndex != 1) {
                    shiftDots(false);
                    if (selectedIndex != 2) {
                        animateDotShrink(selectedIndex - 2);
                    }
                    animateDotGrow(selectedIndex - 1);
                    animateDotShrink(selectedIndex + 2);
                } else {
                    windowOffset--;
                }
                selectedIndex--;
            }
        }

        // 显示全部圆点
        int size = dotViews.size();
        if (size <= 5) {
            for (int i = 0; i < size; i++) {
                dotViews.get(i).setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 37 dp is five 5 dp dots plus four 3 dp gaps, which matches the widest width that
        // setCount sets.
        int width = AppUtils.dpToPx(getContext(), 37.0f);
        int height = MeasureSpec.makeMeasureSpec(dotSize, MeasureSpec.EXACTLY);
        setMeasuredDimension(width, height);
    }
}
