/*
 * Keeps searchActivity.tabIndex equal to the ViewPager2 page most recently selected, so code that
 * reads tabIndex sees the current tab.
 */
package com.elderex.apps.search;

import androidx.viewpager2.widget.ViewPager2;

public final class SearchPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final searchActivity activity;

    public SearchPageChangeListener(searchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        super.onPageSelected(position);
        activity.tabIndex = position;
    }
}
