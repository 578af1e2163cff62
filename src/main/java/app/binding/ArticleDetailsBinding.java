/*
 * Wraps an already-inflated article-detail layout: bind looks up each child by id and hands the
 * results to the constructor, which stores them and copies two of them into alias fields. Nothing
 * is inflated here, and the fields are final, so a binding stays tied to the view it was built
 * from; a new root view needs a new bind call.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elderex.apps.R;
import com.elderex.apps.myViews.recyclerview.loadMoreRecyclerView;

/**
 * Views of activity_article_details. The comment list is held as both recyclerView and
 * commentList, the pull-to-refresh layout as both refreshLayout and swipeRefreshLayout.
 */
public final class ArticleDetailsBinding {
    public final ConstraintLayout rootView;
    public final Toolbar toolbar;
    public final TextView collapsedTitle;
    public final SwipeRefreshLayout refreshLayout;
    /**
     * Same object as refreshLayout, assigned from the one constructor argument.
     */
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final loadMoreRecyclerView recyclerView;
    /**
     * Same object as recyclerView, assigned from the one constructor argument.
     */
    public final loadMoreRecyclerView commentList;
    public final TextView stickyHeader;
    public final LinearLayout bottomBar;
    public final TextView likeButton;
    public final TextView collectButton;
    public final TextView commentButton;
    public final ProgressBar loadingView;
    public final ProgressBar progressBar;
    public final LinearLayout errorView;
    public final View retryButton;
    /**
     * headerView, statusView and footerView are plain Views found by header_divider,
     * status_bar_space and footer_divider, so only View methods are available without a cast.
     */
    public final View headerView;
    public final View statusView;
    public final View footerView;

    /**
     * Takes one refresh layout and one list and assigns each to two fields; no argument is
     * checked.
     */
    public ArticleDetailsBinding(ConstraintLayout rootView, Toolbar toolbar, TextView collapsedTitle, SwipeRefreshLayout refreshLayout,
            loadMoreRecyclerView recyclerView, TextView stickyHeader, LinearLayout bottomBar, TextView likeButton, TextView collectButton,
            TextView commentButton, ProgressBar loadingView, ProgressBar progressBar, LinearLayout errorView, View retryButton,
            View headerView, View statusView, View footerView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.collapsedTitle = collapsedTitle;
        this.refreshLayout = refreshLayout;
        this.swipeRefreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.commentList = recyclerView;
        this.stickyHeader = stickyHeader;
        this.bottomBar = bottomBar;
        this.likeButton = likeButton;
        this.collectButton = collectButton;
        this.commentButton = commentButton;
        this.loadingView = loadingView;
        this.progressBar = progressBar;
        this.errorView = errorView;
        this.retryButton = retryButton;
        this.headerView = headerView;
        this.statusView = statusView;
        this.footerView = footerView;
    }

    /**
     * The root is cast to ConstraintLayout before any lookup, so any other root type fails with
     * ClassCastException; children are then resolved left to right, each cast to its parameter's
     * type.
     */
    public static ArticleDetailsBinding bind(View view) {
        return new ArticleDetailsBinding((ConstraintLayout) view, UrlBrowseBinding.find(R.id.toolbar, view),
                UrlBrowseBinding.find(R.id.collapsed_title, view), UrlBrowseBinding.find(R.id.refresh_layout, view),
                UrlBrowseBinding.find(R.id.recyclerView, view), UrlBrowseBinding.find(R.id.sticky_header, view),
                UrlBrowseBinding.find(R.id.bottom_bar, view), UrlBrowseBinding.find(R.id.button_like, view),
                UrlBrowseBinding.find(R.id.button_collect, view), UrlBrowseBinding.find(R.id.button_comment, view),
                UrlBrowseBinding.find(R.id.loading_view, view), UrlBrowseBinding.find(R.id.progressBar, view),
                UrlBrowseBinding.find(R.id.error_layout, view), UrlBrowseBinding.find(R.id.retry_button, view),
                UrlBrowseBinding.find(R.id.header_divider, view), UrlBrowseBinding.find(R.id.status_bar_space, view),
                UrlBrowseBinding.find(R.id.footer_divider, view));
    }
}
