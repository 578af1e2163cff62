/*
 * Shows a paged ranking of packages, filtered by brand, channel, group and sort order, under a
 * strip of four filter chips. loadData builds the request URL from the current filter fields and
 * page, and hands the reply to PackageListResponseCallback. Chip clicks, pull-to-refresh and
 * scrolling feed back into these fields and into loadData through listener objects that receive
 * this fragment. The first load waits until the fragment is both laid out and shown, whichever
 * comes later. The inner adapter binds each package into a numbered rank row.
 */
package com.elderex.apps.main.homepage;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.elderex.apps.R;
import com.elderex.apps.apps.AppActionListener;
import com.elderex.apps.apps.LoadMoreScrollListener;
import com.elderex.apps.entity.packetage;
import com.elderex.apps.myViews.layoutmanager.baseGridLayoutManager;
import com.elderex.apps.myViews.layoutmanager.baseLinearLayoutManager;
import com.elderex.apps.myViews.scroll.ViewpagerHorScrollView;

import adapters.FooterAdapter;
import app.api.ApiUrls;
import base.BaseFragment;
import layouts.MultiLayoutBinding;
import app.binding.AppRankBinding;
import app.binding.LatestUpdateHeaderBinding;
import app.binding.ListFragmentBinding;
import app.imageload.GlideImageLoader;
import paging.PagingHelper;
import utils.AppUtils;
import views.ViewFinder;

import java.util.ArrayList;

public class AppRankFragment extends BaseFragment {
    public String responseText;

    public final Handler handler = new Handler();
    public PagingHelper presenter;
    public AppRankAdapter adapter;
    /**
     * The adapter reads this list for count, view type and binding; it is final, so refills change
     * its contents rather than replace it.
     */
    public final ArrayList<packetage> packages = new ArrayList<>();
    public String rankType = "今日热门";
    /**
     * brand, channel and group go into the URL as they are; an empty string leaves that parameter
     * without a value.
     */
    public String brand = "";
    public String channel = "";
    public String group = "";

    public int sortType;
    /**
     * Set to 1 by each fresh load and raised by one for each appended page.
     */
    public int page = 0;
    public boolean hasMore = false;

    public ListFragmentBinding binding;
    public MultiLayoutBinding chipBinding;

    public AppRankFragment() {

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ListFragmentBinding.inflateLatest(inflater);
        return binding.root;
    }

    public final void loadData(boolean append) {
        if (!append) {
            // A fresh load always restarts at page 1. The swipe spinner appears only when the
            // progress bar is not already visible, so the first load shows a single indicator.
            page = 1;
            if (binding.progressBar.getVisibility() != View.VISIBLE) {
                binding.refreshLayout.setRefreshing(true);
            }
        } else {
            // Appending moves to the next page and shows the list's loading footer while that page
            // is fetched.
            page++;
            binding.recyclerView.showLoadingFooter();
        }
        // For example, page 2 with sortType 0 and empty filters appends
        // 2&sort=0&isApp=1&group=&chanel=&brand= to the rank URL.
        String url = ApiUrls.getAppPacketRankUrl + page + "&sort=" + sortType + "&isApp=" + 1 + "&group=" + group + "&chanel=" + channel + "&brand=" + brand;
        // logs the url and sends the request
        com.tencent.beacon.event.SharedHelpers.printAndGetClient("url = ", url, System.out).get(url, new PackageListResponseCallback(this, append));
    }

    public final void refresh() {
        // loadData(false) itself sets page to 1 before it builds the URL.
        page = 0;
        binding.refreshLayout.setRefreshing(true);
        loadData(false);
    }


    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        presenter = new PagingHelper(this);

        binding.recyclerView.setup(activity, binding.root);

        // Inflated without a parent so it can be handed to the FooterAdapter as a header row.
        View headerView = getLayoutInflater().inflate(R.layout.item_header_rank_app, null, false);
        // missingId always holds the id currently being looked up, so a missing chip is named in
        // the exception below; for example, an absent chip_chanel reports chip_chanel.
        int missingId = R.id.chip_brand;
        Chip brandChip = (Chip) ViewFinder.findChildViewById(R.id.chip_brand, headerView);
        if (brandChip != null) {
            missingId = R.id.chip_chanel;
            Chip channelChip = (Chip) ViewFinder.findChildViewById(R.id.chip_chanel, headerView);
            if (channelChip != null) {
                missingId = R.id.chip_rank;
                Chip rankChip = (Chip) ViewFinder.findChildViewById(R.id.chip_rank, headerView);
                if (rankChip != null) {
                    missingId = R.id.chip_type;
                    Chip typeChip = (Chip) ViewFinder.findChildViewById(R.id.chip_type, headerView);
                    if (typeChip != null) {
                        chipBinding = new MultiLayoutBinding((ViewpagerHorScrollView) headerView, brandChip, channelChip, rankChip, typeChip, 14);
                        // brand is empty unless it was set before the view was created; when it is
                        // set, the brand chip starts checked and shows that brand.
                        if (!brand.isEmpty()) {
                            ((Chip) chipBinding.firstChip).setText(brand);
                            ((Chip) chipBinding.firstChip).setChecked(true);
                        }
                        ((Chip) chipBinding.thirdChip).setOnClickListener(new HomeFilterClickListener(this, 1));
                        ((Chip) chipBinding.secondChip).setOnClickListener(new HomeFilterClickListener(this, 2));
                        ((Chip) chipBinding.firstChip).setOnClickListener(new HomeFilterClickListener(this, 3));
                        ((Chip) chipBinding.fourthChip).setOnClickListener(new HomeFilterClickListener(this, 4));

                        adapter = new AppRankAdapter();
                        final LinearLayoutManager layoutManager;
                        if (AppUtils.isTablet(activity)) {
                            layoutManager = new baseGridLayoutManager(2, activity);
                            layoutManager.setOrientation(RecyclerView.VERTICAL);
                        } else {
                            layoutManager = new baseLinearLayoutManager(activity);
                        }
                        binding.recyclerView.setLayoutManager(layoutManager);
                        // The FooterAdapter wraps the rank adapter, so the chip strip scrolls as a
                        // header above the rows and the recycler's loading footer sits after them.
                        FooterAdapter mFooterAdapter = new FooterAdapter(adapter);
                        mFooterAdapter.addHeaderView((ViewpagerHorScrollView) chipBinding.root);
                        mFooterAdapter.addFooterView(binding.recyclerView.getFooter());
                        binding.recyclerView.setAdapter(mFooterAdapter);
                        binding.refreshLayout.setOnRefreshListener(new HomeFilterCallbacks(this, 0));
                        binding.recyclerView.addOnScrollListener(new LoadMoreScrollListener(this, 5));

                        // Loads now only if onShow has already run; otherwise onShow starts the
                        // first load.
                        if (shown) {
                            loadData(false);
                        }
                        return;
                    }
                }
            }
        }
        // Reached only when one of the four chips is not found in the header layout.
        String resourceName = headerView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onShow() {
        // The first onShow after the binding exists starts loading. If the binding is not ready
        // yet, onShow only records shown, and onViewCreated then loads. Later calls just keep
        // shown true.
        if (!shown && binding != null) {
            shown = true;
            loadData(false);
        } else {
            shown = true;
        }

    }

    public final class AppRankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final AppRankFragment outer = AppRankFragment.this;
        public final AppRankFragment fragment = AppRankFragment.this;

        @Override
        public final int getItemViewType(int position) {
            // Each package supplies its own view type; 0 gives a rank row and any other value a
            // loading row.
            return packages.get(position).getViewtype();
        }

        @Override
        public final int getItemCount() {
            return packages.size();
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder;
            if (viewType == 0) {

                // Rows of type 0 keep their binding on the holder for onBindViewHolder.
                AppRankBinding appRankBinding = AppRankBinding.inflateAppRank(LayoutInflater.from(activity), parent);
                AppRankViewHolder packageViewHolder = new AppRankViewHolder(appRankBinding.root);
                packageViewHolder.binding = appRankBinding;
                viewHolder = packageViewHolder;
            } else {
                // Other types get a holder with no binding, and onBindViewHolder leaves it
                // untouched.
                LatestUpdateHeaderBinding binding = LatestUpdateHeaderBinding.inflate(LayoutInflater.from(activity), parent);
                viewHolder = new LoadingViewHolder(binding.root);
            }
            return viewHolder;
        }

        @SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility"})
        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            final packetage packetage = packages.get(position);

            if (holder instanceof AppRankViewHolder) {
                AppRankViewHolder packageViewHolder = (AppRankViewHolder) holder;
                packageViewHolder.binding.titleText.setText(packetage.getTitle());
                final AppRankBinding binding = packageViewHolder.binding;
                binding.ratingText.setText(packetage.getRating());
                binding.groupText.setText(packetage.getGroup());
                // Apps show their type here; other packages show their channel.
                binding.typeText.setText(packetage.isApp() ? packetage.getType() : packetage.getChannel());
                if (packetage.hasBrand()) {
                    binding.chanelText.setVisibility(View.VISIBLE);
                    binding.chanelText.setText(packetage.getBrand());
                } else {
                    // INVISIBLE keeps the space the brand text takes, so rows with and without a
                    // brand stay aligned.
                    binding.chanelText.setVisibility(View.INVISIBLE);
                }
                String size = AppUtils.formatSize(packetage.getSize());
                binding.sizeText.setText(size);
                // Ranks are one-based: position 0 shows "1".
                String pos = String.valueOf(position + 1);
                binding.posText.setText(pos);
                GlideImageLoader.load(activity, binding.iconImage, packetage.getIcon(), R.drawable.placeholder_loading);

                // A new listener on every bind carries this row's package and position to the
                // click handling.
                AppActionListener listener = new AppActionListener(this, packetage, position, 10);
                binding.contentLayout.setOnClickListener(listener);
            }
        }

        public final class AppRankViewHolder extends RecyclerView.ViewHolder {
            public AppRankBinding binding;

            public AppRankViewHolder(View itemView) {
                super(itemView);
            }
        }

        public final class LoadingViewHolder extends RecyclerView.ViewHolder {
            public LoadingViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
