/*
 * Shows the user's posts as a paged list with pull-to-refresh and load-more, wired like the
 * package list but backed by the shared PostAdapter. onViewCreated empties posts, sets up the
 * recycler view, layout manager, footer wrapper and listeners, then requests page 1. loadPosts
 * builds the URL and passes a PostLoadCallback, which fills posts and sets hasMore. posts is the
 * same list object the adapter was given, so the adapter sees every change the callback makes.
 */
package app.feed;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import adapters.FooterAdapter;
import app.api.ApiUrls;
import base.BaseFragment;
import app.binding.ListLayoutBinding;
import app.binding.StateViewBinding;
import app.dispatch.CallbackRouter;
import paging.PagingHelper;
import app.action.PostAdapter;
import util.UrlBuilder;
import utils.AppUtils;

import com.elderex.apps.apps.LoadMoreScrollListener;
import com.elderex.apps.entity.post;
import com.elderex.apps.myViews.layoutmanager.baseGridLayoutManager;
import com.elderex.apps.myViews.layoutmanager.baseLinearLayoutManager;
import com.elderex.apps.myViews.recyclerview.loadMoreRecyclerView;

import java.util.ArrayList;

/**
 * 用户帖子列表Fragment
 */
public class PostListFragment extends BaseFragment {
    public String responseData;

    public ListLayoutBinding binding;
    public PostAdapter adapter;

    /**
     * Handed by reference to PostAdapter, so whatever the callback puts here is what the adapter
     * shows.
     */
    public final ArrayList<post> posts = new ArrayList<>();
    /**
     * Sent as the type value through UrlBuilder; as an int field it is 0 until assigned.
     */
    public int pageCount;
    public final Handler handler = new Handler();

    /**
     * Starts true, unlike the package list, and keeps that value until the first response sets it
     * from hashmore.
     */
    public boolean hasMore = true;
    public int page = 0;
    public PagingHelper pagingHelper;
    public String category;

    /**
     * A refresh with an empty list and no swipe in progress shows the full progress bar and hides
     * the empty-state view. Any other refresh uses the swipe spinner, so posts already loaded stay
     * visible. A load-more shows the footer and moves to the next page.
     */
    public final void loadPosts(boolean loadMore) {
        if (!loadMore) {
            if (((SwipeRefreshLayout) binding.errorBinding).isRefreshing() || !posts.isEmpty()) {
                ((SwipeRefreshLayout) binding.errorBinding).setRefreshing(true);
            } else {
                ((ProgressBar) binding.progressBar).setVisibility(View.VISIBLE);
                ((StateViewBinding) binding.emptyBinding).root.setVisibility(View.INVISIBLE);
            }
            page = 1;
        } else {
            ((loadMoreRecyclerView) binding.toolbar).showFooter();
            page = page + 1;
        }

        // UrlBuilder.build receives the prefix ending in &type=, then pageCount, then the &sort=0
        // suffix.
        String url = UrlBuilder.build(new StringBuilder().append(ApiUrls.getUserPostListUrl).append(category)
                .append("&page=").append(page).append("&type="), pageCount, "&sort=0");
        // 输出请求地址后发起请求
        com.tencent.beacon.event.SharedHelpers.printAndGetClient("请求的帖子url = ", url, System.out)
                .request(url, new PostLoadCallback(this, loadMore));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ListLayoutBinding.inflateFragmentUserList(inflater);
        return (ConstraintLayout) binding.root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        pagingHelper = new PagingHelper(this);
        // The fragment and its posts list can outlive a destroyed view, so clearing the list here
        // keeps a rebuilt view from showing old posts before page 1 returns.
        posts.clear();

        ((loadMoreRecyclerView) binding.toolbar).setPadding(0, AppUtils.dp2px(activity, 10.0f), 0, 0);
        // The adapter is built before setup and the layout manager, and it is attached only after
        // the footer has been read.
        adapter = new PostAdapter(activity, posts, pagingHelper);

        // 创建适配器
        FooterAdapter footerAdapter = new FooterAdapter(adapter);

        // 设置布局管理器
        LinearLayoutManager layoutManager;
        if (AppUtils.isWideScreen(activity)) {
            layoutManager = new baseGridLayoutManager(2, activity);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
        } else {
            layoutManager = new baseLinearLayoutManager(activity);
        }
        ((loadMoreRecyclerView) binding.toolbar).setLayoutManager(layoutManager);

        ((loadMoreRecyclerView) binding.toolbar).setup(activity, (ConstraintLayout) binding.root);
        footerAdapter.setFooter(((loadMoreRecyclerView) binding.toolbar).getFooter());
        ((loadMoreRecyclerView) binding.toolbar).setAdapter(footerAdapter);

        // 设置下拉刷新监听器
        ((SwipeRefreshLayout) binding.errorBinding).setOnRefreshListener(new CallbackRouter(this, 2));
        ((loadMoreRecyclerView) binding.toolbar).addOnScrollListener(new LoadMoreScrollListener(this, 20));
        // Called last, so the adapter and listeners are in place before any response is handled.
        loadPosts(false);
    }
}
