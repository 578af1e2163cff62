/*
 * Shows a paged list of app version entries for one category, with pull-to-refresh and load-more.
 * onCreateView inflates the shared list layout, and onViewCreated wires up the recycler view,
 * layout manager, footer wrapper and listeners before it starts the first load. loadPackages
 * builds the page URL and hands a PackageLoadCallback to HttpClient. That callback fills packages,
 * which PackageAdapter reads by position, and sets hasMore. The fragment, its adapter and the
 * callback all share page, packages and hasMore.
 */
package app.feed;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import adapters.FooterAdapter;
import app.api.ApiUrls;
import base.BaseFragment;
import app.binding.AppVersionBinding;
import app.binding.ListLayoutBinding;
import app.dispatch.CallbackRouter;
import download.HttpClient;
import app.imageload.GlideImageLoader;
import paging.PagingHelper;
import app.download.ActionClickListener;
import utils.AppUtils;

import com.google.android.material.button.MaterialButton;
import com.elderex.apps.R;
import com.elderex.apps.apps.AppActionListener;
import com.elderex.apps.apps.AppLongClickListener;
import com.elderex.apps.apps.LoadMoreScrollListener;
import com.elderex.apps.entity.packetage;
import com.elderex.apps.myViews.layoutmanager.baseGridLayoutManager;
import com.elderex.apps.myViews.layoutmanager.baseLinearLayoutManager;
import com.elderex.apps.myViews.recyclerview.loadMoreRecyclerView;

import java.util.ArrayList;

/**
 * 应用版本列表Fragment
 */
public class PackageListFragment extends BaseFragment {
    /**
     * Raw body of the latest response, written by PackageLoadCallback before it parses it.
     */
    public String responseData;

    public ListLayoutBinding binding;
    public PackageAdapter adapter;

    /**
     * PackageLoadCallback posts its UI work here; a no-argument Handler binds to the looper of the
     * thread that creates the fragment.
     */
    public final Handler handler = new Handler();
    /**
     * Backing list for PackageAdapter. The callback replaces it on a refresh and appends to it on
     * load-more, so adapter positions index straight into it.
     */
    public final ArrayList<packetage> packages = new ArrayList<>();

    /**
     * Stays 0 until the first load. loadPackages sets it to 1 on refresh and adds 1 per load-more,
     * so the first load-more requests page 2.
     */
    public int page = 0;
    /**
     * Comes from the response's hashmore flag and is false when that flag is absent; it also stays
     * false until a response arrives.
     */
    public boolean hasMore = false;
    public PagingHelper pagingHelper;
    public String category;

    public PackageListFragment() {
    }

    /**
     * category is joined directly after getUserAppVersionUrl, with no encoding in this class.
     */
    public PackageListFragment(String category) {
        this.category = category;
    }

    /**
     * With loadMore false, paging restarts at page 1, and the swipe spinner appears only when the
     * full progress bar is not already visible, so the two indicators never show together. With
     * true, the page advances and the list footer shows. binding must exist, so call this only
     * after onCreateView. The flag passes to PackageLoadCallback, which appends for true and
     * replaces for false.
     */
    public final void loadPackages(boolean loadMore) {
        if (!loadMore) {
            page = 1;
            if (((ProgressBar) binding.progressBar).getVisibility() != View.VISIBLE) {
                ((SwipeRefreshLayout) binding.errorBinding).setRefreshing(true);
            }
        } else {
            page = page + 1;
            ((loadMoreRecyclerView) binding.toolbar).showFooter();
        }

        // For category x and page 2, the text after the base URL is x&page=2.
        String urlmore = ApiUrls.getUserAppVersionUrl + category + "&page=" + page;
        HttpClient.getInstance().request(urlmore, new PackageLoadCallback(this, loadMore));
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
        ((SwipeRefreshLayout) binding.errorBinding).setOnRefreshListener(new CallbackRouter(this, 1));

        // The adapter reads packages directly; the FooterAdapter below wraps it so the recycler
        // view's footer can sit alongside the items.
        adapter = new PackageAdapter();
        ((loadMoreRecyclerView) binding.toolbar).setup(activity, (ConstraintLayout) binding.root);
        
        // 设置布局管理器
        LinearLayoutManager layoutManager;
        // Wide screens get two columns in a vertical grid; other screens get a single linear
        // column.
        if (AppUtils.isWideScreen(activity)) {
            layoutManager = new baseGridLayoutManager(2, activity);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
        } else {
            layoutManager = new baseLinearLayoutManager(activity);
        }
        ((loadMoreRecyclerView) binding.toolbar).setLayoutManager(layoutManager);

        // 设置适配器
        FooterAdapter footerAdapter = new FooterAdapter(adapter);
        // The footer view is read from the recycler view after setup has run and is handed to the
        // wrapping adapter.
        footerAdapter.setFooter(((loadMoreRecyclerView) binding.toolbar).getFooter());
        ((loadMoreRecyclerView) binding.toolbar).setAdapter(footerAdapter);

        ((loadMoreRecyclerView) binding.toolbar).addOnScrollListener(new LoadMoreScrollListener(this, 19));
        // The first page request runs last, so the adapter, layout manager and listeners exist
        // before any response is handled.
        loadPackages(false);
    }

    /**
     * 适配器
     */
    public final class PackageAdapter extends RecyclerView.Adapter {
        /**
         * Holds the enclosing fragment, as does the field below it.
         */
        public final PackageListFragment outer = PackageListFragment.this;
        // The screen this adapter belongs to.
        public final PackageListFragment fragment = PackageListFragment.this;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row inflates its own AppVersionBinding, and the holder keeps it so later binds
            // need no view lookups.
            AppVersionBinding binding = AppVersionBinding.inflateItem(
                    LayoutInflater.from(activity), parent);
            PackageViewHolder holder = new PackageViewHolder((ConstraintLayout) binding.rootGroup);
            holder.binding = binding;
            return holder;
        }

        @SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility"})
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder rawHolder, @SuppressLint("RecyclerView") int position) {
            PackageViewHolder holder = (PackageViewHolder) rawHolder;
            final PackageListFragment fragment = PackageListFragment.this;
            // position indexes packages directly, so packages and getItemCount always agree on the
            // item count.
            final packetage pkg = fragment.packages.get(position);
            final AppVersionBinding binding = holder.binding;

            // 标题
            ((TextView) binding.ratingView).setText(pkg.getTitle());

            // 应用组
            ((TextView) binding.pagerHolder).setText(pkg.getAppGroup());

            // 版本名称
            String versionName = pkg.getVersionName();
            // Names longer than 17 characters are cut. A 20-character name shows its first 17
            // characters plus "...", while a 17-character name is shown whole.
            String displayVersion = versionName.length() > 17
                    ? versionName.substring(0, 17) + "..."
                    : versionName;
            ((TextView) binding.toolbarView).setText(displayVersion);

            // 渠道/品牌
            String channelText = pkg.hasBrand() ? pkg.getBrand() : pkg.getChannel();
            ((TextView) binding.chanelText).setText(channelText);

            // 文件大小
            String fileSize = AppUtils.formatSize(pkg.getSize());
            ((TextView) binding.refreshView).setText(fileSize);

            // 图标加载
            FragmentActivity fragment2 = fragment.activity;
            ImageView iconView = (ImageView) binding.iconView;
            String iconUrl = pkg.getIcon();
            // Passes the icon URL and the placeholder_loading resource to the image loader for
            // this row's icon view.
            GlideImageLoader.load(fragment2, iconView, iconUrl, R.drawable.placeholder_loading);

            // 评分文本
            ((TextView) binding.listHolder).setText(pkg.getRating());

            // 更新内容
            boolean hasChanges = pkg.hasChanges();
            TextView changelogText = (TextView) binding.changesText;
            TextView updateLabel = (TextView) binding.buttonView;
            View changelogView = binding.footerView;

            // Both branches set all three views, because a recycled holder keeps the visibility
            // left by the package it showed before.
            if (hasChanges) {
                changelogText.setText(pkg.getChanges());
                changelogText.setVisibility(View.VISIBLE);
                updateLabel.setVisibility(View.VISIBLE);
                changelogView.setVisibility(View.VISIBLE);
            } else {
                changelogText.setVisibility(View.GONE);
                updateLabel.setVisibility(View.GONE);
                changelogView.setVisibility(View.GONE);
            }

            // 操作按钮
            ((MaterialButton) binding.titleView).setOnClickListener(new ActionClickListener(this, 7, pkg));
            ((MaterialButton) binding.titleView).setOnLongClickListener(new AppLongClickListener(this, pkg, 8));

            // 整体点击
            ((ConstraintLayout) binding.contentView).setOnClickListener(
                    new AppActionListener(this, pkg, position, 27)
            );
        }

        @Override
        public int getItemCount() {
            // Counts only the packages, not the footer.
            return packages.size();
        }

        /**
         * ViewHolder保存视图引用
         */
        public final class PackageViewHolder extends RecyclerView.ViewHolder {
            /**
             * Assigned in onCreateViewHolder right after construction and null until then.
             */
            public AppVersionBinding binding;

            public PackageViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
