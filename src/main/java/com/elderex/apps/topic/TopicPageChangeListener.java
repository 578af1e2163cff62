/*
 * Notifies page fragments as the pager scrolls: every scroll callback calls onPageVisible on the
 * fragment at the reported position, so the list must hold BaseFragment instances indexed like the
 * pager's pages.
 */
package com.elderex.apps.topic;

import androidx.viewpager2.widget.ViewPager2;

import base.BaseFragment;

import java.util.ArrayList;

public final class TopicPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final ArrayList fragments;

    public TopicPageChangeListener(ArrayList list) {
        this.fragments = list;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        ((BaseFragment) this.fragments.get(position)).onPageVisible();
    }
}
