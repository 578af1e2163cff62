package app.recycler.drag;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base scroll listener of the paged lists: calls onLoadMore when a downward scroll reaches the list
 * end, and onReachedTop when an upward scroll reaches its top.
 */
public class RecyclerViewScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // dy > 0 scrolls toward the end, and canScrollVertically(1) is false once the last item is
        // fully shown. Each such scroll event calls onLoadMore again.
        if (dy > 0 && !recyclerView.canScrollVertically(1)) {
            onLoadMore();
        } else if (dy < 0 && !recyclerView.canScrollVertically(-1)) {
            onReachedTop();
        }
    }

    // Next page wanted; the screens override one of the three names.
    public void onLoadMore() {
        loadMore();
    }

    public void loadMore() {
        onReachBottom();
    }

    public void onReachBottom() {
    }

    // The list is back at its first item.
    public void onReachedTop() {
    }
}
