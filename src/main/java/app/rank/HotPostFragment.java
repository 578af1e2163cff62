/*
 * Shows a paged list of posts or apps fetched from the concern-message endpoint, with a header of
 * two chips for sort order and content type. onViewCreated builds the paging helper and the views.
 * The first load starts from lazyLoad if the binding already exists, or otherwise from
 * onViewCreated once lazyLoaded has been set. loadData turns sortOrder and contentType into query
 * values and passes the request to LoadCallback. The nested HotPostAdapter binds entries of apps,
 * while PostAdapter2 binds posts.
 */
package app.rank;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.apps.R;
import com.elderex.apps.apps.AppActionListener;
import com.elderex.apps.apps.AppLongClickListener;
import com.elderex.apps.apps.LoadMoreScrollListener;
import com.elderex.apps.entity.packetage;
import com.elderex.apps.entity.post;
import com.elderex.apps.myViews.layoutmanager.ExpandStaggeredManager;
import com.elderex.apps.myViews.layoutmanager.baseGridLayoutManager;
import com.elderex.apps.myViews.layoutmanager.baseLinearLayoutManager;

import java.util.ArrayList;

import adapters.FooterAdapter;
import app.action.PostAdapter2;
import app.api.ApiUrls;
import app.binding.AppVersionBinding;
import app.binding.ChipHeaderBinding;
import app.binding.ListFragmentBinding;
import app.download.ActionClickListener;
import app.session.UserSession;
import base.BaseFragment;
import download.HttpClient;
import app.imageload.GlideImageLoader;
import paging.PagingHelper;
import utils.AppUtils;

public class HotPostFragment extends BaseFragment {
    public String responseData;

    public ListFragmentBinding viewBinding;
    public HotPostAdapter appAdapter;
    public PostAdapter2 postAdapter;
    public final ArrayList<post> posts = new ArrayList<>();
    public ChipHeaderBinding headerBinding;
    /**
     * Page number sent with each request. It is reset to 1 on a fresh load and incremented before
     * each load-more request.
     */
    public int page;
    public boolean loaded;
    public PagingHelper pagingHelper;
    public final Handler handler = new Handler();
    public final ArrayList<packetage> apps = new ArrayList<>();
    /**
     * Header chip labels that loadData maps to query values. initViews reads contentType to choose
     * the adapter and layout, so a change to it affects the list type only when initViews runs
     * again.
     */
    public String sortOrder = "最新";
    public String contentType = "帖子";

    /**
     * Loads only once, and only when the binding from onCreateView already exists.
     */
    @Override
    public final void lazyLoad() {
        if (!lazyLoaded && viewBinding != null) {
            lazyLoaded = true;
            loadData(false);
        } else {
            // The flag is set even when the view is not ready; onViewCreated then makes the
            // first load.
            lazyLoaded = true;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewBinding = ListFragmentBinding.inflateRecommendSquare(inflater);
        return viewBinding.rootLayout;
    }


    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pagingHelper = new PagingHelper(this);

        initViews();
        // The page may already have been shown before the view existed.
        if (lazyLoaded) {
            loadData(false);
        }

    }

    /**
     * Builds the chip header, picks the adapter and layout manager by contentType, then wires up
     * refresh, paging and chip clicks. It must run after pagingHelper is created, because
     * PostAdapter2 receives it.
     */
    public final void initViews() {
        // 初始化头部绑定
        headerBinding = ChipHeaderBinding.inflateTopic(LayoutInflater.from(context), viewBinding.rootLayout);
        headerBinding.secondChip.setText(contentType);
        headerBinding.firstChip.setText(sortOrder);

        RecyclerView.LayoutManager layoutManager;
        RecyclerView.Adapter adapter;
        // Posts use PostAdapter2 wrapped in a FooterAdapter, with a staggered layout on tablets
        // and a vertical linear list that prefetches 20 items on phones. Apps use HotPostAdapter,
        // with a baseGridLayoutManager on tablets and a linear list on phones.
        if (contentType.equals("帖子")) {
            postAdapter = new PostAdapter2(context, posts, pagingHelper, true, new ArticleOpenListener(this));
            adapter = new FooterAdapter(postAdapter);
            if (AppUtils.isTablet(context)) {
                layoutManager = new ExpandStaggeredManager();
                ViewGroup.LayoutParams layoutParams = viewBinding.recyclerView.getLayoutParams();
                viewBinding.recyclerView.setLayoutParams(layoutParams);
            } else {
                layoutManager = new baseLinearLayoutManager(context);
                ((baseLinearLayoutManager) layoutManager).setOrientation(RecyclerView.VERTICAL);
                ((baseLinearLayoutManager) layoutManager).setInitialPrefetchItemCount(20);
            }
            viewBinding.recyclerView.setLayoutManager(layoutManager);
        } else {
            appAdapter = new HotPostAdapter();
            adapter = new FooterAdapter(appAdapter);
            if (AppUtils.isTablet(context)) {
                layoutManager = new baseGridLayoutManager(2, context);
                ((baseGridLayoutManager) layoutManager).setOrientation(RecyclerView.VERTICAL);
            } else {
                layoutManager = new baseLinearLayoutManager(context);
            }
            viewBinding.recyclerView.setLayoutManager(layoutManager);
        }
        // The wrapping FooterAdapter carries the recycler view's footer and the chip header around
        // the inner adapter.
        viewBinding.recyclerView.setup(context, viewBinding.rootLayout);
        ((FooterAdapter) adapter).setFooter(viewBinding.recyclerView.getFooter());
        ((FooterAdapter) adapter).addHeader(headerBinding.root);
        viewBinding.recyclerView.setAdapter(adapter);

        // A swipe always reloads from page 1.
        viewBinding.refreshLayout.setOnRefreshListener(() -> loadData(false));
        viewBinding.recyclerView.addOnScrollListener(new LoadMoreScrollListener(this, 16));
        // Both chips use FilterClickListener and are told apart only by its kind argument.
        headerBinding.firstChip.setOnClickListener(new FilterClickListener(this, 0));
        headerBinding.secondChip.setOnClickListener(new FilterClickListener(this, 1));
    }


    /**
     * A fresh load resets page to 1. It shows the pull spinner if a refresh is already showing or
     * posts are on screen, and the centre progress bar for an empty list. A load-more call calls
     * reset on the recycler view and moves to the next page.
     */
    public final void loadData(boolean isLoadMore) {
        if (!isLoadMore) {
            if (viewBinding.refreshLayout.isRefreshing() || !posts.isEmpty()) {
                viewBinding.refreshLayout.setRefreshing(true);
            } else {
                viewBinding.progressBar.setVisibility(View.VISIBLE);
            }
            page = 1;
        } else {
            viewBinding.recyclerView.reset();
            page++;
        }

        String url;

        // Unknown labels keep the defaults "0" and "post". For example, sortOrder "最早" with
        // contentType "应用" yields sort=1&type=app.
        String order = "0";
        switch (sortOrder) {
            case "最新":
                order = "0";
                break;
            case "最早":
                order = "1";
                break;
        }

        String type = "post";
        switch (contentType) {
            case "帖子":
                type = "post";
                break;
            case "应用":
                type = "app";
                break;
        }


        // The page number is appended directly after the base string, so page 2 with the defaults
        // gives getConcernMessageUrl + "2&sort=0&type=post".
        url = ApiUrls.getConcernMessageUrl + page + "&sort=" + order + "&type=" + type;
        // Logged-out users see the empty state and no request is sent, although the page counter
        // has already been changed above.
        if (!UserSession.isLoggedIn()) {
            viewBinding.refreshLayout.setRefreshing(false);
            viewBinding.progressBar.setVisibility(View.INVISIBLE);
            viewBinding.refreshLayout.setVisibility(View.VISIBLE);
            viewBinding.errorState.root.setVisibility(View.GONE);
            viewBinding.emptyState.root.setVisibility(View.VISIBLE);
            return;
        }

        // LoadCallback is told whether this was a load-more request.
        HttpClient.getInstance().get(url, new LoadCallback(this, isLoadMore));
    }


    /**
     * Binds entries of the fragment's apps list. getItemCount follows apps.size(), so any change
     * to apps needs a notify call on this adapter before it shows.
     */
    public final class HotPostAdapter extends RecyclerView.Adapter<HotPostAdapter.AppViewHolder> {
        public final HotPostFragment outer = HotPostFragment.this;
        // The screen this adapter belongs to.
        public final HotPostFragment fragment = HotPostFragment.this;
        @Override
        public final AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each holder keeps its binding, so onBindViewHolder can reach the row's views
            // directly.
            AppVersionBinding binding = AppVersionBinding.inflateItem(LayoutInflater.from(context), parent);
            AppViewHolder holder = new AppViewHolder(binding.rootGroup);
            holder.binding = binding;
            return holder;
        }

        @SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility"})
        @Override
        public final void onBindViewHolder(AppViewHolder holder, @SuppressLint("RecyclerView") int position) {
            packetage app = apps.get(position);
            ((TextView) holder.binding.ratingView).setText(app.getTitle());
            // The brand replaces the channel text when the app has one.
            if (app.hasBrand()) ((TextView) holder.binding.chanelText).setText(app.getBrand());
            else
                ((TextView) holder.binding.chanelText).setText(app.getChannel());
            ((TextView) holder.binding.listHolder).setText(app.getRating());
            ((TextView) holder.binding.pagerHolder).setText(app.getAppGroup());
            String finalSize = AppUtils.formatSize(app.getSize());
            ((TextView) holder.binding.refreshView).setText(finalSize);
            String version = app.getVersionName();
            int versionLength = version.length();
            // Version names longer than 17 characters are cut to their first 17 characters plus
            // "...". For example, "1.0.0-alpha-build-12345" (23 characters) becomes
            // "1.0.0-alpha-build...", while a name of exactly 17 characters is left as it is.
            if (versionLength > 17) {
                version = version.substring(0, 17) + "...";
            }
            ((TextView) holder.binding.toolbarView).setText(version);

            GlideImageLoader.load(context, holder.binding.iconView, app.getIcon(), R.drawable.placeholder_loading);

            // The changes text, button and footer views appear together, only for apps that report
            // changes. Both branches set all three views because holders are reused across rows.
            if (app.hasChanges()) {
                ((TextView) holder.binding.changesText).setText(app.getChanges());
                holder.binding.changesText.setVisibility(View.VISIBLE);
                holder.binding.buttonView.setVisibility(View.VISIBLE);
                holder.binding.footerView.setVisibility(View.VISIBLE);
            } else {
                holder.binding.changesText.setVisibility(View.GONE);
                holder.binding.buttonView.setVisibility(View.GONE);
                holder.binding.footerView.setVisibility(View.GONE);
            }

            // Listeners are rebuilt on every bind, so each one captures the app currently at this
            // position. AppActionListener also receives the position as it was at bind time.
            holder.binding.titleView.setOnClickListener(new ActionClickListener(this, 2, app));
            holder.binding.titleView.setOnLongClickListener(new AppLongClickListener(this, app, 7));
            holder.binding.contentView.setOnClickListener(new AppActionListener(this, app, position, 26));
        }

        @Override
        public final int getItemCount() {
            return apps.size();
        }

        public final class AppViewHolder extends RecyclerView.ViewHolder {
            public AppVersionBinding binding;

            public AppViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
