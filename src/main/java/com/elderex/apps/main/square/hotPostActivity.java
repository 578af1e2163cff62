/*
 * Shows a paged, ranked list of posts with two filter chips in a header and pull-to-refresh.
 * onCreate looks up every required view, wires the header, adapter, footer and listeners, and then
 * requests the first page. loadPosts turns the current sort and sort_by labels into query values,
 * advances page, and sends a GET whose reply goes to PostListCallback. The adapter and the
 * callbacks share one post list, since posts and postlist are the same instance, so the callback
 * and listener classes reach this state through the public fields.
 */
package com.elderex.apps.main.square;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.elderex.apps.R;
import com.elderex.apps.apps.LoadMoreScrollListener;
import com.elderex.apps.entity.post;
import com.elderex.apps.myViews.layoutmanager.ExpandStaggeredManager;
import com.elderex.apps.myViews.layoutmanager.baseGridLayoutManager;
import com.elderex.apps.myViews.layoutmanager.baseLinearLayoutManager;
import com.elderex.apps.myViews.recyclerview.loadMoreRecyclerView;

import java.util.ArrayList;

import app.action.PostAdapter2;
import app.api.ApiUrls;
import base.BaseActivity;
import app.binding.ChipHeaderBinding;
import app.binding.ListLayoutBinding;
import paging.PagingHelper;
import app.menu.MenuBinder;
import app.rank.HotPostCallback;
import app.rank.HotPostClickListener;
import app.rank.PostClickListener;
import app.rank.PostListCallback;
import adapters.FooterAdapter;
import utils.AppUtils;
import views.ViewFinder;

public class hotPostActivity extends BaseActivity {
    public String responseData;

    public PagingHelper PagingHelper;

    public ListLayoutBinding binding;
    public ChipHeaderBinding binding2;
    public PostAdapter2 adapter;

    /**
     * Created during field initialisation on the activity, so it is bound to the main thread's
     * looper.
     */
    public final Handler handler = new Handler();

    public final ArrayList<post> postlist = new ArrayList<>();
    // The callbacks' name for postlist.
    public final ArrayList<post> posts = postlist;
    /**
     * Reset value for page; loadPosts increments right after resetting, so the first request is
     * for page 1.
     */
    public final static int FIRST_PAGE = 0;

    /**
     * Number of the most recently requested page.
     */
    public int page;
    public boolean firstload = true;
    // Whether the server has more pages; the callbacks and scroll listener use this name.
    public boolean firstLoad = true;
    /**
     * Defaults must equal one of the case labels in loadPosts, or the matching query value is sent
     * empty.
     */
    public String sort = "热度最高", sort_by = "24小时榜";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final View contentView = getLayoutInflater().inflate(R.layout.activity_hot_post, null, false);
        int i = R.id.AppbarLayout;
        // Before each lookup, i is set to that view's id, so if a lookup returns null, i still
        // names the missing view for the exception below.
        if ((AppBarLayout) ViewFinder.findChildViewById(i, contentView) != null) {
            i = R.id.coordinatorLayout;
            if ((CoordinatorLayout) ViewFinder.findChildViewById(i, contentView) != null) {
                i = R.id.edittext;
                if ((EditText) ViewFinder.findChildViewById(i, contentView) != null) {
                    i = R.id.layout_error;
                    View errorView = ViewFinder.findChildViewById(i, contentView);
                    if (errorView != null) {
                        MenuBinder errorBinding = MenuBinder.bind(errorView);
                        i = R.id.progressBar;
                        ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(i, contentView);
                        if (progressBar != null) {
                            i = R.id.recyclerView;
                            loadMoreRecyclerView recyclerView = (loadMoreRecyclerView) ViewFinder.findChildViewById(i, contentView);
                            if (recyclerView != null) {
                                i = R.id.refreshLayout;
                                SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewFinder.findChildViewById(i, contentView);
                                if (refreshLayout != null) {
                                    // The inflated root is cast directly, so the layout's root
                                    // must be a ConstraintLayout or this throws
                                    // ClassCastException.
                                    final ConstraintLayout linearLayout = (ConstraintLayout) contentView;
                                    i = R.id.toolBar;
                                    Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(i, contentView);
                                    if (toolbar != null) {
                                        binding = new ListLayoutBinding(linearLayout, errorBinding, progressBar, recyclerView, refreshLayout, toolbar);
                                        setContentView(linearLayout);
                                        // One helper instance, also passed to the adapter below,
                                        // so paging state is shared.
                                        PagingHelper = new PagingHelper(hotPostActivity.this);
                                        ((Toolbar) binding.toolbar).setNavigationOnClickListener(new HotPostClickListener(this, 0));
                                        binding2 = ChipHeaderBinding.inflateTopic(LayoutInflater.from(context), (ConstraintLayout) binding.root);
                                        // The same listener class serves the navigation button and
                                        // both chips and is told apart only by the integer passed
                                        // in.
                                        binding2.firstChip.setOnClickListener(new HotPostClickListener(this, 1));
                                        binding2.secondChip.setOnClickListener(new HotPostClickListener(this, 2));

                                        // The adapter holds postlist itself, not a copy, so
                                        // changes the callbacks make through posts show up here.
                                        adapter = new PostAdapter2(context, postlist, PagingHelper, true, new PostClickListener(this));
                                        ((loadMoreRecyclerView) binding.recyclerView).initFooter(context, (ConstraintLayout) binding.root);
                                        // The chip header and the list footer are attached to the
                                        // wrapper, not to the post adapter. initFooter has already
                                        // run before getFooter is read.
                                        FooterAdapter mFooterAdapter = new FooterAdapter(adapter);
                                        mFooterAdapter.addHeader(binding2.root);
                                        mFooterAdapter.addFooter(((loadMoreRecyclerView) binding.recyclerView).getFooter());
                                        // 判断平板
                                        if (AppUtils.isTablet(context)) {

                                            //瀑布流线性布局
                                            ExpandStaggeredManager mLayoutManager = new ExpandStaggeredManager();
                                            ((loadMoreRecyclerView) binding.recyclerView).setLayoutManager(mLayoutManager);
                                            ViewGroup.LayoutParams layoutParams = ((loadMoreRecyclerView) binding.recyclerView).getLayoutParams();
                                            ((loadMoreRecyclerView) binding.recyclerView).setLayoutParams(layoutParams);
                                        } else {
                                            //线性布局
                                            LinearLayoutManager mLayoutManager = new baseLinearLayoutManager(context);
                                            mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                            // Prefetches up to 20 items ahead while scrolling on
                                            // phones.
                                            mLayoutManager.setInitialPrefetchItemCount(20);
                                            ((loadMoreRecyclerView) binding.recyclerView).setLayoutManager(mLayoutManager);
                                        }
                                        //设置适配器
                                        ((loadMoreRecyclerView) binding.recyclerView).setAdapter(mFooterAdapter);
                                        baseGridLayoutManager mLayoutManager = new baseGridLayoutManager(2, context);
                                        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                        // A pull-to-refresh gesture goes to HotPostCallback.
                                        binding.refreshLayout.setOnRefreshListener(new HotPostCallback(this, 0));

                                        ((loadMoreRecyclerView) binding.recyclerView).addOnScrollListener(new LoadMoreScrollListener(this, 17));
                                        // The first load is not an append, so page becomes 1 and
                                        // the spinner or progress bar is shown.
                                        loadPosts(false);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached when some lookup failed; i holds the id of the first view that was not
        // found.
        String resourceName = contentView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));

    }


    /**
     * With append false, restarts from page 1; with append true, requests the page after the last
     * one asked for.
     */
    public final void loadPosts(boolean append) {
        if (!append) {
            // The swipe spinner is used when a refresh is already running or the list already has
            // items. The full progress bar appears only on an initial load with an empty list.
            if (binding.refreshLayout.isRefreshing() || postlist.isEmpty() == false) {
                binding.refreshLayout.setRefreshing(true);
            } else {
                ((ProgressBar) binding.progressBar).setVisibility(View.VISIBLE);
            }
            page = FIRST_PAGE;
            page++;
        } else {
            ((loadMoreRecyclerView) binding.recyclerView).showFooter();
            // Counts up from whatever page was last requested; for example, after page 1, the next
            // call asks for page 2.
            page++;
        }
        String t = "";
        String e = "";
        // A sort label with no matching case leaves t empty, and the request is sent with an empty
        // type.
        switch (sort) {
            case "热度最高":
                t = "hot";
                break;
            case "投币最多":
                t = "coin";
                break;
            case "评论最多":
                t = "comment";
                break;
        }
        // Same for the period: an unmatched label sends an empty sort value.
        switch (sort_by) {
            case "24小时榜":
                e = "today";
                break;
            case "总榜":
                e = "all";
                break;
            case "年度榜单":
                e = "year";
                break;
            case "本周排行":
                e = "week";
                break;
            case "本月排行":
                e = "month";
                break;
        }
        // With the default labels and page 1, this becomes getPostRankUrl followed by
        // "1&sort=today&type=hot". The page number is appended directly, so the base URL must end
        // where a page value is expected.
        String url = ApiUrls.getPostRankUrl + page + "&sort=" + e + "&type=" + t;
        // The returned client issues a GET for url. PostListCallback receives append, so it can
        // tell a fresh load from a next-page load.
        com.tencent.beacon.event.SharedHelpers.printAndGetClient("url = ", url, System.out).get(url, new PostListCallback(this, append));

    }


}
