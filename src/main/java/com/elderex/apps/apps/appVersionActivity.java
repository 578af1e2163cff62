/*
 * Shows a paged list of versions for one packetage, which arrives as an intent extra, and fetches
 * each page from a URL built from the page number, sort, framework, channel, package name and
 * brand. onCreate wires the views, filter chips, scroll listeners and the adapter, then calls
 * loadPackages(false) for the first page. loadPackages sets the page number and progress
 * indicators, then sends a GET through HttpClient. The callback parses the JSON reply into
 * packetage items and posts one runnable to mainHandler that swaps them into packages and notifies
 * the adapter; every failure path posts a LoadMoreResultRunnable instead. VersionAdapter reads
 * packages directly and picks a row layout from each item's getViewtype value.
 */
package com.elderex.apps.apps;

import json.JsonParser;
import base.BaseActivity;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.elderex.apps.entity.packetage;
import com.elderex.apps.myViews.layoutmanager.baseLinearLayoutManager;
import com.elderex.apps.myViews.recyclerview.loadMoreRecyclerView;

import app.api.ApiUrls;
import http.HttpResponse;
import app.imageload.GlideImageLoader;
import download.HttpClient;
import adapters.FooterAdapter;
import utils.AppUtils;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import app.binding.AppVersionBinding;
import app.binding.LatestUpdateHeaderBinding;

public class appVersionActivity extends BaseActivity {
    // The last server reply, kept by the request callbacks
    public String responseBody = "";
    public VersionAdapter adapter; // 版本列表适配器
    public AppVersionBinding binding; // 页面绑定对象
    public paging.PagingHelper helper; // 功能助手类
    // The name the list's listeners use for helper
    public paging.PagingHelper launcher;
    public packetage app; // 当前应用信息实体
    public String deviceType = "手机"; // 设备类型
    public final ArrayList<packetage> packages = new ArrayList<>(); // 版本列表数据源
    public String latestLabel = "最新版本"; // 最新版本标签文本
    public String framework = ""; // 框架平台标识
    public String channel = ""; // 渠道标识
    public static final int defaultValue = 0; // 默认值常量
    /**
     * Created with no Looper argument while the activity is constructed on the main thread, so
     * this Handler is bound to the main looper and every runnable posted to it runs on the UI
     * thread.
     */
    public final Handler mainHandler = new Handler(); // 主线程 Handler
    /**
     * Request pages start at 1: a refresh requests page 1, and each load-more adds one before
     * building the URL, so a refresh followed by two load-mores requests pages 1, 2 and 3.
     */
    public int page = 0; // 当前页号
    public int sortType = 1; // 排序类型
    /**
     * Overwritten from the "hashmore" field of every reply, before the code is checked; a reply
     * without that field sets it to false.
     */
    public boolean hasMore = false; // 是否有更多数据
    public int flag = 0; // 标记字段

    /**
     * 加载版本列表数据
     *
     * @param loadmore true 为加载更多，false 为刷新首屏
     */
    public final void loadPackages(final boolean loadmore) {
        // A refresh replaces the list from page 1, while load-more appends the next page and shows
        // the list footer as its loading indicator.
        if (!loadmore) {
            // 刷新首屏，重置页号
            page = 1;
            // The swipe spinner is turned on only while the full-screen ProgressBar is not
            // visible, so the very first load shows just the ProgressBar.
            if (((ProgressBar) binding.ratingView).getVisibility() != View.VISIBLE) {
                ((SwipeRefreshLayout) binding.toolbarView).setRefreshing(true);
            }
        } else {
            // 加载更多，页号自增
            page += 1;
            ((loadMoreRecyclerView) binding.refreshView).showFooter();
        }

        // 构建请求 URL，包含参数
        String url = ApiUrls.getChannelAppListUrl +
                page +
                "&sort=" + sortType +
                "&framework=" + framework +
                "&channel=" + channel +
                "&packageName=" + app.getPackageName() +
                "&brand=" + app.getBrand();

        // 发起网络请求
        HttpClient.getInstance().get(url, new HttpClient.HttpCallback() {
            @Override
            public void onResponse(HttpResponse response) {
                // This callback can run off the main thread; packages is changed and the adapter
                // notified together through mainHandler, so the list stays in step with the
                // RecyclerView.
                try {
                    // The body is read once and kept in responseBody; all later parsing works on
                    // that string.
                    responseBody = response.body.string();
                    System.out.println("data = " + responseBody);
                    JSONObject jsonObject = new JSONObject(responseBody);
                    // 解析是否还有下一页
                    hasMore = jsonObject.optBoolean("hashmore", false);
                    // A missing "code" defaults to 500, so any reply without a code of exactly 200
                    // takes the failure path below.
                    int code = jsonObject.optInt("code", 500);
                    if (code == 200) {
                        // 解析数据
                        JSONArray data = jsonObject.getJSONArray("data");
                        // The new page is built in a local list off the main thread; packages
                        // itself is only changed inside the posted runnable.
                        ArrayList<packetage> list = new ArrayList<>();

                        for (int i = 0; i < data.length(); i++) {
                            // Each array element is read in its string form and parsed on its own;
                            // elements that parse to null are skipped, and init() runs on each
                            // item before it is added.
                            packetage packetage = JsonParser.getInstance().parse(packetage.class, data.getString(i));
                            if (packetage != null) {
                                packetage.init();
                                list.add(packetage);
                            }
                        }
                        // 拼接或刷新数据
                        // 刷新列表控件
                        mainHandler.post(() -> {
                            // clear and addAll run in the same runnable as notifyDataSetChanged,
                            // so the RecyclerView never sees a half-replaced list between two
                            // notifications.
                            if (loadmore) {
                                packages.addAll(list);
                            } else {
                                packages.clear();
                                packages.addAll(list);
                            }
                            ((loadMoreRecyclerView) binding.refreshView).hideFooter();
                            ((SwipeRefreshLayout) binding.toolbarView).setRefreshing(false);
                            ((ProgressBar) binding.ratingView).setVisibility(View.GONE);
                            // A full data-set change is needed because a refresh may replace every
                            // row, and packages is the adapter's only data source.
                            adapter.notifyDataSetChanged();
                        });
                    } else {
                        // 接口返回非 200，按失败处理
                        mainHandler.post(new LoadMoreResultRunnable(appVersionActivity.this, 0, loadmore));
                    }
                } catch (Exception e) {
                    // Lands here when body reading or JSON parsing throws; for example
                    // {"code":200} with no "data" array makes getJSONArray throw, and the request
                    // is treated as failed.
                    e.printStackTrace();
                    // 解析或其他异常，也按失败处理
                    mainHandler.post(new LoadMoreResultRunnable(appVersionActivity.this, 0, loadmore));
                }
            }

            @Override
            public void onFailure(IOException e) {
                // 网络请求失败，按失败处理
                mainHandler.post(new LoadMoreResultRunnable(appVersionActivity.this, 0, loadmore));
            }
        });
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The binding is inflated before any view is touched, and the "packetage" extra must be
        // present, because app is used for the title without a null check.
        super.onCreate(savedInstanceState);
        helper = new paging.PagingHelper(this);
        // launcher and helper refer to the same PagingHelper instance.
        launcher = helper;
        binding = AppVersionBinding.inflateVersion(getLayoutInflater());
        setContentView((CoordinatorLayout) binding.rootGroup);

        // 获取传入的应用实体与可选渠道信息
        app = (packetage) getIntent().getSerializableExtra("packetage");
        // The extra key is "chanel"; a missing value becomes "", so the URL carries an empty
        // channel parameter and the channel chip stays unchecked.
        channel = getIntent().getStringExtra("chanel");
        if (channel == null) {
            channel = "";
        }

        // 设置工具栏标题、菜单与返回按钮
        ((Toolbar) binding.footerView).setTitle(app.getTitle());
        ((Toolbar) binding.footerView).setOnMenuItemClickListener(new FilterListener(this, 6));
        ((Toolbar) binding.footerView).setNavigationOnClickListener(v -> {
            finish();
        });

        // 底部悬浮按钮点击
        ((FloatingActionButton) binding.buttonView).setOnClickListener(new ClickListener(this, 3));

        // 列表滚动监听
        ((loadMoreRecyclerView) binding.refreshView).addOnScrollListener(new ListScrollListener(this));

        // 折叠栏偏移监听
        ((AppBarLayout) binding.titleView).addOnOffsetChangedListener(new AppBarOffsetListener(this, 0));

        // 设置默认显示文本
        ((Chip) binding.changesText).setText(deviceType = app.getDeviceType());

        // A channel passed in by the caller is shown on its chip and pre-checked, so the first
        // request is already filtered by it.
        if (!channel.isEmpty()) {
            // 如果有传入渠道筛选，显示并选中该渠道
            ((Chip) binding.chanelText).setText(channel);
            ((Chip) binding.chanelText).setChecked(true);
        }

        // 设置筛选条件点击事件
        ((Chip) binding.contentView).setOnClickListener(new ClickListener(this, 4));
        ((Chip) binding.chanelText).setOnClickListener(new ClickListener(this, 5));
        ((Chip) binding.changesText).setOnClickListener(new ClickListener(this, 6));
        ((Chip) binding.iconView).setOnClickListener(new ClickListener(this, 7));

        // 初始化列表适配器与布局管理器
        ((loadMoreRecyclerView) binding.refreshView).initFooter(context, (CoordinatorLayout) binding.rootGroup);
        ((loadMoreRecyclerView) binding.refreshView).setVisibility(View.VISIBLE);
        // The RecyclerView is given the FooterAdapter wrapper, while loadPackages calls
        // notifyDataSetChanged on this inner adapter.
        adapter = new VersionAdapter();
        FooterAdapter footerAdapter = new FooterAdapter(adapter);
        // The footer is read from the list view after initFooter has been called on it earlier in
        // this method.
        footerAdapter.setFooter(((loadMoreRecyclerView) binding.refreshView).getFooter());
        baseLinearLayoutManager lm = new baseLinearLayoutManager(context);
        ((loadMoreRecyclerView) binding.refreshView).setLayoutManager(lm);
        ((loadMoreRecyclerView) binding.refreshView).setAdapter(footerAdapter);

        // 下拉刷新
        ((SwipeRefreshLayout) binding.toolbarView).setOnRefreshListener(this::refreshData);

        // 加载更多的滚动监听
        ((loadMoreRecyclerView) binding.refreshView).addOnScrollListener(new LoadMoreScrollListener(this, 0));

        // 首次加载数据
        loadPackages(false);
    }

    /**
     * The page reset to 0 does not reach the request, because loadPackages(false) sets page to 1
     * before building the URL; the spinner is turned on here whether or not the ProgressBar is
     * showing.
     */
    public final void refreshData() {
        page = 0;
        ((SwipeRefreshLayout) binding.toolbarView).setRefreshing(true);
        loadPackages(false);
    }

    /**
     * Holds no copy of the data: the count, view types and bound rows all come from packages,
     * which only changes on the main thread.
     */
    public final class VersionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        // The screen, under the names the shared listeners use
        public final appVersionActivity activity = appVersionActivity.this;
        public final appVersionActivity outer = appVersionActivity.this;
        // 列表适配器：支持标题与数据两种视图类型
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            // A view type of 0 gets a version row with its own binding; any other value gets a
            // header row.
            if (viewType == 0) {
                // 版本数据项
                AppVersionBinding bind = AppVersionBinding.inflateItem(LayoutInflater.from(context), parent);
                VersionViewHolder preference = new VersionViewHolder((ConstraintLayout) bind.rootGroup);
                // The binding is kept on the holder so onBindViewHolder can reach the row's child
                // views without looking them up again.
                preference.binding = bind;
                holder = preference;
            } else {
                // 标题项
                LatestUpdateHeaderBinding bind = LatestUpdateHeaderBinding.inflate(LayoutInflater.from(context), parent);
                holder = new PlainViewHolder(bind.root);
            }
            return holder;
        }

        @Override
        public int getItemCount() {
            return packages.size();
        }

        @Override
        public int getItemViewType(int position) {
            return packages.get(position).getViewtype();
        }

        @SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility"})
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            // Header rows fall through with nothing bound; only VersionViewHolder rows receive
            // item data and listeners.
            packetage packetage = packages.get(position);
            if (holder instanceof VersionViewHolder) {
                // Version names longer than 17 characters are cut: a 20-character name shows its
                // first 17 characters plus "...". The channel line shows the brand when hasBrand()
                // is true and the channel otherwise.
                VersionViewHolder preference = (VersionViewHolder) holder;
                // 绑定版本信息数据
                ((TextView) preference.binding.ratingView).setText(packetage.getTitle());
                ((TextView) preference.binding.pagerHolder).setText(packetage.getAppGroup());
                ((TextView) preference.binding.toolbarView).setText(packetage.getVersionName().length() > 17 ? packetage.getVersionName().substring(0, 17) + "..." : packetage.getVersionName());
                ((TextView) preference.binding.chanelText).setText(packetage.hasBrand() ? packetage.getBrand() : packetage.getChannel());
                // The byte size is turned into display text by AppUtils.formatSize.
                String str = AppUtils.formatSize(packetage.getSize());
                ((TextView) preference.binding.refreshView).setText(str);
                String dateStr = packetage.getRating();
                ((TextView) preference.binding.listHolder).setText(dateStr);

                // 按钮点击与长按事件
                ((MaterialButton) preference.binding.titleView).setOnClickListener(new ClickDispatcher(this, 0, packetage));
                ((MaterialButton) preference.binding.titleView).setOnLongClickListener(new AppLongClickListener(this, packetage, 0));

                // 图标加载
                GlideImageLoader.load(context, (ImageView) preference.binding.iconView, packetage.getIcon(),
                        com.elderex.apps.R.drawable.placeholder_loading);

                // 更新日志显示与可见性控制
                if (packetage.hasChanges()) {
                    ((TextView) preference.binding.changesText).setText(packetage.getChanges());
                    ((TextView) preference.binding.changesText).setVisibility(View.VISIBLE);
                    ((TextView) preference.binding.buttonView).setVisibility(View.VISIBLE);
                    // Both branches set all three changelog views because holders are reused;
                    // without the else branch, a recycled row could keep showing the previous
                    // item's changelog.
                    preference.binding.footerView.setVisibility(View.VISIBLE);
                } else {
                    ((TextView) preference.binding.changesText).setVisibility(View.GONE);
                    ((TextView) preference.binding.buttonView).setVisibility(View.GONE);
                    preference.binding.footerView.setVisibility(View.GONE);
                }

                // 外层项点击
                ((ConstraintLayout) preference.binding.contentView).setOnClickListener(new AppActionListener(this, packetage, position, 1));
            }
        }

        /**
         * Header rows carry no per-item data, so this holder keeps nothing beyond its root view.
         */
        public final class PlainViewHolder extends RecyclerView.ViewHolder {
            // 标题样式的简单占位 ViewHolder
            public PlainViewHolder(View itemView) {
                super(itemView);
            }
        }

        // 版本项的 ViewHolder，持有对应的视图绑定对象
        public final class VersionViewHolder extends RecyclerView.ViewHolder {
            /**
             * Set by onCreateViewHolder right after construction; it stays null until then.
             */
            public AppVersionBinding binding;

            public VersionViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
