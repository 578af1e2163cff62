/*
 * Handles pull-to-refresh and scrolling for HomeFragment3: a refresh reshuffles the lists after
 * 200 ms, and vertical scrolls report a direction to adapterHolder.
 */
package com.elderex.apps.main.homepage;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elderex.apps.myViews.scroll.XiaYiYeNestedScrollView;

public final class HomeListener implements SwipeRefreshLayout.OnRefreshListener, XiaYiYeNestedScrollView.ScrollListener {
    public final HomeFragment3 home;

    public HomeListener(HomeFragment3 home) {
        this.home = home;
    }
    @Override
    public void onRefresh() {
        home.handler.postDelayed(new HomeTask(home,0), 200L);
    }
    @Override
    public void onScroll(int l, int t, int oldl, int oldt) {
        int distance = t - oldt;
        // Only moves that are mostly vertical count, and upward moves of 1 to 5 are ignored: t
        // going 100→90 passes true, 100→97 does nothing, and 100→110 passes false.
        if (Math.abs(distance) > Math.abs(l - oldl)) {
            if (home.adapterHolder != null) {
                if (distance > 0 || distance < -5) {
                    boolean hide = distance < 0;
                    home.adapterHolder.onResult(hide);
                }
            }
        }
    }
}
