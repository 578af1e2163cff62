/*
 * Selects, on the owning SegmentTabLayout, the tab whose index is stored as an Integer tag on the
 * clicked view, and notifies the layout's listener only when that tab differs from the current
 * one.
 */
package app.tabs;

import android.view.View;

import com.elderex.apps.myViews.SegmentTabLayout;

public final class TabClickListener implements View.OnClickListener {
    public final SegmentTabLayout tabLayout;

    public TabClickListener(SegmentTabLayout owner) {
        this.tabLayout = owner;
    }

    @Override
    public final void onClick(View view) {
        int position = ((Integer) view.getTag()).intValue();
        SegmentTabLayout segmentTabLayout = this.tabLayout;
        if (segmentTabLayout.currentTab != position) {
            segmentTabLayout.setCurrentTab(position);
            if (segmentTabLayout.listener != null) {
                segmentTabLayout.listener.onTabSelect(position);
            }
        }
    }
}
