/*
 * Paged list of posts for a topic. onCreateView builds the view binding and a PagingHelper, and
 * onViewCreated wires the adapter, layout manager, pull-to-refresh and scroll listener. loadPosts
 * fetches one page through HttpClient into TopicListCallback, which fills the shared posts list
 * and hasMore. A fresh load resets page to 1 and each append advances it by one. sortType and
 * filter are read at request time, so a change takes effect on the next load.
 */
package com.elderex.apps.topic;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.action.PostAdapter2;
import app.api.ApiUrls;
import base.BaseFragment;
import app.binding.AppListBinding;
import paging.PagingHelper;
import download.HttpClient;
import app.menu.MenuBinder;
import utils.AppUtils;
import views.ViewFinder;

import com.elderex.apps.R;
import com.elderex.apps.entity.post;
import com.elderex.apps.myViews.layoutmanager.ExpandStaggeredManager;
import com.elderex.apps.myViews.layoutmanager.baseLinearLayoutManager;
import com.elderex.apps.myViews.recyclerview.NoHorizontalScrollRecyclerView;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.util.ArrayList;

/**
 * 话题下的帖子列表
 */
public class TopicFragment extends BaseFragment {
    /**
     * Raw body of the last list response, written by TopicListCallback.
     */
    public String responseBody;

    public AppListBinding binding;

    public TopicFragmentListener listener;

    public final Handler handler = new Handler();

    /**
     * One-based number of the last requested page: reset to 1 on a fresh load and incremented
     * before each append.
     */
    public int page;
    public PostAdapter2 adapter;
    public PagingHelper presenter;
    public int sortType = 0;
    /**
     * Concatenated directly after the base list URL, with no separator added.
     */
    public String filter = "";

    /**
     * 是否还有更多
     */
    public boolean hasMore = true;

    /**
     * 数据源
     */
    public final ArrayList<post> posts = new ArrayList<>();

    /**
     * 加载
     */
    @Override
    public final void loadMore() {
        // Only the first call made while a binding exists starts a load. The else branch still
        // marks the fragment loaded, so a call made before the binding exists does not start a
        // fetch on its own later.
        if (!loaded && binding != null) {
            loaded = true;
            loadPosts(false);
        } else {
            loaded = true;
        }
    }


    /**
     * 加载帖子列表
     */
    public final void loadPosts(boolean appendData) {
        if (!appendData) {
            this.page = 1;
            // The full-screen spinner replaces the empty text only when the list is empty and no
            // swipe refresh is running; otherwise the swipe indicator is shown, so existing posts
            // stay visible.
            if (!((SwipeRefreshLayout) binding.recyclerView).isRefreshing() && posts.isEmpty()) {
                ((ProgressBar) binding.chip).setVisibility(View.VISIBLE);
                ((TextView) binding.chipGroup).setVisibility(View.INVISIBLE);
            } else {
                ((SwipeRefreshLayout) binding.recyclerView).setRefreshing(true);
            }
        } else {
            ((SmoothProgressBar) binding.layout1).setVisibility(View.VISIBLE);
            // page advances before the request is built, for example from 1 to 2 on the first
            // append.
            page++;
        }
        int currentPage = this.page;
        int sort = this.sortType;
        String filterText = this.filter;
        // With an empty filter, page 2 and sort 0, this yields the base URL followed by
        // "&page=2&sort=0".
        String url = ApiUrls.getPostListUrl + filterText + "&page=" + currentPage + "&sort=" + sort;
        // appendData is handed to the callback, which uses it to choose between appending to the
        // posts and replacing them.
        HttpClient.getInstance().get(url, new TopicListCallback(this, appendData));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_topic_post_list, null, false);

        // id always holds the ID currently being looked up, so when a lookup fails the exception
        // below names that view; a missing layout_error view, for example, reports the resource
        // name of R.id.layout_error.
        int id = R.id.layout_error;
        View child = ViewFinder.findView(id, rootView);
        if (child != null) {
            MenuBinder layoutError = MenuBinder.bind(child);

            id = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) ViewFinder.findView(id, rootView);
            if (progressBar != null) {

                id = R.id.progressBarLoadMore;
                SmoothProgressBar loadMoreBar = (SmoothProgressBar) ViewFinder.findView(id, rootView);
                if (loadMoreBar != null) {

                    id = R.id.recyclerview;
                    NoHorizontalScrollRecyclerView listView = (NoHorizontalScrollRecyclerView) ViewFinder.findView(id, rootView);
                    if (listView != null) {

                        id = R.id.refreshLayout;
                        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewFinder.findView(id, rootView);
                        if (refreshLayout != null) {

                            id = R.id.textEmpty;
                            TextView textEmpty = (TextView) ViewFinder.findView(id, rootView);
                            if (textEmpty != null) {

                                AppListBinding newBinding = new AppListBinding((CoordinatorLayout) rootView, layoutError, progressBar, loadMoreBar, listView, refreshLayout, textEmpty);
                                this.binding = newBinding;
                                this.presenter = new PagingHelper(this);
                                // The binding's CoordinatorLayout field is returned as the
                                // fragment's view.
                                return (CoordinatorLayout) this.binding.button;
                            }
                        }
                    }
                }
            }

        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter shares the posts list that TopicListCallback fills, and post clicks go to
        // TopicPostClickListener.
        this.adapter = new PostAdapter2(this.context, this.posts, this.presenter, false, new TopicPostClickListener(this));
        // Tablets get a staggered layout manager. Phones get a vertical linear list that
        // prefetches 20 items when nested.
        if (AppUtils.isTablet(this.context)) {
            ExpandStaggeredManager manager = new ExpandStaggeredManager();
            ((NoHorizontalScrollRecyclerView) this.binding.layout2).setLayoutManager(manager);
            ViewGroup.LayoutParams lp = ((NoHorizontalScrollRecyclerView) this.binding.layout2).getLayoutParams();
            ((NoHorizontalScrollRecyclerView) this.binding.layout2).setLayoutParams(lp);
        } else {
            LinearLayoutManager layoutManager = new baseLinearLayoutManager(this.context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            layoutManager.setInitialPrefetchItemCount(20);
            ((NoHorizontalScrollRecyclerView) this.binding.layout2).setLayoutManager(layoutManager);
        }
        ((NoHorizontalScrollRecyclerView) this.binding.layout2).setAdapter(this.adapter);
        ((SwipeRefreshLayout) this.binding.recyclerView).setOnRefreshListener(new TopicDialogCallback(this, 5));
        ((NoHorizontalScrollRecyclerView) this.binding.layout2).addOnScrollListener(new TopicScrollListener(this));
    }

    public interface TopicFragmentListener {

    }

}
