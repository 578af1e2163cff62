/*
 * Connects scrolling of a RankFragment's list to two behaviours: the host's floating button and
 * paging. onScrolled acts only on mostly vertical motion: it hides the button when scrolling down
 * and shows it when scrolling up past a small threshold. loadMore, called by the base class, asks
 * the fragment for the next page only while hasMore is true.
 */
package app.rank;

import androidx.recyclerview.widget.RecyclerView;

import app.recycler.drag.RecyclerViewScrollListener;

public final class RankScrollListener extends RecyclerViewScrollListener {
    public final RankFragment fragment;

    public RankScrollListener(RankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RankFragment rankFragment = this.fragment;
        // 纵向滚动时：向上滚动显示按钮，向下滚动隐藏按钮
        if (Math.abs(dy) > Math.abs(dx)) {
            RankFragment.RankCallback callback = rankFragment.listener;
            // Downward motion of any size hides the button, but upward motion must exceed 5 pixels
            // to show it. Example: dy = -3 does nothing, while dy = -8 shows the button. With a
            // null listener, the whole block is skipped.
            if (callback != null && (dy > 0 || dy < -5)) {
                boolean scrollingUp = dy < 0;
                // Assumes listener is a FabVisibilityHandler. Any other implementation throws
                // ClassCastException here.
                SquareFragment2 host = ((FabVisibilityHandler) callback).owner;
                if (scrollingUp && !host.binding.fab.isShown()) {
                    host.binding.fab.show();
                } else if (!scrollingUp) {
                    if (host.binding.fab.isShown()) {
                        host.binding.fab.hide();
                    }
                }
            }
        }
    }

    @Override
    public final void loadMore() {
        RankFragment rankFragment = this.fragment;
        // loadTopics(true) advances page itself, so this check only stops requests once hasMore is
        // false.
        if (rankFragment.hasMore) {
            rankFragment.loadTopics(true);
        }
    }
}
