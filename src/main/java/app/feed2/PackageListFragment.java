/*
 * Shows a paged list of package entries fetched from ApiUrls.getMyCollectAppUrl. loadData builds
 * the URL from the page counter and hands the response to a ListStateHolder along with the
 * load-more flag. onViewCreated wires a swipe-refresh listener, a scroll listener and a
 * PackageAdapter wrapped in a FooterAdapter, then starts the first load. The adapter reads rows
 * from the shared packages list. The binding from onCreateView must exist before onViewCreated or
 * loadData run, because both cast its fields.
 */
package app.feed2;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.elderex.apps.R;
import com.elderex.apps.apps.AppLongClickListener;
import com.elderex.apps.entity.packetage;
import com.elderex.apps.myViews.layoutmanager.baseGridLayoutManager;
import com.elderex.apps.myViews.layoutmanager.baseLinearLayoutManager;
import com.elderex.apps.myViews.recyclerview.loadMoreRecyclerView;

import java.util.ArrayList;

import adapters.FooterAdapter;
import app.api.ApiUrls;
import base.BaseFragment;
import app.binding.AppVersionBinding;
import app.binding.ListLayoutBinding;
import app.download.ActionClickListener;
import app.discover.ScrollRefreshListener;
import paging.PagingHelper;
import app.imageload.GlideImageLoader;
import utils.AppUtils;
import download.HttpClient;

public class PackageListFragment extends BaseFragment {
    public String responseBody;
    /**
     * Built with the no-argument constructor, so posted work runs on the Looper of the thread that
     * creates the fragment.
     */
    public final Handler handler = new Handler();
    public ListLayoutBinding binding;
    public PackageAdapter adapter;
    public PagingHelper loader;

    /**
     * getItemCount returns this list's size and onBindViewHolder indexes into it, so the rows
     * shown are exactly what this list holds.
     */
    public final ArrayList<packetage> packages = new ArrayList<>();
    /**
     * Starts at 0. A fresh load sets it to 1 and each load-more adds one, so a refresh followed by
     * two load-mores requests pages 1, 2 and 3.
     */
    public int page = 0;
    public boolean hasMore = false;


    public PackageListFragment() {
    }

    /**
     * A fresh load resets to page 1 and shows the swipe spinner. A load-more advances the page and
     * shows the list footer instead. The page number is appended as text to the base URL, so page
     * 2 gives getMyCollectAppUrl + "2".
     */
    public final void loadData(boolean isLoadMore) {
        if (!isLoadMore) {
            page = 1;
            // The swipe spinner is started only when the progress bar is not already visible, so
            // the two loading indicators never show together.
            if (((ProgressBar) binding.progressBar).getVisibility() != View.VISIBLE)
                ((SwipeRefreshLayout) binding.errorBinding).setRefreshing(true);
        } else {
            page = page + 1;
            ((loadMoreRecyclerView) binding.toolbar).showFooter();
        }
        String url = ApiUrls.getMyCollectAppUrl + page;
        HttpClient.getInstance().get(url, new ListStateHolder(this, isLoadMore));
    }

    // The name the refresh listener uses for loadData.
    public final void loadPackages(boolean isLoadMore) {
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
        ((SwipeRefreshLayout) binding.errorBinding).setOnRefreshListener(new SwipeMenuListener(this, 1));
        adapter = new PackageAdapter();
        ((loadMoreRecyclerView) binding.toolbar).initFooter(context, binding.rootView);
        LinearLayoutManager layoutManager;
        // Tablets get a two-column vertical grid and phones a single linear column. Both are
        // LinearLayoutManager subtypes, so one variable holds either.
        if (AppUtils.isTablet(context)) {
            layoutManager = new baseGridLayoutManager(2, context);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
        } else {
            layoutManager = new baseLinearLayoutManager(context);
        }
        ((loadMoreRecyclerView) binding.toolbar).setLayoutManager(layoutManager);


        // The FooterAdapter wraps PackageAdapter and is given the footer that initFooter prepared.
        // It, not PackageAdapter, is the adapter set on the list.
        FooterAdapter footerAdapter = new FooterAdapter(adapter);
        footerAdapter.setFooter(((loadMoreRecyclerView) binding.toolbar).getFooter());
        ((loadMoreRecyclerView) binding.toolbar).setAdapter(footerAdapter);
        ((loadMoreRecyclerView) binding.toolbar).addOnScrollListener(new ScrollRefreshListener(this, 11));
        loadData(false);

    }


    /**
     * Binds one item row per entry in the fragment's packages list, using the fragment's context
     * for inflation and image loading.
     */
    public final class PackageAdapter extends RecyclerView.Adapter<PackageAdapter.PackageViewHolder> {
        public final PackageListFragment outer = PackageListFragment.this;
        // The screen this adapter belongs to.
        public final PackageListFragment fragment = PackageListFragment.this;


        @NonNull
        @Override
        public final PackageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each holder keeps its item binding, so later binds reuse the same view references
            // instead of looking them up again.
            AppVersionBinding binding = AppVersionBinding.inflateItem(LayoutInflater.from(context), parent);
            PackageViewHolder holder = new PackageViewHolder((ConstraintLayout) binding.rootView);
            holder.binding = binding;
            return holder;
        }

        /**
         * Fills a row from the entry at position. Version names over 17 characters are cut to
         * their first 17 plus "...", so a 20-character name shows 20 characters in all, and a
         * 17-character one is shown whole. Listeners are made anew on every bind, so a recycled
         * row acts on its current entry and position.
         */
        @SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility"})
        @Override
        public final void onBindViewHolder(@NonNull PackageViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            //获取当前位置的数据
            final packetage data = packages.get(position);
            ((TextView) holder.binding.ratingView).setText(data.getTitle());
            ((TextView) holder.binding.pagerHolder).setText(data.getAppGroup());//分类
            ((TextView) holder.binding.listHolder).setText(data.getRating());//评分
            //版本号太长处理
            if (data.getVersionName().length() > 17)
                ((TextView) holder.binding.toolbarView).setText(data.getVersionName().substring(0, 17) + "...");
            else
                ((TextView) holder.binding.toolbarView).setText(data.getVersionName());

            // The brand text is shown when the entry has one, otherwise its channel.
            boolean hasBrand = data.hasBrand();
            ((TextView) holder.binding.chanelText).setText(hasBrand ? data.getBrand() : data.getChannel());
            ((TextView) holder.binding.refreshView).setText(AppUtils.formatSize(data.getSize()));
            GlideImageLoader.load(context, (ImageView) holder.binding.iconView, data.getIcon(), R.drawable.placeholder_loading);

            // The changes text, the button and the footer view are shown or hidden together,
            // depending on whether the entry has changes.
            if (data.hasChanges()) {
                ((TextView) holder.binding.changesText).setText(data.getChanges());
                ((TextView) holder.binding.changesText).setVisibility(View.VISIBLE);
                ((TextView) holder.binding.buttonView).setVisibility(View.VISIBLE);
                holder.binding.footerView.setVisibility(View.VISIBLE);
            } else {
                ((TextView) holder.binding.changesText).setVisibility(View.GONE);
                ((TextView) holder.binding.buttonView).setVisibility(View.GONE);
                holder.binding.footerView.setVisibility(View.GONE);
            }
            ((MaterialButton) holder.binding.titleView).setOnClickListener(new ActionClickListener(this, 19, data));
            ((MaterialButton) holder.binding.titleView).setOnLongClickListener(new AppLongClickListener(this, data, 9));

            ((ConstraintLayout) holder.binding.contentView).setOnClickListener(new app.complaint.ActionClickListener(this, data, position, 3));


        }

        @Override
        public final int getItemCount() {
            return packages.size();
        }

        /**
         * binding stays null until onCreateViewHolder assigns it right after construction.
         */
        public final class PackageViewHolder extends RecyclerView.ViewHolder {
            public AppVersionBinding binding;

            public PackageViewHolder(@NonNull View itemView) {
                super(itemView);
            }
        }
    }


}
