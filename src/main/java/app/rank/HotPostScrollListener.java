/*
 * Drives SquareFragment's floating button from the scroll direction, and requests the next page
 * when the list reaches its end, but only while hasMore is set.
 */
package app.rank;

import androidx.recyclerview.widget.RecyclerView;

import app.recycler.drag.RecyclerViewScrollListener;

public final class HotPostScrollListener extends RecyclerViewScrollListener {

    public final SquareFragment host;

    public HotPostScrollListener(SquareFragment host) {
        this.host = host;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (Math.abs(dy) > Math.abs(dx)) { // 确保是垂直滚动
            if (host.callback != null) {
                // Only mostly vertical moves count. Any positive dy hides the button, while dy
                // must fall below -5 to show it, so small upward moves leave it unchanged.
                if (dy > 0 || dy < -5) {
                    boolean shouldShow = dy < 0; // 上滑显示，下滑隐藏
                    host.callback.updateFabVisibility(shouldShow);
                }
            }
        }
    }

    @Override
    public final void onReachBottom() {
        if (host.hasMore) {
            host.loadPosts(true);
        }
    }

}
