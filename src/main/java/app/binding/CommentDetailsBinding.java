/*
 * Binds a comment-thread layout: bind resolves each child by id, turns the error area into an
 * ActivityBinding, and the constructor stores them, copying the one refresh layout into three
 * fields. All three refresh names point at the same SwipeRefreshLayout, so setRefreshing through
 * any of them acts on the same widget.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elderex.apps.R;
import com.elderex.apps.myViews.recyclerview.loadMoreRecyclerView;

import app.menu.ActivityBinding;

/**
 * Views of activity_comment_details, a comment thread. The pull-to-refresh layout is held as
 * refreshLayout, swipeRefresh and swipeRefreshLayout.
 */
public final class CommentDetailsBinding {
    public final LinearLayout rootView;
    public final Toolbar toolbar;
    public final LinearLayout contentLayout;
    public final SwipeRefreshLayout refreshLayout;
    public final SwipeRefreshLayout swipeRefresh;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final loadMoreRecyclerView recyclerView;
    public final ProgressBar progressBar;
    /**
     * A nested binding over the error_layout view rather than a raw View.
     */
    public final ActivityBinding errorLayout;

    public CommentDetailsBinding(LinearLayout rootView, Toolbar toolbar, LinearLayout contentLayout, SwipeRefreshLayout refreshLayout,
            loadMoreRecyclerView recyclerView, ProgressBar progressBar, ActivityBinding errorLayout) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.contentLayout = contentLayout;
        this.refreshLayout = refreshLayout;
        this.swipeRefresh = refreshLayout;
        this.swipeRefreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
        this.errorLayout = errorLayout;
    }

    /**
     * The root is cast to LinearLayout before any lookup; arguments run left to right, so the
     * error area is bound only after the other children were resolved.
     */
    public static CommentDetailsBinding bind(View view) {
        return new CommentDetailsBinding((LinearLayout) view, UrlBrowseBinding.find(R.id.toolbar, view),
                UrlBrowseBinding.find(R.id.content_layout, view), UrlBrowseBinding.find(R.id.refresh_layout, view),
                UrlBrowseBinding.find(R.id.recyclerView, view), UrlBrowseBinding.find(R.id.progressBar, view),
                ActivityBinding.bind(UrlBrowseBinding.find(R.id.error_layout, view)));
    }
}
