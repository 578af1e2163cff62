/*
 * Lists packages whose updates the user chose to ignore, with one card per package. onCreate
 * checks that five views exist in order, builds the binding, and sets a two-column grid or a
 * linear layout on the list. It then reads every ignore_update row through LitePal. When there are
 * no rows, onCreate shows the empty layout and hides the progress bar. Otherwise it hands the rows
 * to an InstalledAppsLoader and leaves the progress bar showing. PackageAdapter renders the
 * packages list and pairs each package with its installed version from installedByPackage. This
 * class never adds to packages, installedApps or installedByPackage, so the list stays empty until
 * other code fills them and notifies the adapter.
 */
package com.elderex.apps.device;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.elderex.apps.R;
import com.elderex.apps.apps.AppActionListener;
import com.elderex.apps.apps.AppLongClickListener;
import com.elderex.apps.database.ignore_update;
import com.elderex.apps.entity.app_install;
import com.elderex.apps.entity.packetage;
import com.elderex.apps.myViews.layoutmanager.baseGridLayoutManager;
import com.elderex.apps.myViews.layoutmanager.baseLinearLayoutManager;
import com.elderex.apps.myViews.recyclerview.loadMoreRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.action.ReplyOrUnignoreClickListener;

import base.BaseActivity;

import app.download.InstalledAppsLoader;
import app.download.ActionClickListener;

import app.binding.ItemAppUpdateBinding;
import app.binding.EmptyStateBinding;

import app.imageload.GlideImageLoader;
import app.layout.ActivityEmojiAdminBinding;
import paging.PagingHelper;
import app.util.date.DateUtils;
import utils.AppUtils;
import views.ViewFinder;

import org.litepal.LitePal;

public class ignoreAppsActivity extends BaseActivity {
    // The last server reply, kept by the request callbacks
    public String data = "";
    // 常量定义
    public static final int DEFAULT_SORT_INDEX = 0;
    public ActivityEmojiAdminBinding binding;
    /**
     * The adapter's data source; a bind position is used directly as an index into this list.
     */
    public final ArrayList<packetage> packages = new ArrayList<>();
    public final ArrayList<app_install> installedApps = new ArrayList<>();
    /**
     * Raw map keyed by package name, with values cast to app_install when a row is bound.
     */
    public final HashMap installedByPackage = new HashMap<>();
    /**
     * The no-argument constructor binds this Handler to the looper of the thread that creates the
     * activity.
     */
    public final Handler handler = new Handler();
    public PagingHelper helper;
    /**
     * Another reference to this activity, under the name the shared listeners expect.
     */
    public final BaseActivity framework = this;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent; setContentView attaches it below.
        View view = getLayoutInflater().inflate(R.layout.activity_ignore_app, null, false);
        // Holds the ID of the view being checked, so the exception names the first one that was
        // missing.
        int missingId = R.id.coordinatorLayout;
        if (ViewFinder.findChildViewById(R.id.coordinatorLayout, view) != null) {
            missingId = R.id.layout_empty;
            View emptyView = ViewFinder.findChildViewById(R.id.layout_empty, view);
            if (emptyView != null) {
                // The empty-state view gets its own binding before the remaining lookups run.
                EmptyStateBinding emptyBinding = EmptyStateBinding.bind(emptyView);
                missingId = R.id.progressBar;
                ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(R.id.progressBar, view);
                if (progressBar != null) {
                    missingId = R.id.recyclerview;
                    loadMoreRecyclerView recyclerView = (loadMoreRecyclerView) ViewFinder.findChildViewById(R.id.recyclerview,
                            view);
                    if (recyclerView != null) {
                        missingId = R.id.toolbar;
                        Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(R.id.toolbar, view);
                        if (toolbar != null) {
                            // Assumes the layout root is a ConstraintLayout; the 6 is passed
                            // through as given.
                            binding = new ActivityEmojiAdminBinding((ConstraintLayout) view, emptyBinding, progressBar,
                                    recyclerView, toolbar, 6);
                            helper = new PagingHelper(this);
                            setContentView(binding.root);
                            // 初始化 Toolbar
                            initToolbar();
                            // 初始化 RecyclerView
                            PackageAdapter packageAdapter = new PackageAdapter();
                            LinearLayoutManager layoutManager;
                            // In grid mode each row has two columns and scrolls vertically;
                            // otherwise it is a single-column list.
                            if (AppUtils.shouldUseGrid(context)) {
                                layoutManager = new baseGridLayoutManager(2, context);
                                layoutManager.setOrientation(RecyclerView.VERTICAL);
                            } else {
                                layoutManager = new baseLinearLayoutManager(context);
                            }
                            binding.recyclerview.setLayoutManager(layoutManager);
                            binding.recyclerview.setAdapter(packageAdapter);

                            // Loads every ignored-update row at once, on the thread that runs
                            // onCreate.
                            List<ignore_update> all = LitePal.findAll(ignore_update.class);
                            // With no ignored rows the loader never starts, so the list stays
                            // empty and only the empty state shows.
                            if (all.isEmpty()){
                                binding.layoutEmpty.rootLayout.setVisibility(View.VISIBLE);
                                binding.progressBar.setVisibility(View.GONE);
                            }else {
                                InstalledAppsLoader filterInstalledApps = new InstalledAppsLoader(this, all);
                                filterInstalledApps.start();
                            }
                            return;
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    private void initToolbar() {
        binding.toolbar.setNavigationOnClickListener(view -> finish());
    }

    // 内部适配器类
    public final class PackageAdapter extends RecyclerView.Adapter {
        // The screen, under the names the shared listeners use
        public final ignoreAppsActivity activity = ignoreAppsActivity.this;
        public final ignoreAppsActivity outer = ignoreAppsActivity.this;
        public final ignoreAppsActivity this$0 = ignoreAppsActivity.this;

        @SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility"})
        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
            PackageViewHolder holder = (PackageViewHolder) viewHolder;
            // The position must be below getItemCount, which is packages.size().
            packetage packet = packages.get(position);

            // 设置各种UI元素
            ((TextView) holder.binding.title).setText(packet.getTitle());
            ((TextView) holder.binding.size).setText(packet.getAppGroup());
            holder.binding.chanelText.setText(packet.getChannel());
            holder.binding.framework.setText(packet.getFramework());
            ((TextView) holder.binding.type).setText(AppUtils.formatSize(packet.getSize()));

            // 日期格式化
            String formattedDate = DateUtils.formatDate(packet.getCreatetime(),DateUtils.chineseDateFormat);
            holder.binding.date.setText(formattedDate);

            // Each package shown needs an entry under its package name, because the version line
            // below reads from it.
            app_install app = (app_install) installedByPackage.get(packet.getPackageName());

            // An installed app at 1.0 (code 10) with a package at 1.1 (code 11) gives "1.0(10) ->
            // 1.1(11)".
            String versionText = app.getVersionName() + "(" + app.getVersionCode()
                    + ") -> " + packet.getVersionName() + "(" + packet.getVersionCode() + ")";
            ((TextView) holder.binding.version).setText(versionText);

            // SDK文本处理
            String sdkText = "target：" + packet.getTargetSdk() + "  min：" + packet.getMinSdk();
            ((TextView) holder.binding.sdk).setText(sdkText);

            // 品牌信息
            if (packet.hasBrand()) {
                holder.binding.chanel.setText(packet.getBrand());
                holder.binding.chanel.setVisibility(View.VISIBLE);
            } else {
                holder.binding.chanel.setVisibility(View.GONE);
            }

            // 图片加载
            GlideImageLoader.load(context, holder.binding.icon, packet.getIcon(),R.drawable.placeholder_loading);

            // 更新日志处理
            if (packet.hasChanges() ) {
                holder.binding.changes.setText(packet.getChanges());
                holder.binding.changes.setVisibility(View.VISIBLE);
                holder.binding.newChanges.setVisibility(View.VISIBLE);
                holder.binding.viewBlue.setVisibility(View.VISIBLE);
            } else {
                holder.binding.changes.setVisibility(View.GONE);
                holder.binding.newChanges.setVisibility(View.GONE);
                holder.binding.viewBlue.setVisibility(View.GONE);
            }

            // 评分
            ((TextView) holder.binding.rating).setText(packet.getRating());

            // 平台信息
            if (packet.hasPlatform()) {
                ((CardView) holder.binding.layoutPlatform).setVisibility(View.VISIBLE);
                holder.binding.platform.setText(packet.getPlatform());
            } else {
                ((CardView) holder.binding.layoutPlatform).setVisibility(View.GONE);
            }

            // 设置按钮点击事件
            holder.binding.button.setOnClickListener(new ActionClickListener(this, 0, packet));
            holder.binding.button.setOnLongClickListener(new AppLongClickListener(this, packet,5));

            // 容器点击事件
            holder.binding.container.setOnClickListener(new AppActionListener(this, packet, position, 25));

            ((MaterialButton) holder.binding.buttonIgnoreThis).setText(packet.getMd5());
            ((MaterialButton) holder.binding.buttonIgnoreThis).setOnClickListener(new ReplyOrUnignoreClickListener(this,position,holder,packet,1));
            ((MaterialButton) holder.binding.buttonIgnoreAll).setVisibility(View.GONE);

        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // 初始化视图
            ItemAppUpdateBinding itemBinding = ItemAppUpdateBinding.inflate(LayoutInflater.from(context), parent);
            // The holder is built from the inflated root, and its binding is assigned right after
            // because the constructor takes only a view.
            PackageViewHolder holder = new PackageViewHolder(itemBinding.rootLayout);
            holder.binding = itemBinding;
            return holder;
        }

        @Override
        public final int getItemCount() {
            return packages.size();
        }

        // ViewHolder类
        public final class PackageViewHolder extends RecyclerView.ViewHolder {
            /**
             * Left null by the constructor; onCreateViewHolder sets it before any bind.
             */
            public ItemAppUpdateBinding binding;

            public PackageViewHolder(View itemView) {
                super(itemView);
            }
        }

    }

}
