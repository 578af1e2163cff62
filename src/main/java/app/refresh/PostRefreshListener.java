package app.refresh;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.feed.PostListFragment2;

/**
 * Pull-to-refresh of a post list; kind 3 is PostListFragment2, which reloads from its first page.
 */
public final class PostRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final Object target;
    public final int kind;

    public PostRefreshListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onRefresh() {
        // Only kind 3 reloads anything. Any other kind does nothing on a pull.
        switch (kind) {
            case 3:
                ((PostListFragment2) target).loadPosts(false);
                break;
        }
    }
}
