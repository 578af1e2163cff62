/*
 * Shows the per-brand app homepage: a horizontal row of brand chips, a list of sections filled by
 * a background SectionLoadThread, and a pull-to-refresh request for the chosen brand's apps.
 * onCreateView inflates the binding, and onViewCreated prepares the paging helper, clears the
 * adapter list, starts the loader thread and fills the brand chips. onLazyLoad then triggers the
 * first brand request. addSection builds each section view and adapter, posting all view work
 * through handler so sections are applied in call order. The click listeners read the brand field
 * and the app lists when a section header is clicked.
 */
package com.elderex.apps.main.homepage;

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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.chip.Chip;
import com.elderex.apps.R;
import com.elderex.apps.apps.AppActionListener;
import com.elderex.apps.apps.analysis.CallbackDispatcher;
import com.elderex.apps.dialog.MultiActionClickListener;
import com.elderex.apps.entity.packetage;
import com.elderex.apps.main.game.LayoutAdapterRunnable;
import com.elderex.apps.main.game.TextAndClickRunnable;
import com.elderex.apps.myViews.layoutmanager.NoScrollGridLayoutManager;
import com.elderex.apps.myViews.layoutmanager.NoScrollVerLayoutManager;
import com.elderex.apps.myViews.layoutmanager.baseLinearLayoutManager;

import java.util.ArrayList;
import java.util.Collections;

import app.action.AppAdapter;
import app.api.ApiUrls;
import base.BaseFragment;
import app.binding.AppListBinding;
import app.binding.AppRankBinding;
import app.binding.EmptyStateBinding;
import app.binding.HorizontalAppListBinding;
import app.binding.LatestUpdateHeaderBinding;
import download.HttpClient;
import app.ui.helpers.DispatchRunnable;
import app.holder.MultiTypeHolder;
import app.imageload.GlideImageLoader;
import paging.PagingHelper;
import utils.AppUtils;

public class HomepageFragment extends BaseFragment {
    public String responseText;
    /**
     * Section lists read by AppsSectionClickListener when a header is clicked; they start as empty
     * lists rather than null.
     */
    public ArrayList<packetage> customApps;
    public ArrayList<packetage> featuredApps;
    public ArrayList<packetage> officialApps;
    public ArrayList<packetage> otherApps;
    public ArrayList<packetage> pendingApps;
    public AppListBinding binding;
    /**
     * Created with the no-argument constructor, so it posts to the Looper of the thread that
     * constructs the fragment; addSection relies on it to run view work there.
     */
    public final Handler handler = new Handler();
    /**
     * Brand chips in display order, refilled in onViewCreated, where only the first one starts
     * checked.
     */
    public final ArrayList<BrandItem> brands = new ArrayList();
    /**
     * Brand sent with every request and section Intent; its default matches the chip that
     * onViewCreated marks checked.
     */
    public String brand = "小米";
    public PagingHelper loader;
    public BrandAdapter brandAdapter;
    /**
     * One adapter per section built by addSection, in call order; cleared each time the view is
     * created.
     */
    public final ArrayList<RecyclerView.Adapter> adapters = new ArrayList<>();

    public HomepageFragment() {
        this.customApps = new ArrayList<>();
        this.featuredApps = new ArrayList<>();
        this.officialApps = new ArrayList<>();
        this.otherApps = new ArrayList<>();
        this.pendingApps = new ArrayList<>();
    }

    /**
     * Adapter for vertical sections that mix ranked app rows with other row types, chosen per item
     * by packetage.getViewtype().
     */
    public final class MixedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final HomepageFragment outer = HomepageFragment.this;
        public final ArrayList<packetage> packets;

        public MixedAdapter(ArrayList<packetage> arrayList) {
            this.packets = arrayList;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // View type 0 gets a ranked app row; every other type gets the header layout, which
            // onBindViewHolder leaves as inflated.
            if (i == 0) {
                AppRankBinding rankBinding = AppRankBinding.inflateAppRank(LayoutInflater.from(HomepageFragment.this.activity), viewGroup);
                AppViewHolder appViewHolder = new AppViewHolder(rankBinding.rootLayout);
                appViewHolder.binding = rankBinding;
                return appViewHolder;
            }
            return new OtherViewHolder(LatestUpdateHeaderBinding.inflate(LayoutInflater.from(HomepageFragment.this.activity), viewGroup).root);
        }

        @Override
        public final int getItemCount() {
            return this.packets.size();
        }

        @Override
        public final int getItemViewType(int i) {
            return this.packets.get(i).getViewtype();
        }

        @SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility"})
        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint({"RecyclerView"}) int i) {
            packetage packetage = this.packets.get(i);
            if (viewHolder instanceof AppViewHolder) {
                AppViewHolder appViewHolder = (AppViewHolder) viewHolder;
                appViewHolder.binding.titleText.setText(packetage.getTitle());
                appViewHolder.binding.ratingText.setText(packetage.getRating());
                appViewHolder.binding.groupText.setText(packetage.getGroup());

                AppRankBinding rankBinding = appViewHolder.binding;
                boolean app = packetage.isApp();
                // Apps show their type and other packets their channel; for example an item with
                // isApp() false shows getChannel() here.
                rankBinding.typeText.setText(app ? packetage.getType() : packetage.getChannel());

                appViewHolder.binding.sizeText.setText(AppUtils.formatSize(packetage.getSize()));
                // Rank is shown one-based: the item at position 0 shows 1, position 4 shows 5.
                appViewHolder.binding.posText.setText(String.valueOf(i + 1));
                GlideImageLoader.load(HomepageFragment.this.activity, appViewHolder.binding.iconImage, packetage.getIcon(), R.drawable.placeholder_loading);
                // The click listener captures the position from this bind, not a live adapter
                // position.
                appViewHolder.binding.contentLayout.setOnClickListener(new AppActionListener(this, packetage, i, 13));
            }
        }

        public final class OtherViewHolder extends RecyclerView.ViewHolder {
            public OtherViewHolder(View view) {
                super(view);
            }
        }

        public final class AppViewHolder extends RecyclerView.ViewHolder {
            public AppRankBinding binding;

            public AppViewHolder(View view) {
                super(view);
            }
        }
    }

    /**
     * Shows each BrandItem as a chip whose checked state mirrors the item; count and order come
     * straight from the fragment's brands list.
     */
    public final class BrandAdapter extends RecyclerView.Adapter {
        public final HomepageFragment fragment = HomepageFragment.this;
        @Override
        public final int getItemCount() {
            return HomepageFragment.this.brands.size();
        }

        public final class BrandViewHolder extends RecyclerView.ViewHolder {
            public MultiTypeHolder binding;

            public BrandViewHolder(View view) {
                super(view);
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            MultiTypeHolder chipBinding = MultiTypeHolder.inflateChipDevice(LayoutInflater.from(HomepageFragment.this.activity), viewGroup);
            BrandViewHolder brandViewHolder = new BrandViewHolder((ConstraintLayout) chipBinding.primary);
            brandViewHolder.binding = chipBinding;
            return brandViewHolder;
        }

        @SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility"})
        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint({"RecyclerView"}) int i) {
            BrandViewHolder brandViewHolder = (BrandViewHolder) viewHolder;
            // Chip text, checked state and click listener are all reset on every bind, so a
            // recycled chip keeps none of another brand's state.
            BrandItem brandItem = HomepageFragment.this.brands.get(i);
            ((Chip) brandViewHolder.binding.secondary).setText(brandItem.name);
            ((Chip) brandViewHolder.binding.secondary).setChecked(brandItem.checked);
            ((Chip) brandViewHolder.binding.secondary).setOnClickListener(new MultiActionClickListener(this, brandViewHolder, brandItem, 2));
        }
    }

    /**
     * Adapter for the paged grid sections, one row per packetage.
     */
    public final class PacketAdapter extends RecyclerView.Adapter {
        public final HomepageFragment outer = HomepageFragment.this;
        public final ArrayList<packetage> packets;

        public PacketAdapter(ArrayList<packetage> arrayList) {
            this.packets = arrayList;
        }

        @Override
        public final int getItemCount() {
            return this.packets.size();
        }

        public final class PacketViewHolder extends RecyclerView.ViewHolder {
            public com.google.android.material.datepicker.AppRowBinding binding;

            public PacketViewHolder(View view) {
                super(view);
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            com.google.android.material.datepicker.AppRowBinding itemBinding = com.google.android.material.datepicker.AppRowBinding.inflatePackageRow(LayoutInflater.from(HomepageFragment.this.activity), viewGroup);
            PacketViewHolder packetViewHolder = new PacketViewHolder((ConstraintLayout) itemBinding.OooO00o);
            packetViewHolder.binding = itemBinding;
            return packetViewHolder;
        }

        @SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility"})
        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint({"RecyclerView"}) int i) {
            PacketViewHolder packetViewHolder = (PacketViewHolder) viewHolder;
            // The row shows the title, the version name and formatted size joined by two spaces,
            // the group, the type or channel, and the channel. The click listener keeps this
            // bind's position.
            packetage packetage = this.packets.get(i);
            ((TextView) packetViewHolder.binding.OooO0o).setText(packetage.getTitle());
            com.google.android.material.datepicker.AppRowBinding packetBinding = packetViewHolder.binding;
            ((TextView) packetBinding.OooO0oo).setText(packetage.getVersionName() + "  " + AppUtils.formatSize(packetage.getSize()));
            ((TextView) packetViewHolder.binding.OooO0OO).setText(packetage.getGroup());

            // Same rule as the ranked rows: isApp() true shows getType(), otherwise getChannel(),
            // which then appears in two fields.
            boolean app = packetage.isApp();
            ((TextView) packetViewHolder.binding.OooO0oO).setText(app ? packetage.getType() : packetage.getChannel());

            ((TextView) packetViewHolder.binding.OooO0O0).setText(packetage.getChannel());
            ((ConstraintLayout) packetViewHolder.binding.OooO0o0).setOnClickListener(new AppActionListener(this, packetage, i, 12));
            GlideImageLoader.load(HomepageFragment.this.activity, (ImageView) packetViewHolder.binding.OooO0Oo, packetage.getIcon(), R.drawable.placeholder_loading);
        }
    }

    /**
     * One brand chip; checked defaults to false, so only items that set it explicitly start
     * selected.
     */
    public final class BrandItem {
        public String name;
        public boolean checked;

        public BrandItem(String str) {
            this.name = str;
        }

        public BrandItem() {
        }
    }

    // i selects the section layout: 1 paged grid, 2 horizontal list, 4 vertical list
    public static void addSection(HomepageFragment homepageFragment, ArrayList appPackets, String str, int i, View.OnClickListener onClickListener) {
        // The section view is inflated on the calling thread, while its title, click handler,
        // layout manager and adapter are applied later through posted runnables.
        HorizontalAppListBinding inflate = HorizontalAppListBinding.inflate(homepageFragment.getLayoutInflater());
        // Handler runs posts in order, so the title is set before the list is configured and
        // before the final dispatch.
        homepageFragment.handler.post(new TextAndClickRunnable(inflate, str, onClickListener, 2));
        // Ranked and recently updated sections keep their order
        if (!str.equals("热门排行榜") && !str.equals("最近更新")) {
            // Shuffling reorders the caller's list in place, and the adapter below wraps that same
            // list, so the shown order is the shuffled one.
            Collections.shuffle(appPackets);
        }
        // The adapter is recorded here before its layout is posted, so adapters follows call order
        // even if the posts run later.
        ArrayList<RecyclerView.Adapter> arrayList = homepageFragment.adapters;
        // Values other than 1, 2 and 4, such as 3, create no adapter or layout manager but still
        // post the title and the final dispatch.
        if (i == 1) {
            PacketAdapter packetAdapter = homepageFragment.new PacketAdapter(appPackets);
            new androidx.recyclerview.widget.PagerSnapHelper().attachToRecyclerView(inflate.recyclerView);
            arrayList.add(packetAdapter);
            NoScrollGridLayoutManager noScrollGridLayoutManager = new NoScrollGridLayoutManager(homepageFragment.activity);
            noScrollGridLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            homepageFragment.handler.post(new androidx.emoji2.text.MainThreadTask(inflate, noScrollGridLayoutManager, packetAdapter, 8));
        } else if (i == 2) {
            // The horizontal list gets the fragment's paging helper, which onViewCreated creates
            // before starting the loader thread.
            AppAdapter appAdapter = new AppAdapter(homepageFragment.activity, appPackets, homepageFragment.loader);
            arrayList.add(appAdapter);
            NoScrollVerLayoutManager noScrollVerLayoutManager = new NoScrollVerLayoutManager(homepageFragment.activity);
            noScrollVerLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            homepageFragment.handler.post(new LayoutAdapterRunnable(inflate, noScrollVerLayoutManager, appAdapter, 2));
        } else if (i == 4) {
            MixedAdapter mixedAdapter = homepageFragment.new MixedAdapter(appPackets);
            arrayList.add(mixedAdapter);
            baseLinearLayoutManager baselinearlayoutmanager = new baseLinearLayoutManager(homepageFragment.activity);
            baselinearlayoutmanager.setOrientation(RecyclerView.VERTICAL);
            homepageFragment.handler.post(new androidx.emoji2.text.MainThreadTask(inflate, baselinearlayoutmanager, mixedAdapter, 9));
        }
        // Posted last, so it runs after the title and layout posts for this section.
        homepageFragment.handler.post(new DispatchRunnable(homepageFragment, 16, inflate));
    }

    @Override
    public final void onLazyLoad() {
        // The first call loads only if the view exists. loaded is set in every case, so within
        // this method a call made while binding is null means later calls skip the request.
        if (!this.loaded && this.binding != null) {
            this.loaded = true;
            loadBrandApps();
        } else {
            this.loaded = true;
        }
    }

    /**
     * Shows the spinner and hides the empty state before requesting the brand's apps;
     * AppsResponseCallback receives the reply.
     */
    public final void loadBrandApps() {
        ((EmptyStateBinding) this.binding.linearLayout).rootLayout.setVisibility(View.GONE);
        ((ProgressBar) this.binding.layout1).setVisibility(View.VISIBLE);
        // The brand is appended as is to the base URL, so the default brand gives a URL ending in
        // 小米.
        HttpClient.getInstance().get(ApiUrls.getAppByBrandUrl + this.brand, new AppsResponseCallback(this));
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // addSection reads loader and appends to adapters, so both are set up before the loader
        // thread starts; clearing after the start could drop sections it has already added.
        this.loader = new PagingHelper(this);
        this.adapters.clear();
        new SectionLoadThread(this).start();
        this.brands.clear();
        ArrayList<BrandItem> arrayList = this.brands;
        BrandItem brandItem = new BrandItem();
        brandItem.name = "小米";
        brandItem.checked = true;
        // brands is cleared above, so creating the view again does not add any brand twice.
        arrayList.add(brandItem);
        this.brands.add(new BrandItem("华为"));
        this.brands.add(new BrandItem("OPPO"));
        this.brands.add(new BrandItem("vivo"));
        this.brands.add(new BrandItem("魅族"));
        this.brands.add(new BrandItem("三星"));
        this.brands.add(new BrandItem("荣耀"));
        this.brands.add(new BrandItem("一加"));
        this.brands.add(new BrandItem("真我"));
        this.brands.add(new BrandItem("黑鲨"));
        this.brands.add(new BrandItem("努比亚"));
        this.brands.add(new BrandItem("联想"));
        this.brands.add(new BrandItem("锤子"));
        this.brands.add(new BrandItem("Google"));
        this.brands.add(new BrandItem("Sony"));
        this.brands.add(new BrandItem("蔚来"));
        this.brands.add(new BrandItem("其他"));
        // Created only after brands is filled; the chip row is horizontal, and a pull to refresh
        // goes to CallbackDispatcher with code 11.
        this.brandAdapter = new BrandAdapter();
        baseLinearLayoutManager baseLinearLayoutManager = new baseLinearLayoutManager(this.activity);
        baseLinearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        ((RecyclerView) this.binding.layout2).setLayoutManager(baseLinearLayoutManager);
        ((RecyclerView) this.binding.layout2).setAdapter(this.brandAdapter);
        ((SwipeRefreshLayout) this.binding.recyclerView).setOnRefreshListener(new CallbackDispatcher(this, 11));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        // The binding is kept in a field because onViewCreated, loadBrandApps and onLazyLoad all
        // read it; its button field is the view handed back as the fragment root.
        AppListBinding inflateDevices = AppListBinding.inflateDevices(inflater);
        this.binding = inflateDevices;
        return (ConstraintLayout)this.binding.button;
    }
}
