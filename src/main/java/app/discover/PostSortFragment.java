/*
 * Lists posts matching one search query, page by page, under a header with a sort chip and above a
 * load-more footer. It follows the same steps as PostListFragment but uses the post search URL,
 * PostAdapter2 with a click listener, and DynamicLoadCallback for replies. onViewCreated sets up
 * the adapter chain, layout and listeners before calling loadPosts(false). The helper objects
 * given this fragment share its public page, sortType and hasMore fields.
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

import app.action.PostAdapter2;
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

public final class PostSortFragment extends BaseFragment {
    public String json;

    /**
     * Stays empty when the fragment is made through the no-argument constructor.
     */
    public String query = "";

    // The system makes the fragment again through this one when the screen is turned or restored.
    public PostSortFragment() {
    }

    public PostSortFragment(String query) {
        this.query = query;
    }

    public final ArrayList<post> posts = new ArrayList<>();
    public final Handler handler = new Handler();
    public PostAdapter2 adapter;
    public ListLayoutBinding binding;
    public PagingHelper loader;
    /**
     * Zero before any load; 1 after a fresh load, one higher after each load-more.
     */
    public int page = 0;
    public int sortType = 0;
    public String sortLabel = "内容最符合";
    public boolean hasMore = false;
    public SearchHeaderBinding headerBinding;

    public final void loadPosts(boolean isLoadMore) {
        if (!isLoadMore) {
            // Uses the centre progress bar only when the list is empty and no refresh gesture is
            // running; a reload over existing posts shows the swipe spinner instead.
            if (!((SwipeRefreshLayout) binding.errorBinding).isRefreshing() && posts.isEmpty()) {
                ((ProgressBar) binding.progressBar).setVisibility(View.VISIBLE);
            } else {
                ((SwipeRefreshLayout) binding.errorBinding).setRefreshing(true);
            }
            // A fresh load starts again from the first page, whatever page was reached before.
            page = 1;
        } else {
            ((loadMoreRecyclerView) binding.toolbar).showFooter();
            // Example: after pages 1 and 2, the next load-more requests page 3.
            page++;
        }
        // The query is encoded, so characters such as & or # stay inside its value.
        String url = ApiUrls.searchPostUrl + Uri.encode(query) + "&page=" + page + "&sort=" + sortType;
        System.out.println("url = " + url);
        // isLoadMore goes with the request so the callback can tell a first page from a later one.
        HttpClient.getInstance().get(url, new DynamicLoadCallback(this, isLoadMore));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ListLayoutBinding.inflateFragmentUserList(inflater);
        return (ConstraintLayout) binding.root;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must exist before PostAdapter2 is built, since the adapter receives it.
        loader = new PagingHelper(this);
        headerBinding = SearchHeaderBinding.inflate(LayoutInflater.from(context));
        headerBinding.chipType.setOnClickListener(new SwitchClickListener(this, 12));
        ((loadMoreRecyclerView) binding.toolbar).initFooter(context, (ConstraintLayout) binding.root);
        ((loadMoreRecyclerView) binding.toolbar).setPadding(0, 0, 0, 0);
        // The adapter gets the same posts list object the fragment holds, not a copy.
        adapter = new PostAdapter2(context, posts, loader, true, new PostClickListener(this));
        FooterAdapter footerAdapter = new FooterAdapter(adapter);
        footerAdapter.addHeader(headerBinding.root);
        footerAdapter.setFooter(((loadMoreRecyclerView) binding.toolbar).getFooter());
        ((loadMoreRecyclerView) binding.toolbar).setAdapter(footerAdapter);

        RecyclerView.LayoutManager layoutManager;
        // In grid mode DynamicSpanSizeLookup sets how many of the two columns each position takes.
        if (AppUtils.useGridLayout(context)) {
            layoutManager = new baseGridLayoutManager(2, context);
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new DynamicSpanSizeLookup());
            ((GridLayoutManager) layoutManager).setOrientation(LinearLayoutManager.VERTICAL);
        } else {
            layoutManager = new baseLinearLayoutManager(context);
        }
        ((loadMoreRecyclerView) binding.toolbar).setLayoutManager(layoutManager);
        ((loadMoreRecyclerView) binding.toolbar).addOnScrollListener(new ScrollRefreshListener(this, 2));
        ((SwipeRefreshLayout) binding.errorBinding).setOnRefreshListener(new DynamicListRefreshListener(this));
        // First load, started only after the adapter, layout and listeners are attached.
        loadPosts(false);
    }


}
