/*
 * Shows a paged list of posts under a header of filter chips. onCreateView inflates the binding.
 * onViewCreated wires the chips, a header-and-footer wrapped PostAdapter, a layout manager, and
 * the refresh and scroll listeners. loadPosts builds a URL from page and sortCode and hands the
 * result to PostListCallback, which fills posts in place. The first load waits until the fragment
 * is both visible and has a view; loadMore and onViewCreated coordinate this through the
 * isVisibleToUser flag.
 */
package com.elderex.apps.main.homepage;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.action.PostAdapter;
import app.api.ApiUrls;
import base.BaseFragment;
import app.binding.ChipHeaderBinding;
import app.binding.ListFragmentBinding;
import adapters.FooterAdapter;
import paging.PagingHelper;
import utils.AppUtils;

import com.elderex.apps.entity.post;
import com.elderex.apps.myViews.layoutmanager.baseGridLayoutManager;
import com.elderex.apps.myViews.layoutmanager.baseLinearLayoutManager;

import java.util.ArrayList;

public class HomeFragment extends BaseFragment {
    /**
     * Holds the raw body last written by PostListCallback.
     */
    public String responseText;
    /**
     * The page number is 1-based. It is set to 1 on a refresh and incremented on each load-more.
     */
    public int page;
    public String sortOrder = "最近活跃";
    public String timeFilter = "今日";
    /**
     * The numeric value sent as the sort parameter. It is recomputed from sortOrder at the start
     * of every load.
     */
    public int sortCode = 0;

    public Listener listener;

    public final Handler handler = new Handler();

    /**
     * The same list object is passed to PostAdapter, and PostListCallback clears and refills it in
     * place.
     */
    public final ArrayList<post> posts = new ArrayList<>();

    /**
     * Overwritten from the flag in each response.
     */
    public boolean hasMore = true;

    public ListFragmentBinding layout;

    public ChipHeaderBinding headerBinding;

    public PostAdapter adapter;

    public PagingHelper loadMoreHelper;

    public interface Listener {
        void onResult(boolean refresh);
    }

    // Loads the first page once the view exists; otherwise the load is deferred to onViewCreated.
    @Override
    public final void loadMore() {
        // The first call made after the view exists sets the flag and loads. Later calls only keep
        // the flag true, so they trigger no further load. When layout is still null, only the flag
        // is set and onViewCreated performs the load.
        if (!isVisibleToUser && layout != null) {
            isVisibleToUser = true;
            loadPosts(false);
        } else {
            isVisibleToUser = true;
        }
    }

    public final void loadPosts(boolean z) {
        ListFragmentBinding binding = this.layout;
        if (!z) {
            // The full-screen spinner appears only for an empty list with no swipe in progress.
            // Otherwise the refresh indicator is used, so the current items stay visible.
            if (!binding.refreshLayout.isRefreshing() && this.posts.isEmpty()) {
                this.layout.progressBar.setVisibility(View.VISIBLE);
            } else {
                this.layout.refreshLayout.setRefreshing(true);
            }
            this.page = 1;
        } else {
            // The footer loader starts and page advances before the request is built, so after
            // page 1 the next request asks for page 2.
            binding.recyclerView.startLoadMore();
            this.page++;
        }
        String str = this.sortOrder;
        // Maps the sort label to its code. For example, "最新创建" gives 1 and "热度最高" gives 3.
        switch (str) {
            case "最多投币":
                this.sortCode = 2;
                break;
            case "最多收藏":
                this.sortCode = 4;
                break;
            case "最新创建":
                this.sortCode = 1;
                break;
            case "最近活跃":
                this.sortCode = 0;
                break;
            case "热度最高":
                this.sortCode = 3;
                break;
        }
        String str2 = this.timeFilter;
        str2.getClass();
        // The page and sort code are appended to the base URL. Page 2 with code 3, for example,
        // ends in "2&sort=3".
        String format = ApiUrls.getPostByTypeUrl + this.page + "&sort=" + this.sortCode;
        // The helper prints the URL and returns the client that issues the GET. The callback is
        // told whether this request appends a page (z is true) or replaces the list.
        com.tencent.beacon.event.SharedHelpers.printAndGetClient("url = ", format, System.out).get(format, new PostListCallback(this, z));
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The helper is created here because PostAdapter, built a few lines below, takes it as an
        // argument.
        this.loadMoreHelper = new PagingHelper(this);
        this.headerBinding = ChipHeaderBinding.inflateTopic(LayoutInflater.from(this.context), this.layout.rootLayout);
        this.headerBinding.secondChip.setText("最近活跃");
        // The first chip is hidden, but it still gets its click listener below.
        this.headerBinding.firstChip.setVisibility(View.GONE);
        this.headerBinding.firstChip.setOnClickListener(new FilterClickListener(this, 0));
        this.headerBinding.secondChip.setOnClickListener(new FilterClickListener(this, 1));
        this.adapter = new PostAdapter(this.context, this.posts, this.loadMoreHelper);
        ListFragmentBinding listFragmentBinding = this.layout;
        listFragmentBinding.recyclerView.setup(this.context, listFragmentBinding.rootLayout);
        FooterAdapter footerAdapter = new FooterAdapter(this.adapter);
        // Wrapping the adapter adds the chip header above the posts and the recycler's footer
        // below them.
        footerAdapter.addHeaderView(this.headerBinding.root);
        footerAdapter.addFooterView(this.layout.recyclerView.getFooter());
        LinearLayoutManager linearLayoutManager;
        // Large screens get a two-column vertical grid, and other screens get a single linear
        // list.
        if (AppUtils.isLargeScreen(this.context)) {
            linearLayoutManager = new baseGridLayoutManager(2, this.context);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        } else {
            linearLayoutManager = new baseLinearLayoutManager(this.context);
        }
        this.layout.recyclerView.setLayoutManager(linearLayoutManager);
        this.layout.recyclerView.setAdapter(footerAdapter);
        new baseGridLayoutManager(2, this.context).setOrientation(RecyclerView.VERTICAL);
        this.layout.refreshLayout.setOnRefreshListener(new FilterSelectListener(this, 0));
        this.layout.recyclerView.addOnScrollListener(new LoadMoreScrollListener(this));
        if (this.isVisibleToUser) {
            // A visibility call arrived before the view existed. The flag is cleared first so that
            // loadMore takes its loading branch.
            this.isVisibleToUser = false;
            loadMore();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // layout must be assigned here, because onViewCreated and loadPosts read it.
        this.layout = ListFragmentBinding.inflateApplicationSet(layoutInflater);
        return this.layout.rootLayout;
    }
}
