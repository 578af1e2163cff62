/*
 * Shows a paged list of posts fetched from ApiUrls.getMyPayPostUrl through a compact PostAdapter2.
 * loadData sends each page request to a PostGridLoadCallback, which fills the shared posts list on
 * the fragment's handler. Taps on posts go to PostGridClickListener. onViewCreated creates the
 * loader before the adapter and click listener that use it, sets up swipe refresh, the layout, the
 * footer and the scroll listener, then starts the first load.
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
import com.elderex.apps.myViews.layoutmanager.baseGridLayoutManager;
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

public class PostGridFragment extends BaseFragment {
    public String responseText;
    /**
     * Posted work runs on the Looper of the thread that creates the fragment. PostGridLoadCallback
     * posts every list change and state update here.
     */
    public final Handler handler = new Handler();
    public ListLayoutBinding binding;
    public PostAdapter2 adapter;
    public PagingHelper loader;

    /**
     * The same list object is passed to PostAdapter2, so the changes the load callback makes are
     * what the adapter shows.
     */
    public final ArrayList<post> posts = new ArrayList<>();
    public int page = 0;
    public boolean hasMore = false;


    public PostGridFragment() {
    }

    /**
     * A fresh load uses page 1 and shows the swipe spinner unless the progress bar is showing. A
     * load-more uses the next page and shows the footer. For example, after page 2, a load-more
     * requests getMyPayPostUrl + "3".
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
        String url = ApiUrls.getMyPayPostUrl + page;
        HttpClient.getInstance().get(url, new PostGridLoadCallback(this, isLoadMore));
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
        ((SwipeRefreshLayout) binding.errorBinding).setOnRefreshListener(new SwipeMenuListener(this, 4));
        adapter = new PostAdapter2(context, posts, loader, true, new PostGridClickListener(this));
        adapter.compact = true;
        ((loadMoreRecyclerView) binding.toolbar).initFooter(context, binding.rootView);
        LinearLayoutManager layoutManager;
        // Tablets get a two-column vertical grid and phones a single column.
        if (AppUtils.isTablet(context)) {
            layoutManager = new baseGridLayoutManager(2, context);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
        } else {
            layoutManager = new baseLinearLayoutManager(context);
        }
        ((loadMoreRecyclerView) binding.toolbar).setLayoutManager(layoutManager);


        // The list holds the FooterAdapter, not PostAdapter2, with the footer prepared by
        // initFooter.
        FooterAdapter footerAdapter = new FooterAdapter(adapter);
        footerAdapter.setFooter(((loadMoreRecyclerView) binding.toolbar).getFooter());
        ((loadMoreRecyclerView) binding.toolbar).setAdapter(footerAdapter);
        ((loadMoreRecyclerView) binding.toolbar).addOnScrollListener(new ScrollRefreshListener(this, 13));
        loadData(false);

    }

}
