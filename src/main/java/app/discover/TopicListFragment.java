/*
 * Shows topic search results as a paged list under a header with a sort chip, with a load-more
 * footer. onViewCreated wraps the inner TopicAdapter in a FooterAdapter, chooses grid or linear
 * layout and hooks scrolling, swipe-to-refresh and the chip before the first loadTopics call.
 * loadTopics builds the request from query, page and sortType and hands the reply to
 * TopicResponseCallback, which fills topics. FeedListener sends refreshes and sort picks back into
 * loadTopics(false), and TopicAdapter reads topics directly.
 */
package app.discover;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.elderex.apps.R;
import com.elderex.apps.entity.topic;
import com.elderex.apps.myViews.layoutmanager.baseGridLayoutManager;
import com.elderex.apps.myViews.layoutmanager.baseLinearLayoutManager;
import com.elderex.apps.myViews.recyclerview.loadMoreRecyclerView;

import java.util.ArrayList;

import android.annotation.SuppressLint;

import adapters.FooterAdapter;
import app.api.ApiUrls;
import base.BaseFragment;
import app.binding.ListLayoutBinding;
import app.binding.SearchHeaderBinding;
import app.download.ActionClickListener;
import paging.PagingHelper;
import app.imageload.GlideImageLoader;
import app.notification.callback.SwitchClickListener;
import utils.AppUtils;

import download.HttpClient;

public final class TopicListFragment extends BaseFragment {
    /**
     * Raw body of the latest reply, stored by TopicResponseCallback before parsing.
     */
    public String responseText;

    public String query = "";

    // The system makes the fragment again through this one when the screen is turned or restored.
    public TopicListFragment() {
    }

    public TopicListFragment(String query) {
        this.query = query;
    }

    /**
     * Shared with TopicAdapter, which indexes it by position; TopicResponseCallback changes it
     * through handler.
     */
    public final ArrayList<topic> topics = new ArrayList<>();
    /**
     * Built with the no-argument Handler constructor, so it posts to the looper of the thread that
     * creates the fragment.
     */
    public final Handler handler = new Handler();
    public TopicAdapter adapter;
    public ListLayoutBinding binding;
    public int page = 0;
    public int sortType = 0;
    public String sortLabel = "内容最符合";
    /**
     * Set from each reply by TopicResponseCallback; false until the first reply arrives.
     */
    public boolean hasMore = false;
    public SearchHeaderBinding headerBinding;

    public final void loadTopics(boolean isLoadMore) {
        if (!isLoadMore) {
            // The centre progress bar shows only for a load into an empty list with no refresh
            // gesture running; otherwise the swipe spinner is used.
            if (!((SwipeRefreshLayout) binding.errorBinding).isRefreshing() && topics.isEmpty()) {
                ((ProgressBar) binding.progressBar).setVisibility(View.VISIBLE);
            } else {
                ((SwipeRefreshLayout) binding.errorBinding).setRefreshing(true);
            }
            page = 1;
        } else {
            ((loadMoreRecyclerView) binding.toolbar).showFooter();
            page++;
        }
        // Example: query "a b" on page 1 with sortType 2 appends a%20b&page=1&sort=2 to the topic
        // search URL.
        String url = ApiUrls.searchTopicUrl + Uri.encode(query) + "&page=" + page + "&sort=" + sortType;
        HttpClient.getInstance().get(url, new TopicResponseCallback(this, isLoadMore));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ListLayoutBinding.inflateFragmentUserList(inflater);
        return (ConstraintLayout) binding.root;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        new PagingHelper(this);
        headerBinding = SearchHeaderBinding.inflate(LayoutInflater.from(context));
        headerBinding.chipType.setOnClickListener(new SwitchClickListener(this, 13));
        ((loadMoreRecyclerView) binding.toolbar).initFooter(context, (ConstraintLayout) binding.root);
        ((loadMoreRecyclerView) binding.toolbar).setPadding(0, 0, 0, 0);
        adapter = new TopicAdapter();
        FooterAdapter footerAdapter = new FooterAdapter(adapter);
        footerAdapter.addHeader(headerBinding.root);
        footerAdapter.setFooter(((loadMoreRecyclerView) binding.toolbar).getFooter());
        ((loadMoreRecyclerView) binding.toolbar).setAdapter(footerAdapter);

        RecyclerView.LayoutManager layoutManager;
        if (AppUtils.useGridLayout(context)) {
            // With two columns, HeaderSpanLookup makes position 0 full width and gives each other
            // position one column.
            layoutManager = new baseGridLayoutManager(2, context);
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new HeaderSpanLookup());
            ((GridLayoutManager) layoutManager).setOrientation(LinearLayoutManager.VERTICAL);
        } else {
            layoutManager = new baseLinearLayoutManager(context);
        }
        ((loadMoreRecyclerView) binding.toolbar).setLayoutManager(layoutManager);
        ((loadMoreRecyclerView) binding.toolbar).addOnScrollListener(new ScrollRefreshListener(this, 3));
        ((SwipeRefreshLayout) binding.errorBinding).setOnRefreshListener(new FeedListener(this));
        // First page load; later pulls to refresh reach loadTopics(false) through FeedListener.
        loadTopics(false);
    }

    /**
     * Binds each topic to a row, reading the outer fragment's topics list rather than holding its
     * own.
     */
    public final class TopicAdapter extends RecyclerView.Adapter<TopicAdapter.TopicViewHolder> {
        public final TopicListFragment outer = TopicListFragment.this;

        @SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility"})
        @Override
        public final void onBindViewHolder(TopicViewHolder holder, @SuppressLint("RecyclerView") int position) {
            // position indexes straight into topics, since getItemCount reports topics.size().
            topic topic1 = topics.get(position);
            GlideImageLoader.load(context, (ShapeableImageView) holder.binding.emptyBinding, topic1.getTopicIcon(), R.drawable.placeholder_loading);

            // The item binding reuses ListLayoutBinding's field names: toolbar holds the name,
            // progressBar the heat text, errorBinding the rank and recyclerView the clickable row.
            ListLayoutBinding binding1 = holder.binding;
            ((TextView) binding1.toolbar).setText(topic1.getTopicName());
            // formatCount turns the raw heat value into display text; the rank below is position +
            // 1, so the first topic shows 1.
            String hotCount = AppUtils.formatCount(topic1.getHot());
            ((TextView) binding1.progressBar).setText("热度 " + hotCount);
            // 显示排名信息
            String ranking = String.valueOf(position + 1);
            ((TextView) binding1.errorBinding).setText(ranking);

            // 为列表项添加点击事件
            ((ConstraintLayout) binding1.recyclerView).setOnClickListener(new ActionClickListener(this, 10, topic1));
        }

        @Override
        public final int getItemCount() {
            return topics.size();
        }

        @Override
        public final TopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each holder keeps its own item binding so onBindViewHolder reaches the row's views
            // without looking them up again.
            ListLayoutBinding binding1 = ListLayoutBinding.inflateItemTopicSearch(LayoutInflater.from(context), parent);
            TopicViewHolder viewHolder = new TopicViewHolder((ConstraintLayout) binding1.root);
            viewHolder.binding = binding1;
            return viewHolder;
        }

        /**
         * binding is null until onCreateViewHolder sets it right after construction.
         */
        public final class TopicViewHolder extends RecyclerView.ViewHolder {
            public ListLayoutBinding binding;

            public TopicViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
