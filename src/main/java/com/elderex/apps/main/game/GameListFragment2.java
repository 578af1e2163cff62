/*
 * Shows a paged list of app packages filtered by a device name and fetched from a remote list
 * endpoint. onCreateView inflates the binding; onViewCreated builds the header chip, adapter chain
 * and load-more scroll listener. The first request is made from onLazyLoad, only once the binding
 * exists. requestPackages builds the page URL and hands the reply to PackageListCallback, which
 * updates packages through handler. GameRefreshListener, FilterClickListener and ActionRunnable
 * act on the public fields page, deviceName, binding and handler to refresh, change the device and
 * show the error state.
 */
package com.elderex.apps.main.game;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.elderex.apps.R;
import com.elderex.apps.apps.AppActionListener;
import com.elderex.apps.apps.AppLongClickListener;
import com.elderex.apps.apps.ClickDispatcher;
import com.elderex.apps.apps.LoadMoreScrollListener;
import com.elderex.apps.entity.packetage;
import com.elderex.apps.myViews.layoutmanager.baseLinearLayoutManager;

import adapters.FooterAdapter;
import app.api.ApiUrls;
import app.imageload.GlideImageLoader;
import paging.PagingHelper;
import base.BaseFragment;
import util.UrlBuilder;
import utils.AppUtils;
import app.binding.AppVersionBinding;
import app.binding.ListFragmentBinding;
import app.binding.SearchHeaderBinding;
import views.ViewFinder;

import java.util.ArrayList;

public class GameListFragment2 extends BaseFragment {
    public String responseText;
    /**
     * A no-argument Handler binds to the looper of the thread that constructs the fragment, so
     * callbacks post their UI and list changes onto that thread.
     */
    public final Handler handler = new Handler();
    public ListFragmentBinding binding;
    public PagingHelper loader;
    public SearchHeaderBinding headerBinding;
    /**
     * PackageListCallback changes this list inside posts to handler, the thread where
     * PackageAdapter reads it.
     */
    public final ArrayList<packetage> packages = new ArrayList<>();
    public PackageAdapter adapter;
    /**
     * Device filter sent with every request and shown on the header chip;
     * GameRefreshListener.onOptionSelected replaces it.
     */
    public String deviceName = "手机";
    /**
     * Page of the latest request: a refresh sets 1 and each load-more adds 1, so a third load-more
     * after a refresh asks for page 4.
     */
    public int page = 0;
    /**
     * Stays false until a response arrives; PackageListCallback sets it from the "hashmore" flag.
     */
    public boolean hasMore = false;

    @Override
    public final void onLazyLoad() {
        // Without a binding the flag is still set; onViewCreated then sees loaded, clears it and
        // calls back here, so the first request waits for the views.
        if (!loaded && binding != null) {
            loaded = true;
            requestPackages(false);
        } else {
            loaded = true;
        }
    }

    public final void requestPackages(boolean isLoadMore) {
        // a refresh starts at page 1, load-more asks for the next page
        if (!isLoadMore) {
            this.page = 1;
            // A visible full-screen progress bar (first load or retry) already shows loading, so
            // the swipe spinner is started only when it is hidden.
            if (binding.progressBar.getVisibility() != View.VISIBLE) {
                binding.refreshLayout.setRefreshing(true);
            }
        } else {
            this.page++;
            binding.recyclerView.showLoadingFooter();
        }
        StringBuilder builder = new StringBuilder();
        builder.append(ApiUrls.getNewAppListUrl);
        // For page 3 the builder holds the list URL followed by "3&type=&device=";
        // UrlBuilder.build adds the device name and the fixed filter parameters.
        builder.append(this.page).append("&type=&device=");
        String url = UrlBuilder.build(deviceName, "&chanel=&brand=&isApp=0", builder);
        // prints the url and sends the request
        com.tencent.beacon.event.SharedHelpers.printAndGetClient("url = ", url, System.out).get(url, new PackageListCallback(this, isLoadMore));
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created before the adapter and listeners so it exists by the time any request result
        // arrives.
        loader = new PagingHelper(this);
        binding.refreshLayout.setOnRefreshListener(new GameRefreshListener(this));
        View headerView = getLayoutInflater().inflate(R.layout.item_header_lastest_game, null, false);
        int chipId = R.id.chip_phone;
        Chip chipType = (Chip) ViewFinder.findViewById(chipId, headerView);
        // A header layout without chip_phone fails at once with the resource name, instead of a
        // later NullPointerException deep in the binding.
        if (chipType != null) {
            headerBinding = new SearchHeaderBinding((HorizontalScrollView) headerView, chipType);
            chipType.setText(deviceName);
            headerBinding.chipType.setOnClickListener(new FilterClickListener(this, 0));
            adapter = new PackageAdapter();
            binding.recyclerView.setup(context, binding.rootLayout);
            baseLinearLayoutManager layoutManager = new baseLinearLayoutManager(context);
            binding.recyclerView.setLayoutManager(layoutManager);
            // The header view and the recycler's footer are added around PackageAdapter, whose own
            // count covers only packages.
            FooterAdapter footerAdapter = new FooterAdapter(adapter);
            footerAdapter.addHeader(headerBinding.root);
            footerAdapter.setFooter(binding.recyclerView.getFooter());
            binding.recyclerView.setAdapter(footerAdapter);
            binding.recyclerView.addOnScrollListener(new LoadMoreScrollListener(this, 4));
            // Replays a lazy load that arrived before the binding existed; loaded is cleared first
            // so onLazyLoad passes its guard and sends the request.
            if (loaded) {
                loaded = false;
                this.onLazyLoad();
            }
        } else {
            String resourceName = headerView.getResources().getResourceName(chipId);
            NullPointerException missingId = new NullPointerException("Missing required view with ID: ".concat(resourceName));
            throw missingId;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ListFragmentBinding.inflateLatest(inflater);
        return binding.rootLayout;
    }

    public final class PackageAdapter extends RecyclerView.Adapter {
        public final GameListFragment2 outer = GameListFragment2.this;
        public final GameListFragment2 fragment = GameListFragment2.this;

        @SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility"})
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
            PackageViewHolder holder = (PackageViewHolder) viewHolder;
            // PackageAdapter's own position indexes packages, and getItemCount returns that list's
            // size.
            packetage pkg = packages.get(position);
            AppVersionBinding binding = holder.binding;
            ((TextView) holder.binding.ratingView).setText(pkg.getTitle());
            ((TextView) binding.chanelText).setText(pkg.getChannel());

            ((TextView) binding.listHolder).setText(pkg.getRating());
            ((TextView) binding.pagerHolder).setText(pkg.getAppGroup());
            ((TextView) binding.refreshView).setText(AppUtils.formatSize(pkg.getSize()));

            // long version names are cut to 17 characters
            int len = pkg.getVersionName().length();
            ((TextView) binding.toolbarView).setText(len > 17 ? pkg.getVersionName().substring(0, 17) + "..." : pkg.getVersionName());

            ((TextView) binding.chanelText).setText(pkg.hasBrand() ? pkg.getBrand() : pkg.getChannel());

            // The placeholder is shown until the icon at pkg.getIcon() loads.
            GlideImageLoader.load(context, (ImageView) binding.iconView, pkg.getIcon(), R.drawable.placeholder_loading);

            View more_info = binding.footerView;
            TextView changlog = (TextView) binding.changesText;
            TextView changlog_more = (TextView) binding.buttonView;
            // The changelog text, its more button and the footer are shown or hidden together, so
            // a recycled row never keeps the changelog of a package it showed before.
            if (pkg.hasChanges()) {
                changlog.setText(pkg.getChanges());
                changlog.setVisibility(View.VISIBLE);
                changlog_more.setVisibility(View.VISIBLE);
                more_info.setVisibility(View.VISIBLE);
            } else {
                changlog.setVisibility(View.GONE);
                changlog_more.setVisibility(View.GONE);
                more_info.setVisibility(View.GONE);
            }

            // Listeners are rebuilt on every bind so they hold the package now shown: a button tap
            // goes to ClickDispatcher code 7, a long press to AppLongClickListener, and a row tap
            // to AppActionListener along with its position.
            ClickDispatcher dispatcher = new ClickDispatcher(this, 7, pkg);

            ((MaterialButton) binding.titleView).setOnClickListener(dispatcher);

            AppLongClickListener longClickListener = new AppLongClickListener(this, pkg, 1);
            ((MaterialButton) binding.titleView).setOnLongClickListener(longClickListener);

            AppActionListener itemListener = new AppActionListener(this, pkg, position, 6);
            ((ConstraintLayout) binding.contentView).setOnClickListener(itemListener);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            AppVersionBinding binding = AppVersionBinding.inflateItem(LayoutInflater.from(context), parent);
            PackageViewHolder viewHolder = new PackageViewHolder((ConstraintLayout) binding.rootGroup);
            // Storing the binding on the holder lets onBindViewHolder set every view without
            // looking it up again.
            viewHolder.binding = binding;
            return viewHolder;
        }

        @Override
        public int getItemCount() {
            return packages.size();
        }

        public final class PackageViewHolder extends RecyclerView.ViewHolder {
            public AppVersionBinding binding;

            public PackageViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
