/*
 * Shows a paged list of posts fetched over HTTP, one page per request, with pull-to-refresh and
 * load-more on scroll. loadPosts builds the URL from the page counter and hands the response to a
 * PageStateHolder. That holder writes responseBody and hasMore and changes posts through handler.
 * The adapter is built on this same posts list, so those changes reach the RecyclerView's data.
 * onCreateView must run before onViewCreated, which wires up the views and starts the first load.
 */
package app.feed2;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.action.PostAdapter;
import app.api.ApiUrls;
import base.BaseFragment;
import app.discover.ScrollRefreshListener;
import paging.PagingHelper;
import utils.AppUtils;
import app.binding.ListLayoutBinding;

import com.elderex.apps.entity.post;
import com.elderex.apps.myViews.layoutmanager.baseGridLayoutManager;
import com.elderex.apps.myViews.layoutmanager.baseLinearLayoutManager;
import com.elderex.apps.myViews.recyclerview.loadMoreRecyclerView;

import java.util.ArrayList;

import adapters.FooterAdapter;

import download.HttpClient;

public class PostFeedFragment extends BaseFragment {
    public String responseBody;
    public ListLayoutBinding binding;
    public PagingHelper footerHelper;
    public PostAdapter postAdapter;
    public int page = 0;
    public final ArrayList<post> posts = new ArrayList<>();
    public boolean hasMore = false;

    /**
     * A refresh resets page to 1 and each load-more adds one, so after a refresh and two
     * load-mores the URL ends in 3.
     */
    public final void loadPosts(boolean loadMore) {
        if (!loadMore) {
            this.page = 1;
            // The swipe spinner is not started on top of a progress bar that is already visible.
            if (((ProgressBar) this.binding.progressBar).getVisibility() != View.VISIBLE) {
                this.binding.swipeRefreshLayout.setRefreshing(true);
            }
        } else {
            this.page++;
            ((loadMoreRecyclerView) this.binding.recyclerView).showFooter();
        }
        // The page number is appended straight to the URL string; the holder keeps loadMore so it
        // can choose between appending and replacing.
        HttpClient.getInstance().get(ApiUrls.getUserCollectAppSetListUrl + this.page, new PageStateHolder(this, loadMore));
    }

    // The name the scroll listener uses for loadPosts.
    public final void loadData(boolean loadMore) {
        loadPosts(loadMore);
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        ListLayoutBinding inflated = ListLayoutBinding.inflate(layoutInflater);
        this.binding = inflated;
        return (ConstraintLayout) inflated.root;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // This must be created before the adapter, which takes it as an argument.
        this.footerHelper = new PagingHelper(this);
        ((loadMoreRecyclerView) this.binding.recyclerView).setPadding(0, AppUtils.dp2px(this.context, 10.0f), 0, 0);
        this.binding.swipeRefreshLayout.setOnRefreshListener(new SwipeMenuListener(this, 0));
        this.postAdapter = new PostAdapter(this.context, this.posts, this.footerHelper);
        ((loadMoreRecyclerView) this.binding.recyclerView).initFooter(this.context, (ConstraintLayout) this.binding.root);
        LinearLayoutManager manager;
        // Large screens get a two-column grid.
        if (AppUtils.isLargeScreen(this.context)) {
            manager = new baseGridLayoutManager(2, this.context);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
        } else {
            manager = new baseLinearLayoutManager(this.context);
        }
        ((loadMoreRecyclerView) this.binding.recyclerView).setLayoutManager(manager);
        // The post adapter is wrapped so that the recycler's footer view is added after the posts.
        FooterAdapter footerAdapter = new FooterAdapter(this.postAdapter);
        footerAdapter.addFooter(((loadMoreRecyclerView) this.binding.recyclerView).getFooter());
        ((loadMoreRecyclerView) this.binding.recyclerView).setAdapter(footerAdapter);
        ((loadMoreRecyclerView) this.binding.recyclerView).addOnScrollListener(new ScrollRefreshListener(this, 10));
        // This runs last, after the binding, adapter and listeners exist, as the first load that
        // replaces rather than appends.
        loadPosts(false);
    }

    public final Handler handler = new Handler();
}
