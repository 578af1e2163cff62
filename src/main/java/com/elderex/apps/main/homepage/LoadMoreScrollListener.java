/*
 * Reports vertical scroll direction to HomeFragment's listener and asks the fragment for the next
 * page when more posts exist.
 */
package com.elderex.apps.main.homepage;

import androidx.recyclerview.widget.RecyclerView;

import app.recycler.drag.RecyclerViewScrollListener;

public final class LoadMoreScrollListener extends RecyclerViewScrollListener {
    public final HomeFragment fragment;

    public LoadMoreScrollListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        HomeFragment fragment = this.fragment;
        // only mostly vertical scrolls count; tiny upward moves are ignored
        if (Math.abs(dy) > Math.abs(dx)) {
            HomeFragment.Listener callback = fragment.listener;
            // Upward moves count only beyond 5: dy = -3 is ignored, dy = -8 reports true and dy =
            // 4 reports false.
            if (callback != null && (dy > 0 || dy < -5)) {
                callback.onResult(dy < 0);
            }
        }
    }

    @Override
    public final void onLoadMore() {
        HomeFragment fragment = this.fragment;
        // Without more posts, reaching the end of the list triggers nothing.
        if (fragment.hasMore) {
            fragment.loadPosts(true);
        }
    }
}
