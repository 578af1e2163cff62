/*
 * Shows post search results for one query as a paged list, with a header holding a sort chip above
 * it and a load-more footer below. onViewCreated builds the adapter chain, picks a grid or linear
 * layout, attaches the scroll, refresh and chip listeners, then starts the first load. loadPosts
 * picks the page, shows a loading indicator and sends the request, leaving the reply to
 * PostLoadCallback. page, sortType and hasMore are public so the helper objects built with this
 * fragment can read and change them.
 */
package app.discover;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.action.PostAdapter;
import adapters.FooterAdapter;
import app.api.ApiUrls;
import base.BaseFragment;
import app.binding.ListLayoutBinding;
import app.binding.SearchHeaderBinding;
import paging.PagingHelper;
import app.notification.callback.SwitchClickListener;
import utils.AppUtils;

import com.elderex.apps.entity.post;
import com.elderex.apps.myViews.layoutmanager.baseGridLayoutManager;
import com.elderex.apps.myViews.layoutmanager.baseLinearLayoutManager;
import com.elderex.apps.myViews.recyclerview.loadMoreRecyclerView;

import java.util.ArrayList;

import download.HttpClient;

public final class PostListFragment extends BaseFragment {
    public String json;

    /**
     * Empty unless passed to the one-argument constructor; it is encoded into every request URL.
     */
    public String query = "";

    // The system makes the fragment again through this one when the screen is turned or restored.
    public PostListFragment() {
    }

    public PostListFragment(String query) {
        this.query = query;
    }

    public final ArrayList<post> posts = new ArrayList<>();
    public final Handler handler = new Handler();
    public PostAdapter adapter;
    public ListLayoutBinding binding;
    public PagingHelper listener;
    /**
     * 0 until the first load; loadPosts sets it to 1 on a fresh load and adds one on each
     * load-more.
     */
    public int page = 0;
    public int sortType = 0;
    public String sortLabel = "内容最符合";
    public boolean hasMore = false;
    public SearchHeaderBinding headerBinding;

    public final void loadPosts(boolean isLoadMore) {
        if (!isLoadMore) {
            // The full-screen progress bar appears only for a first load into an empty list with
            // no pull-to-refresh running; otherwise the refresh spinner shows and existing rows
            // stay visible.
            if (!((SwipeRefreshLayout) binding.errorBinding).isRefreshing() && posts.isEmpty()) {
                ((ProgressBar) binding.progressBar).setVisibility(View.VISIBLE);
            } else {
                ((SwipeRefreshLayout) binding.errorBinding).setRefreshing(true);
            }
            page = 1;
        } else {
            ((loadMoreRecyclerView) binding.toolbar).showFooter();
            // Example: once page 1 is loaded, the next load-more asks for page 2.
            page++;
        }
        // Example: query "a b" on page 2 with sortType 3 appends a%20b&page=2&sort=3 to the base
        // URL.
        String url = ApiUrls.searchAppSetUrl + Uri.encode(query) + "&page=" + page + "&sort=" + sortType;
        System.out.println("url = " + url);
        HttpClient.getInstance().get(url, new PostLoadCallback(this, isLoadMore));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ListLayoutBinding.inflateFragmentUserList(inflater);
        return (ConstraintLayout) binding.root;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created before the adapter, which takes it as an argument.
        listener = new PagingHelper(this);
        headerBinding = SearchHeaderBinding.inflate(LayoutInflater.from(context));
        headerBinding.chipType.setOnClickListener(new SwitchClickListener(this, 11));
        ((loadMoreRecyclerView) binding.toolbar).initFooter(context, (ConstraintLayout) binding.root);
        ((loadMoreRecyclerView) binding.toolbar).setPadding(0, 0, 0, 0);
        adapter = new PostAdapter(context, posts, listener);
        FooterAdapter footerAdapter = new FooterAdapter(adapter);
        footerAdapter.addHeader(headerBinding.root);
        footerAdapter.setFooter(((loadMoreRecyclerView) binding.toolbar).getFooter());
        ((loadMoreRecyclerView) binding.toolbar).setAdapter(footerAdapter);

        RecyclerView.LayoutManager layoutManager;
        // Two columns when AppUtils.useGridLayout says so, otherwise one vertical column.
        if (AppUtils.useGridLayout(context)) {
            layoutManager = new baseGridLayoutManager(2, context);
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new HeaderSpanSizeLookup2());
            ((GridLayoutManager) layoutManager).setOrientation(LinearLayoutManager.VERTICAL);
        } else {
            layoutManager = new baseLinearLayoutManager(context);
        }
        ((loadMoreRecyclerView) binding.toolbar).setLayoutManager(layoutManager);
        ((loadMoreRecyclerView) binding.toolbar).addOnScrollListener(new ScrollRefreshListener(this, 1));
        ((SwipeRefreshLayout) binding.errorBinding).setOnRefreshListener(new PostListRefreshListener(this));
        // Runs last, once views and listeners are in place.
        loadPosts(false);
    }
}
