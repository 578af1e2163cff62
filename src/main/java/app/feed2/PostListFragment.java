/*
 * Shows a paged list of posts fetched from ApiUrls.getUserCollectListUrl through a compact
 * PostAdapter2. loadData sends each page request to a PostLoadCallback, which fills the shared
 * posts list on the fragment's handler, and taps on posts go to PostClickListener. onViewCreated
 * creates the loader before the adapter and click listener that use it. It then picks a staggered
 * layout on tablets or a linear one on phones, wraps the adapter with a footer, attaches refresh
 * and scroll listeners and starts the first load.
 */
package app.feed2;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elderex.apps.entity.post;
import com.elderex.apps.myViews.layoutmanager.ExpandStaggeredManager;
import com.elderex.apps.myViews.layoutmanager.baseLinearLayoutManager;
import com.elderex.apps.myViews.recyclerview.loadMoreRecyclerView;

import java.util.ArrayList;

import app.action.PostAdapter2;
import adapters.FooterAdapter;
import app.api.ApiUrls;
import base.BaseFragment;
import app.binding.ListLayoutBinding;
import app.discover.ScrollRefreshListener;
import paging.PagingHelper;
import utils.AppUtils;
import download.HttpClient;

public class PostListFragment extends BaseFragment {
    public String responseText;
    /**
     * Created with the no-argument constructor, so it runs posted work on the Looper of the thread
     * that builds the fragment. PostLoadCallback posts its list changes here.
     */
    public final Handler handler = new Handler();
    public ListLayoutBinding binding;
    public PostAdapter2 adapter;
    public PagingHelper loader;

    /**
     * This list is shared with PostAdapter2, so the adapter shows whatever PostLoadCallback leaves
     * in it.
     */
    public final ArrayList<post> posts = new ArrayList<>();
    public int page = 0;
    public boolean hasMore = false;


    public PostListFragment() {
    }

    /**
     * A fresh load resets to page 1 and shows the swipe spinner if the progress bar is hidden. A
     * load-more advances the page and shows the footer. For example, page 1 followed by a
     * load-more requests getUserCollectListUrl + "2".
     */
    public final void loadData(boolean isLoadMore) {
        if (!isLoadMore) {
            page = 1;
            if (((ProgressBar) binding.progressBar).getVisibility() != View.VISIBLE)
                ((SwipeRefreshLayout) binding.errorBinding).setRefreshing(true);
        } else {
            page = page + 1;
            ((loadMoreRecyclerView) binding.toolbar).showFooter();
        }
        String url = ApiUrls.getUserCollectListUrl + page;
        HttpClient.getInstance().get(url, new PostLoadCallback(this, isLoadMore));
    }

    // The name the refresh listener uses for loadData.
    public final void loadPosts(boolean isLoadMore) {
        loadData(isLoadMore);
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ListLayoutBinding.inflateFragmentListTop50(inflater);
        return binding.rootView;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loader = new PagingHelper(this);
        ((SwipeRefreshLayout) binding.errorBinding).setOnRefreshListener(new SwipeMenuListener(this, 2));
        adapter = new PostAdapter2(context, posts, loader, true, new PostClickListener(this));
        adapter.compact = true;
        ((loadMoreRecyclerView) binding.toolbar).initFooter(context, binding.rootView);


        //判断是否为平板
        if (AppUtils.isTablet(context)) {

            //设置呈现效果
            ExpandStaggeredManager layoutManager3 = new ExpandStaggeredManager();


            ((loadMoreRecyclerView) binding.toolbar).setLayoutManager(layoutManager3);

            // re-apply the layout params so the list is laid out again
            ViewGroup.LayoutParams layoutParams = ((loadMoreRecyclerView) binding.toolbar).getLayoutParams();
            ((loadMoreRecyclerView) binding.toolbar).setLayoutParams(layoutParams);
        } else {
            LinearLayoutManager layoutManager3 = new baseLinearLayoutManager(context);
            layoutManager3.setOrientation(RecyclerView.VERTICAL);
            // This takes effect only when the list is nested inside another RecyclerView, where it
            // lets up to 20 rows be prefetched as the list scrolls into view.
            layoutManager3.setInitialPrefetchItemCount(20);

            ((loadMoreRecyclerView) binding.toolbar).setLayoutManager(layoutManager3);
        }


        // The FooterAdapter wraps PostAdapter2 and is the adapter the list actually holds, with
        // the footer that initFooter prepared.
        FooterAdapter footerAdapter = new FooterAdapter(adapter);
        footerAdapter.setFooter(((loadMoreRecyclerView) binding.toolbar).getFooter());
        ((loadMoreRecyclerView) binding.toolbar).setAdapter(footerAdapter);
        ((loadMoreRecyclerView) binding.toolbar).addOnScrollListener(new ScrollRefreshListener(this, 12));
        loadData(false);

    }

}
