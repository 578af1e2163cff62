/*
 * Shows a paged list of packetage entries fetched over HTTP, with pull-to-refresh, load-more
 * paging and a status filter. onCreate checks that each required view exists, wires the listeners
 * and layout manager, then starts the first load and an AnalysisWorker. The packets list is shared
 * state: AppAdapter reads it by position, and the request callbacks created in loadApps receive
 * the activity. loadApps builds each request from the page and status fields, so they must be set
 * before it runs. A static helper recursively deletes .apk files under a directory.
 */
package com.elderex.apps.post.app;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.chip.Chip;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.elderex.apps.R;
import com.elderex.apps.apps.LoadMoreScrollListener;
import com.elderex.apps.apps.analysis.AnalysisWorker;
import com.elderex.apps.browse.filesActivity;
import com.elderex.apps.entity.packetage;
import com.elderex.apps.myViews.layoutmanager.baseGridLayoutManager;
import com.elderex.apps.myViews.layoutmanager.baseLinearLayoutManager;
import com.elderex.apps.myViews.recyclerview.loadMoreRecyclerView;

import app.api.ApiUrls;
import base.BaseActivity;
import app.binding.ListLayoutBinding;
import app.binding.NotifyInfoBinding;
import app.util.date.DateUtils;
import adapters.FooterAdapter;
import download.HttpClient;
import app.imageload.GlideImageLoader;
import paging.PagingHelper;
import utils.AppUtils;
import views.ViewFinder;

import java.io.File;
import java.util.ArrayList;

public class myAppListActivity extends BaseActivity {

    public NotifyInfoBinding binding;
    /**
     * One-based page index. It is reset to 1 on a refresh and incremented before each load-more
     * request.
     */
    public int page;
    /**
     * Appended to every list request as the status query parameter. It starts at STATUS_ALL, which
     * is 0.
     */
    public int status = STATUS_ALL;
    public PagingHelper resultLauncher;
    public static final int STATUS_ALL = 0;
    public boolean isLoading = false;
    public final Handler handler = new Handler();
    /**
     * Backs AppAdapter directly. The adapter reads its size and items on each call, so
     * RecyclerView must be notified whenever this list changes.
     */
    public final ArrayList<packetage> packets = new ArrayList<>();
    public AppAdapter adapter;
    // 删除 / 下架请求返回的文本
    public String responseText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent and not attached. The root becomes the content view only after
        // every required child has been found.
        View rootView = getLayoutInflater().inflate(R.layout.activity_app_list, null, false);
        // 逐个查找必需的视图，缺失时抛出异常
        int id = R.id.AppBarLayout;
        AppBarLayout appBarLayout = (AppBarLayout) ViewFinder.findChildViewById(R.id.AppBarLayout, rootView);
        if (appBarLayout != null) {
            id = R.id.chip_sort;
            Chip chipSort = (Chip) ViewFinder.findChildViewById(R.id.chip_sort, rootView);
            if (chipSort != null) {
                id = R.id.coordinatorLayout;
                // The coordinator layout is only checked for presence; no reference to it is kept.
                if ((CoordinatorLayout) ViewFinder.findChildViewById(R.id.coordinatorLayout, rootView) != null) {
                    id = R.id.emptyText;
                    TextView emptyText = (TextView) ViewFinder.findChildViewById(R.id.emptyText, rootView);
                    if (emptyText != null) {
                        id = R.id.fab;
                        FloatingActionButton fab = (FloatingActionButton) ViewFinder.findChildViewById(R.id.fab, rootView);
                        if (fab != null) {
                            id = R.id.ic_empty;
                            ImageView emptyIcon = (ImageView) ViewFinder.findChildViewById(R.id.ic_empty, rootView);
                            if (emptyIcon != null) {
                                id = R.id.progressBar;
                                ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(R.id.progressBar, rootView);
                                if (progressBar != null) {
                                    id = R.id.recyclerview;
                                    loadMoreRecyclerView recyclerView = (loadMoreRecyclerView) ViewFinder.findChildViewById(R.id.recyclerview, rootView);
                                    if (recyclerView != null) {
                                        id = R.id.refreshLayout;
                                        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewFinder.findChildViewById(R.id.refreshLayout, rootView);
                                        if (refreshLayout != null) {
                                            id = R.id.toolbar;
                                            Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(R.id.toolbar, rootView);
                                            if (toolbar != null) {
                                                // The layout root must be a ConstraintLayout, or
                                                // this cast throws.
                                                ConstraintLayout layout = (ConstraintLayout) rootView;
                                                this.binding = new NotifyInfoBinding(layout, appBarLayout, chipSort, emptyText, fab,
                                                        emptyIcon, progressBar, recyclerView, refreshLayout, toolbar);
                                                setContentView(layout);
                                                this.resultLauncher = new PagingHelper(this);
                                                ((Toolbar) this.binding.actionView).setNavigationOnClickListener(new AppListClickListener(this, 1));
                                                ((FloatingActionButton) this.binding.textBlock).setOnClickListener(new AppListClickListener(this, 2));
                                                this.adapter = new AppAdapter();
                                                // Wraps the item adapter so the load-more footer row
                                                // appears after the list items.
                                                FooterAdapter footerAdapter = new FooterAdapter(this.adapter);
                                                ((Chip) this.binding.headerView).setOnClickListener(new AppListClickListener(this, 0));
                                                ((loadMoreRecyclerView) this.binding.recyclerView).initFooter(this.context, (ConstraintLayout) this.binding.rootView);
                                                footerAdapter.addFooter(((loadMoreRecyclerView) this.binding.recyclerView).getFooter());
                                                LinearLayoutManager linearLayoutManager;
                                                // Tablets get a two-column vertical grid and phones
                                                // a single column. Both are LinearLayoutManager
                                                // types, so the recycler view handles them the same
                                                // way.
                                                if (AppUtils.isTablet(this.context)) {
                                                    linearLayoutManager = new baseGridLayoutManager(2, this.context);
                                                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                                } else {
                                                    linearLayoutManager = new baseLinearLayoutManager(this.context);
                                                }
                                                ((loadMoreRecyclerView) this.binding.recyclerView).setLayoutManager(linearLayoutManager);
                                                ((loadMoreRecyclerView) this.binding.recyclerView).setAdapter(footerAdapter);
                                                ((SwipeRefreshLayout) this.binding.refreshLayout).setOnRefreshListener(new AppListCallbacks(this, 3));
                                                ((loadMoreRecyclerView) this.binding.recyclerView).addOnScrollListener(new LoadMoreScrollListener(this, 8));
                                                ((loadMoreRecyclerView) this.binding.recyclerView).addOnScrollListener(new FabScrollListener2(this));
                                                ((AppBarLayout) this.binding.iconView).addOnOffsetChangedListener(new AppBarOffsetListener(this));
                                                // The first load passes false, so it requests page
                                                // 1. The swipe spinner shows unless the progress bar
                                                // is already visible.
                                                loadApps(false);
                                                new AnalysisWorker(this, 2).start();
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if the fab lookup returns null, id still holds R.id.fab, and the message
        // gives that resource's name.
        String message = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    /**
     * Adapts the activity's packets list. Each row shows a title, version, relative time, icon,
     * channel and a coloured review status.
     */
    public final class AppAdapter extends RecyclerView.Adapter<AppAdapter.AppViewHolder> {
        // enclosing activity, used by the menu and dialog callbacks
        public final myAppListActivity activity = myAppListActivity.this;

        @Override
        public final AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with the parent only for layout params and not attached, because
            // RecyclerView adds the row itself.
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_app_review, parent, false);
            // 逐个查找必需的视图，缺失时抛出异常
            int id = R.id.cardView;
            if ((CardView) ViewFinder.findChildViewById(R.id.cardView, itemView) != null) {
                id = R.id.chanel;
                TextView channelView = (TextView) ViewFinder.findChildViewById(R.id.chanel, itemView);
                if (channelView != null) {
                    id = R.id.icon;
                    ImageView iconView = (ImageView) ViewFinder.findChildViewById(R.id.icon, itemView);
                    if (iconView != null) {
                        // The same root is passed twice to the binding, once as the root and once
                        // as a child argument.
                        ConstraintLayout layout = (ConstraintLayout) itemView;
                        // From here on, id is set only after a lookup fails, in the else branches,
                        // instead of before each lookup.
                        TextView packetNameView = (TextView) ViewFinder.findChildViewById(R.id.packetname, itemView);
                        if (packetNameView != null) {
                            TextView statusView = (TextView) ViewFinder.findChildViewById(R.id.status, itemView);
                            if (statusView != null) {
                                TextView titleView = (TextView) ViewFinder.findChildViewById(R.id.title, itemView);
                                if (titleView != null) {
                                    ListLayoutBinding itemBinding = new ListLayoutBinding(layout, channelView, iconView, layout,
                                            packetNameView, statusView, titleView);
                                    AppViewHolder myViewHolder = new AppViewHolder(layout);
                                    myViewHolder.binding = itemBinding;
                                    return myViewHolder;
                                }
                                // Reached only when the title lookup returned null.
                                id = R.id.title;
                            } else {
                                id = R.id.status;
                            }
                        } else {
                            id = R.id.packetname;
                        }
                    }
                }
            }
            String message = "Missing required view with ID: ".concat(itemView.getResources().getResourceName(id));
            throw new NullPointerException(message);
        }

        @Override
        @SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility"})
        public final void onBindViewHolder(AppViewHolder myViewHolder, @SuppressLint("RecyclerView") int position) {
            // The position indexes straight into the shared list, so it must match the contents
            // the adapter was last notified about.
            packetage packets = myAppListActivity.this.packets.get(position);
            myViewHolder.binding.titleView.setText(packets.getTitle());
            // For example, version "1.2" created a while ago renders as "1.2" followed by two
            // spaces and the relative time string.
            myViewHolder.binding.textBlock.setText(packets.getVersionName() + "  " + DateUtils.formatRelativeTime(packets.getCreatetime()));
            // The binding field cast to ImageView receives the icon URL, and a placeholder
            // drawable is shown while it loads.
            GlideImageLoader.load(context, (ImageView) myViewHolder.binding.progressBar, packets.getIcon(), R.drawable.placeholder_loading);
            TextView statusView = (TextView) myViewHolder.binding.errorBinding;
            // Only -1, 1, 2 and 3 are handled. Any other value leaves the text and colour
            // unchanged, and on a reused holder those come from the item bound earlier.
            switch (packets.getStatus()) {
                case -1:
                    statusView.setText("状态异常");
                    statusView.setTextColor(getResources().getColor(R.color.color_verify_red));
                    break;
                case 1:
                    statusView.setText("已收录");
                    statusView.setTextColor(getResources().getColor(R.color.color_verify_green));
                    break;
                case 2:
                    statusView.setText("被驳回");
                    statusView.setTextColor(getResources().getColor(R.color.color_verify_orange));
                    break;
                case 3:
                    statusView.setText("待审核");
                    statusView.setTextColor(getResources().getColor(R.color.color_verify_blue));
                    break;
            }
            View itemRoot = myViewHolder.binding.rootView;
            // A new listener is made on each bind and captures this row's packetage, so clicks act
            // on the item currently shown.
            itemRoot.setOnClickListener(new DetailsClickListener2(this, packets));
            myViewHolder.binding.badgeView.setText(packets.getChannel());
            // The long-click listener gets the holder and the position as it was at bind time.
            itemRoot.setOnLongClickListener(new ItemLongClickListener(this, packets, myViewHolder, position, 0));
        }

        @Override
        public final int getItemCount() {
            // The row count follows the list size. The footer row comes from FooterAdapter, not
            // from here.
            return myAppListActivity.this.packets.size();
        }

        public final class AppViewHolder extends RecyclerView.ViewHolder {
            /**
             * Assigned right after construction in onCreateViewHolder and null before that.
             */
            public ListLayoutBinding binding;

            public AppViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * false means refresh from page 1; true means fetch the next page and show the footer spinner.
     */
    public final void loadApps(boolean b) {
        // 如果不是加载更多，重置页面为1，并且显示刷新动画（如果没有进度条显示）
        if (!b) {
            // A refresh always restarts at page 1, whatever page was loaded last.
            this.page = 1;
            // The swipe spinner is started only when the progress bar is hidden, so the two
            // indicators are not shown together.
            if (((ProgressBar) binding.progressBar).getVisibility() != View.VISIBLE) {
                ((SwipeRefreshLayout) binding.refreshLayout).setRefreshing(true);
            }
        } else {
            // 如果是加载更多，增加页面数并在footer显示加载动画
            page++;
            ((loadMoreRecyclerView) binding.recyclerView).showFooter();

        }

        // 构建请求的 URL
        String url = ApiUrls.getMyAppListUrl + page + "&status=" + status;

        // 使用 HttpClient 发送请求
        HttpClient.getInstance().get(url, new PackageListCallback(this, b));
    }

    /**
     * Opens filesActivity through the PagingHelper, with AppListCallbacks in mode 1 as the result
     * handler.
     */
    public final void openFilesActivity() {
        Intent intent = new Intent(context, filesActivity.class);
        resultLauncher.launch(intent, new AppListCallbacks(this, 1));
    }

    // 递归删除目录中的所有 APK 文件
    public static void deleteApkFiles(File directory) {
        // A null, missing or non-directory argument does nothing.
        if (directory != null && directory.exists() && directory.isDirectory()) {
            // listFiles returns null on an I/O error or lack of permission, and the null check
            // below skips that directory.
            File[] files = directory.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.isDirectory()) {
                        deleteApkFiles(file);
                    } else if (file.getName().endsWith(".apk")) {
                        // A failed delete is skipped silently; only successful deletes are printed
                        // to standard output.
                        if (file.delete()) {
                            System.out.println("Deleted APK: " + file.getAbsolutePath());
                        }
                    }
                }
            }
        }
    }

}
