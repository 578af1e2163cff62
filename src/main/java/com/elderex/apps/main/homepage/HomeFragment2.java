/*
 * Shows a pageable, filterable list of apps. onCreateView inflates the layout; onViewCreated
 * builds a chip header, wraps PackageAdapter in a FooterAdapter and wires the refresh and scroll
 * listeners. requestData fetches one page using the current filter fields and hands the reply,
 * with its loadMore flag, to a PackageLoadCallback. Loading is lazy: the shared prepared flag lets
 * lazyLoad and onViewCreated meet in either order, so the first request fires once lazyLoad has
 * been called and the view exists.
 */
package com.elderex.apps.main.homepage;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import app.binding.AppVersionBinding;
import app.binding.ListFragmentBinding;
import app.api.ApiUrls;
import base.BaseFragment;
import bindings.ActivityEmojiAdminBinding;
import app.imageload.GlideImageLoader;
import paging.PagingHelper;
import adapters.FooterAdapter;
import utils.AppUtils;
import views.ViewFinder;

import java.util.ArrayList;

public class HomeFragment2 extends BaseFragment {
    public String responseData;
    public PackageAdapter adapter;
    public ListFragmentBinding binding;
    public ActivityEmojiAdminBinding headerBinding;
    public PagingHelper dataLoader;
    /**
     * A Handler built with no arguments is tied to the looper of the thread that creates the
     * fragment.
     */
    public final Handler handler = new Handler();
    /**
     * Backing list for PackageAdapter; adapter positions index straight into it.
     */
    public final ArrayList<packetage> apps = new ArrayList<>();
    public String device = "手机";
    public String channel = "";
    public String type = "";
    public String brand = "";
    /**
     * Current page; requestData(false) resets it to 1 and each load-more adds one before the URL
     * is built.
     */
    public int page = 0;
    public boolean loaded = false;

    /**
     * When it is called before the view exists, it only sets prepared. onViewCreated then sees the
     * flag, clears it and calls again, and this time binding is non-null, so the first page is
     * requested. If prepared is already true once the view exists, no new request is made.
     */
    @Override
    public final void lazyLoad() {
        //视图已创建且尚未标记时直接请求数据；否则只记下标记，由onViewCreated()再调用
        if (!prepared && binding != null) {
            prepared = true;
            requestData(false);
        } else {
            prepared = true;
        }
    }

    /**
     * loadMore=false starts over at page 1 and loadMore=true asks for the next page. Example:
     * after a fresh load page is 1, and two load-more calls then request pages 2 and 3.
     */
    public final void requestData(boolean loadMore) {
        if (!loadMore) {
            page = 1;
            // The refresh spinner is turned on only while the progress bar is not visible, so the
            // two indicators are not shown together.
            if (binding.progressBar.getVisibility() != View.VISIBLE) {
                binding.refreshLayout.setRefreshing(true);
            }
        } else {
            page += 1;
            binding.recyclerView.showLoadingMore();
        }
        // The page number is appended directly after the base URL and is followed by the filter
        // fields; empty filters are sent as empty parameters.
        String url = ApiUrls.getNewAppListUrl + page + "&type=" + type + "&isApp=1" + "&device=" + device + "&chanel=" + channel + "&brand=" + brand;
        //打印url并发起请求
        com.tencent.beacon.event.SharedHelpers.printAndGetClient("url = ", url, System.out).get(url, new PackageLoadCallback(this, loadMore));
    }


    /**
     * Turns on the refresh spinner regardless of the progress bar, then reloads from the first
     * page, because requestData(false) sets page to 1.
     */
    public final void refresh() {
        page = 0;
        binding.refreshLayout.setRefreshing(true);
        requestData(false);
    }

    /**
     * Binds each packetage in apps to an AppVersionBinding row. Rows are recycled, so every bind
     * sets every conditional view state explicitly.
     */
    public final class PackageAdapter extends RecyclerView.Adapter<PackageAdapter.AppViewHolder> {
        public final HomeFragment2 outer = HomeFragment2.this;
        public final HomeFragment2 fragment = HomeFragment2.this;
        @SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility"})
        @Override
        public final void onBindViewHolder(@NonNull AppViewHolder holder, @SuppressLint("RecyclerView") int position) {
            packetage app = apps.get(position);
            ((TextView) holder.binding.ratingView).setText(app.getTitle());
            // A brand, when present, takes the place of the channel in the same text view.
            if (app.hasBrand()) {
                ((TextView) holder.binding.chanelText).setText(app.getBrand());
            } else {
                ((TextView) holder.binding.chanelText).setText(app.getChannel());
            }
            ((TextView) holder.binding.listHolder).setText(app.getRating());
            ((TextView) holder.binding.pagerHolder).setText(app.getAppGroup());
            ((TextView) holder.binding.refreshView).setText(AppUtils.formatSize(app.getSize()));
            // Version names longer than 17 characters are cut: a 20-character name shows its first
            // 17 characters plus "...", while a 17-character name is shown whole.
            if (app.getVersionName().length() > 17) {
                ((TextView) holder.binding.toolbarView).setText(app.getVersionName().substring(0, 17) + "...");
            } else {
                ((TextView) holder.binding.toolbarView).setText(app.getVersionName());
            }

            GlideImageLoader.load(
                    context,
                    (ImageView) holder.binding.iconView,
                    app.getIcon(),
                    R.drawable.placeholder_loading
            );
            // The changes text, its button and the footer are shown or hidden together. Resetting
            // them to GONE matters because a recycled row may still show a previous app's changes.
            if (app.hasChanges()) {
                ((TextView) holder.binding.changesText).setText(app.getChanges());
                ((TextView) holder.binding.changesText).setVisibility(View.VISIBLE);
                ((TextView) holder.binding.buttonView).setVisibility(View.VISIBLE);
                holder.binding.footerView.setVisibility(View.VISIBLE);
            } else {
                ((TextView) holder.binding.changesText).setVisibility(View.GONE);
                ((TextView) holder.binding.buttonView).setVisibility(View.GONE);
                holder.binding.footerView.setVisibility(View.GONE);
            }

            ((MaterialButton) holder.binding.titleView).setOnClickListener(new ClickDispatcher(this, 9, app));
            ((MaterialButton) holder.binding.titleView).setOnLongClickListener(new AppLongClickListener(this, app, 2));
            ((ConstraintLayout) holder.binding.contentView).setOnClickListener(
                    new AppActionListener(this, app, position, 14)
            );

        }

        @NonNull
        @Override
        public final AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The holder keeps the binding, so onBindViewHolder can reach the row's views without
            // any lookups.
            AppVersionBinding binding = AppVersionBinding.inflateItem(LayoutInflater.from(context), parent);
            AppViewHolder holder = new AppViewHolder((ConstraintLayout) binding.rootGroup);
            holder.binding = binding;
            return holder;
        }

        @Override
        public final int getItemCount() {
            // Counts only apps; the header and footer views are handed to the FooterAdapter that
            // wraps this adapter.
            return apps.size();
        }

        public final class AppViewHolder extends RecyclerView.ViewHolder {
            public AppVersionBinding binding;

            public AppViewHolder(@NonNull View itemView) {
                super(itemView);
            }
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        dataLoader = new PagingHelper(this);
        binding.refreshLayout.setOnRefreshListener(new FilterSelectListener2(this, 0));
        //添加header
        View header = getLayoutInflater().inflate(R.layout.item_header_lastest, null, false);
        // missingId is moved to the next chip's ID after each successful lookup, so it names the
        // first chip not found. Example: if brand is found and chanel is missing, missingId stays
        // at chip_chanel and the exception reports it.
        int missingId = R.id.chip_brand;
        Chip chipBrand = (Chip) ViewFinder.findChildViewById(R.id.chip_brand, header);
        if (chipBrand != null) {
            missingId = R.id.chip_chanel;
            Chip chipChanel = (Chip) ViewFinder.findChildViewById(R.id.chip_chanel, header);
            if (chipChanel != null) {
                missingId = R.id.chip_phone;
                Chip chipPhone = (Chip) ViewFinder.findChildViewById(R.id.chip_phone, header);
                if (chipPhone != null) {
                    missingId = R.id.chip_type;
                    Chip chipType = (Chip) ViewFinder.findChildViewById(R.id.chip_type, header);
                    if (chipType != null) {
                        headerBinding = new ActivityEmojiAdminBinding((HorizontalScrollView) header, chipBrand, chipChanel, chipPhone, chipType, 13);
                        // A preset brand filter appears as a checked brand chip.
                        if (!brand.isEmpty()) {
                            headerBinding.chipBrand.setText(brand);
                            headerBinding.chipBrand.setChecked(true);
                        }
                        headerBinding.chipChanel.setOnClickListener(new ChipClickListener(this, 1));
                        headerBinding.chipPhone.setOnClickListener(new ChipClickListener(this, 2));
                        headerBinding.chipType.setOnClickListener(new ChipClickListener(this, 3));
                        headerBinding.chipBrand.setOnClickListener(new ChipClickListener(this, 4));
//        设置布局管理器
                        adapter = new PackageAdapter();
                        binding.recyclerView.setup(context, binding.rootLayout);
                        baseLinearLayoutManager linearLayoutManager = new baseLinearLayoutManager(context);
                        binding.recyclerView.setLayoutManager(linearLayoutManager);
                        // The wrapper lets the chip header scroll with the rows and places the
                        // recycler's own footer view after them.
                        FooterAdapter footerAdapter = new FooterAdapter(adapter);
                        footerAdapter.addHeaderView((HorizontalScrollView) headerBinding.root);
                        footerAdapter.setFooterView(binding.recyclerView.getFooter());
                        binding.recyclerView.setAdapter(footerAdapter);
                        binding.recyclerView.addOnScrollListener(new LoadMoreScrollListener(this, 7));
                        //如果没有准备好，把prepared赋值为true，等待onViewCreated()赋值为false加载数据。
                        if (prepared) {
                            prepared = false;
                            lazyLoad();
                        }
                        return;
                    }
                }
            }
        }
        //header布局缺少必需的控件
        String resourceName = header.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // binding becomes non-null here, which lazyLoad checks before requesting; onCreateView
        // runs before onViewCreated in the fragment lifecycle.
        binding = ListFragmentBinding.inflateLatest(inflater);
        return binding.rootLayout;
    }
}
