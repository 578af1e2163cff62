/*
 * Fragment that shows a user's posts with paging. onViewCreated builds the adapter over the shared
 * posts list, uses a staggered layout on tablets and a vertical list otherwise, and adds a footer,
 * a refresh listener and a scroll-to-load-more listener before loading page one. loadPosts builds
 * the request URL and hands the response to PostFetchCallback, which fills posts and reports back
 * through handler.
 */
package app.feed;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.action.PostAdapter2;
import adapters.FooterAdapter;
import app.api.ApiUrls;
import app.binding.ListLayoutBinding;
import base.BaseFragment;
import paging.PagingHelper;
import app.refresh.PostRefreshListener;
import utils.AppUtils;

import com.elderex.apps.apps.LoadMoreScrollListener;
import com.elderex.apps.entity.post;
import com.elderex.apps.myViews.layoutmanager.ExpandStaggeredManager;
import com.elderex.apps.myViews.layoutmanager.baseLinearLayoutManager;

import download.HttpClient;

import java.util.ArrayList;

public class PostListFragment2 extends BaseFragment {
    /**
     * Holds the last raw response body, written by PostFetchCallback.
     */
    public String responseData;
    public ListLayoutBinding binding;
    /**
     * categoryId and type go into every request URL built by loadPosts, which onViewCreated
     * already calls.
     */
    public String categoryId;
    public int type;
    public PagingHelper loader;
    /**
     * Shared with the adapter and changed by PostFetchCallback; the adapter works on this same
     * instance.
     */
    public final ArrayList<post> posts = new ArrayList<>();
    public PostAdapter2 adapter;
    /**
     * Overwritten from each response's hashmore field.
     */
    public boolean hasMore = true;
    /**
     * The no-argument constructor binds it to the looper of the thread that creates the fragment.
     */
    public final Handler handler = new Handler();
    /**
     * Set to 1 by a fresh load and increased by each load-more call.
     */
    public int page = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ListLayoutBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loader = new PagingHelper(this);
        // Cleared so a recreated view starts empty, which lets the first loadPosts(false) show the
        // progress bar.
        posts.clear();
        adapter = new PostAdapter2(this.context, posts, loader, true, new PostClickListener(this));
        adapter.compact = true;
        adapter.showTopBadge = false;
        FooterAdapter wrapper = new FooterAdapter(adapter);
        //瀑布流
        RecyclerView.LayoutManager layoutManager = null;
        if (AppUtils.isTablet(this.context)) {
            layoutManager = new ExpandStaggeredManager();
            binding.loadMoreView.setLayoutManager(layoutManager);
            ViewGroup.LayoutParams params = binding.loadMoreView.getLayoutParams();
            binding.loadMoreView.setLayoutParams(params);
        } else {
            layoutManager = new baseLinearLayoutManager(this.context);
            //设置为垂直排列
            ((LinearLayoutManager) layoutManager).setOrientation(RecyclerView.VERTICAL);
            ((LinearLayoutManager) layoutManager).setInitialPrefetchItemCount(20);
            binding.loadMoreView.setLayoutManager(layoutManager);
        }

        // The footer is created on the list view first and then handed to the wrapper before the
        // wrapper becomes the adapter.
        this.binding.loadMoreView.initFooter(this.context, this.binding.getRoot());
        wrapper.setFooter(this.binding.loadMoreView.getFooter());
        binding.loadMoreView.setAdapter(wrapper);
        //设置刷新监听
        binding.swipeRefreshLayout.setOnRefreshListener(new PostRefreshListener(this, 3));

        //setListener
        binding.loadMoreView.addOnScrollListener(new LoadMoreScrollListener(this, 21));
        //加载数据
        loadPosts(false);
    }

    public final void loadPosts(boolean b) {
        // false means the first page: the progress bar appears only when the list is empty and no
        // swipe refresh is running, otherwise the refresh indicator is shown. true hides the
        // footer and moves to the next page, for example from 1 to 2.
        if (!b) {
            if (!binding.swipeRefreshLayout.isRefreshing() && (posts.isEmpty())) {
                //显示加载动画
                binding.progressBar.setVisibility(View.VISIBLE);
                binding.stateLayout.root.setVisibility(View.INVISIBLE);
            } else {
                binding.swipeRefreshLayout.setRefreshing(true);
            }
            this.page = 1;
        } else {
            binding.loadMoreView.hideFooter();
            this.page++;
        }

        String url = ApiUrls.getUserPostListUrl + this.categoryId + "&page=" + this.page + "&type=" + this.type + "&sort=0";
        System.out.println("请求的帖子url = " + url);
        // The same flag goes to PostFetchCallback, which appends for true and replaces for false.
        HttpClient.getInstance().get(url, new PostFetchCallback(this, b));
    }

}
