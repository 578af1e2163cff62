/*
 * setTabData rebuilds the children as equal-width TextViews, each tagged with its index and wired
 * to TabClickListener, then applies the selection again. setCurrentTab stores the index and
 * restyles the children; it never calls listener. currentTab survives a rebuild when it is still
 * in range.
 */
package com.elderex.apps.myViews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.tabs.TabClickListener;

/**
 * A row of equal tabs made from a list of titles; one tab is selected at a time.
 */
public class SegmentTabLayout extends LinearLayout {

    /** Receives the position of a newly selected tab. */
    public interface OnTabSelectListener {
        void onTabSelect(int position);
    }

    public int currentTab = 0;
    public OnTabSelectListener listener;

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Horizontal orientation is needed so that width 0 with weight 1 splits the row evenly.
        setOrientation(HORIZONTAL);
    }

    public void setTabData(String[] titles) {
        // Old tabs are removed first, so calling this again replaces the tabs instead of
        // appending.
        removeAllViews();
        // 6dp in pixels: at density 2.0 this is 12, and the int cast drops any fraction.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, padding, padding, padding);
            // TabClickListener reads the position from the tag
            tab.setTag(i);
            tab.setOnClickListener(new TabClickListener(this));
            // Width 0 with weight 1 gives each tab an equal share: three tabs in 300px get 100px
            // each.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        // An index past the new count resets to 0: currentTab 3 with two titles becomes 0. An
        // empty array also leaves 0, with no tabs to style.
        if (currentTab >= titles.length) currentTab = 0;
        setCurrentTab(currentTab);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    /**
     * A position outside the children is still stored and leaves every tab unselected.
     */
    public void setCurrentTab(int position) {
        currentTab = position;
        for (int i = 0; i < getChildCount(); i++) {
            // The cast holds only while setTabData is the only thing that adds children.
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == position;
            tab.setSelected(selected);
            tab.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
            // The selected tab is bold at full opacity; the others are normal weight at 60%.
            tab.setAlpha(selected ? 1f : 0.6f);
        }
    }
}
