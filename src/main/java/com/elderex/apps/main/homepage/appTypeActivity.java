/*
 * Shows a ranked, paged list of packages for the group named by the "type" intent extra,
 * optionally narrowed by the "chip_type" extra. onCreate wires the toolbar, chip, pull-to-refresh
 * and a load-more scroll listener, then calls loadData(false) for page 1. loadData builds the list
 * URL from page, sort, type, chipType and channel and passes the response to AppListCallback along
 * with the isLoadMore flag. The packages list backs AppAdapter, which draws rank rows for view
 * type 0 and header rows for any other type. Each listener object receives this activity plus an
 * integer code, which gives it access to the public fields.
 */
package com.elderex.apps.main.homepage;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.apps.R;
import com.elderex.apps.apps.AppActionListener;
import com.elderex.apps.apps.LoadMoreScrollListener;
import com.elderex.apps.entity.packetage;
import com.elderex.apps.myViews.layoutmanager.baseLinearLayoutManager;

import adapters.FooterAdapter;
import app.api.ApiUrls;
import base.BaseActivity;
import app.binding.AppRankBinding;
import app.binding.LatestUpdateHeaderBinding;
import app.binding.NotifyInfoBinding;
import app.binding.AppTypeBinding;
import paging.PagingHelper;
import app.imageload.GlideImageLoader;
import utils.AppUtils;

import java.util.ArrayList;

public class appTypeActivity extends BaseActivity {
    public String responseData;
    public AppTypeBinding binding;
    public String type;
    public String chipType = ""; // 类型筛选
    /**
     * Backs AppAdapter directly; because the field is final, new results must be added to or
     * cleared from this same list rather than replacing it.
     */
    public final ArrayList<packetage> packages = new ArrayList<>();
    public AppAdapter adapter;
    public PagingHelper pagingHelper;
    /**
     * Sent as the sort query parameter; stays 0 until something assigns it.
     */
    public int sort; // 使用sort约定的接口来获取数据
    public String sortLabel = "热度最高"; // 排序标签 (默认值)
    /**
     * Sent as the chanel query parameter; empty by default, so the request carries an empty value.
     */
    public String channel = "";
    public final Handler handler = new Handler();
    public int page = 0;
    public boolean isLoading = false;
    // Whether the server has more pages (its "hashmore").
    public boolean hasMore = false;

    /**
     * packetage items whose getViewtype() returns this value get a rank row; any other value gets
     * a header row.
     */
    public static final int VIEW_TYPE_APP = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.pagingHelper = new PagingHelper(this);
        this.binding = AppTypeBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());
        // 初始化数据
        this.type = getIntent().getStringExtra("type");
        // A missing extra becomes "" so that isEmpty() below is safe and the URL never contains
        // the text "null", which string concatenation would produce.
        this.chipType = getIntent().getStringExtra("chip_type");
        if (this.chipType == null) {
            this.chipType = "";
        }
        binding.actionView.setTitle(this.type);
        binding.actionView.setNavigationOnClickListener(new AppTypeClickListener(this, 0));
        binding.actionView.setOnMenuItemClickListener(new AppTypeActionListener(this, 0));
        // 设置chip状态
        if (!this.chipType.isEmpty()) {
            binding.badgeView.setText(this.chipType);
            binding.badgeView.setChecked(true);
        }
        // 列表只有一项时隐藏类型选择按钮
        if (AppUtils.getChannelList(this.type).size() == 1) {
            binding.badgeView.setVisibility(View.GONE);
        }
        // 设置chip点击事件
        binding.headerView.setOnClickListener(new AppTypeClickListener(this, 3));
        binding.iconView.setOnClickListener(new AppTypeClickListener(this, 4));
        binding.badgeView.setOnClickListener(new AppTypeClickListener(this, 5));
        // 配置footer
        this.binding.dividerView.initFooter(this.context, this.binding.rootView);
        this.binding.dividerView.setVisibility(View.VISIBLE);
        // 初始化列表
        this.adapter = new AppAdapter();
        // FooterAdapter wraps AppAdapter so that the footer view can be shown while more pages
        // load.
        FooterAdapter footerAdapter = new FooterAdapter(this.adapter);
        footerAdapter.setFooter(this.binding.dividerView.getFooter());

        baseLinearLayoutManager linearLayoutManager = new baseLinearLayoutManager(context);
        binding.dividerView.setLayoutManager(linearLayoutManager);
        binding.dividerView.setAdapter(footerAdapter);
        // 设置SwipeRefreshLayout的下拉刷新
        binding.metaView.setOnRefreshListener(new AppTypeActionListener(this, 1));
        // 添加滚动监听器以实现自动加载更多
        this.binding.dividerView.addOnScrollListener(new LoadMoreScrollListener(this, 6));
        // 加载数据
        loadData(false);
    }

    public class AppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final appTypeActivity outer = appTypeActivity.this;
        public final appTypeActivity activity = appTypeActivity.this;

        @Override
        public int getItemViewType(int position) {
            // The row kind comes from the item itself, so headers and apps can be mixed in the one
            // packages list.
            packetage item = packages.get(position);
            return item.getViewtype();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            if (viewType == VIEW_TYPE_APP) {
                AppRankBinding binding = AppRankBinding.inflateAppRank(LayoutInflater.from(context), parent);
                AppViewHolder viewHolder = new AppViewHolder(binding.getRoot());
                viewHolder.binding = binding;
                return viewHolder;
            } else {
                LatestUpdateHeaderBinding binding = LatestUpdateHeaderBinding.inflate(LayoutInflater.from(context), parent);
                return new HeaderViewHolder(binding.getRoot());
            }
        }

        @SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility"})
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            packetage appItem = packages.get(position);
            // Only app rows are bound; header rows keep the content they were inflated with.
            if (holder instanceof AppViewHolder) {
                AppViewHolder viewHolder = (AppViewHolder) holder;
                AppRankBinding binding = viewHolder.binding;
                binding.titleText.setText(appItem.getTitle());
                binding.ratingText.setText(appItem.getRating());
                binding.groupText.setText(appItem.getGroup());
                // 应用时就显示包类型，否则显示渠道
                String firstText;
                // Apps show their package type in this slot, and everything else shows its
                // channel.
                if (appItem.isApp()) {
                    firstText = appItem.getType();
                } else {
                    firstText = appItem.getChannel();
                }
                binding.typeText.setText(firstText);
                // 品牌信息显示控制
                if (appItem.hasBrand()) {
                    binding.chanelText.setVisibility(View.VISIBLE);
                    binding.chanelText.setText(appItem.getBrand());
                } else {
                    // INVISIBLE rather than GONE keeps the brand slot's space, so rows with and
                    // without a brand line up.
                    binding.chanelText.setVisibility(View.INVISIBLE);
                }
                binding.sizeText.setText(AppUtils.formatSize(appItem.getSize()));
                // Rank is 1-based: position 0 shows "1". Header items also occupy positions, so
                // they count towards the numbers.
                binding.posText.setText(String.valueOf(position + 1));
                // 设置点击监听器
                AppActionListener listener = new AppActionListener(this, appItem, position, 11);
                binding.contentLayout.setOnClickListener(listener);
                // 加载图标
                GlideImageLoader.load(context, binding.iconImage, appItem.getIcon(), R.drawable.placeholder_loading);
            }
        }

        @Override
        public int getItemCount() {
            return packages.size();
        }

        public final class AppViewHolder extends RecyclerView.ViewHolder {
            public AppRankBinding binding;

            public AppViewHolder(View itemView) {
                super(itemView);
            }
        }

        public final class HeaderViewHolder extends RecyclerView.ViewHolder {
            public HeaderViewHolder(View itemView) {
                super(itemView);
            }
        }

    }

    /**
     * Pass false to reload from page 1 with the refresh spinner, or true to fetch the next page
     * with the footer shown.
     */
    public final void loadData(boolean isLoadMore) {
        if (!isLoadMore) {
            page = 1;
            // The refresh spinner is shown only while linkBlock is not visible.
            if (binding.linkBlock.getVisibility() != View.VISIBLE) binding.metaView.setRefreshing(true);
        } else {
            // page is advanced before the request is sent; loadData itself does not roll it back
            // if the request fails.
            page++;
            this.binding.dividerView.showFooter();
        }

        // 构建URL
        String url = ApiUrls.getNewAppPacketListUrl + page + "&sort=" + sort + "&group=" + this.type + "&type=" + chipType + "&chanel=" + channel;
        // The response is handled by AppListCallback, which receives this activity and the
        // isLoadMore flag; nothing in this method waits for the result.
        com.tencent.beacon.event.SharedHelpers.printAndGetClient("url = ", url, System.out).get(url, new AppListCallback(this, isLoadMore));
    }

}
