/*
 * Lets the user pick one version of a packetage from a list fetched from the server. onCreate
 * inflates the layout and checks each required child view in turn, throwing with the first missing
 * one's resource name. Otherwise it builds the binding, reads the packetage extra, chooses
 * selectedId, wires the toolbar and RecyclerView, and starts a GET whose reply goes to
 * VersionSelectCallback. AppReplaceAdapter renders packages and highlights the row whose package
 * ID equals selectedId.
 */
package com.elderex.apps.apps;

import utils.AppUtils;
import base.BaseActivity;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.elderex.apps.apps.analysis.CallbackDispatcher;
import com.elderex.apps.entity.packetage;
import com.elderex.apps.myViews.layoutmanager.baseLinearLayoutManager;

import app.imageload.GlideImageLoader;
import download.HttpClient;
import app.ui.helper.ToastUtil;
import views.ViewFinder;
import app.api.ApiUrls;

import java.util.ArrayList;
import app.binding.AppItemBinding;
import app.binding.LatestUpdateHeaderBinding;

public class appVersionSelectActivity extends BaseActivity {
    // The last server reply, kept by AppVersionSelectLoadCallback
    public String json = "";
    public AppReplaceAdapter adapter; // 版本列表适配器
    public layouts.ActivityAppVersionSelectBinding binding; // 页面绑定对象
    public packetage app; // 当前应用信息实体
    public final ArrayList<packetage> packages = new ArrayList<>(); // 版本列表数据源
    public static final int defaultValue = 0; // 默认值常量
    public final Handler mainHandler = new Handler(); // 主线程 Handler
    /**
     * Compared with each row's getPackageId in onBindViewHolder to decide which row is drawn as
     * selected.
     */
    public String selectedId = ""; // 当前选中的版本 ID

    /**
     * Activity 创建入口，初始化视图、工具栏、RecyclerView，并请求版本列表
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        new paging.PagingHelper(this);
        // 视图绑定：逐个查找必需的子视图，缺失时抛出异常
        View view = getLayoutInflater().inflate(com.elderex.apps.R.layout.activity_app_version_select, null, false);
        // Before each lookup, missingId is set to the ID about to be checked, so when a lookup
        // returns null the nested ifs fall through with missingId naming that view; for example, a
        // missing coordinatorLayout leaves missingId as coordinatorLayout.
        int missingId = com.elderex.apps.R.id.AppbarLayout;
        // The app bar, coordinator layout and edit text are only checked for presence; they are
        // not kept in the binding.
        if ((AppBarLayout) ViewFinder.find(com.elderex.apps.R.id.AppbarLayout, view) != null) {
            missingId = com.elderex.apps.R.id.coordinatorLayout;
            if ((CoordinatorLayout) ViewFinder.find(com.elderex.apps.R.id.coordinatorLayout, view) != null) {
                missingId = com.elderex.apps.R.id.edittext;
                if ((EditText) ViewFinder.find(com.elderex.apps.R.id.edittext, view) != null) {
                    missingId = com.elderex.apps.R.id.progressBar;
                    ProgressBar bar = (ProgressBar) ViewFinder.find(com.elderex.apps.R.id.progressBar, view);
                    if (bar != null) {
                        missingId = com.elderex.apps.R.id.recyclerView;
                        RecyclerView recyclerView = (RecyclerView) ViewFinder.find(com.elderex.apps.R.id.recyclerView, view);
                        if (recyclerView != null) {
                            // The inflated root must be a ConstraintLayout, or this cast throws
                            // ClassCastException.
                            ConstraintLayout layout = (ConstraintLayout) view;
                            // The toolbar is checked last, and its ID is put into missingId only
                            // after the lookup fails, because the value set before it still names
                            // recyclerView.
                            Toolbar toolbar = (Toolbar) ViewFinder.find(com.elderex.apps.R.id.toolBar, view);
                            if (toolbar != null) {
                                binding = new layouts.ActivityAppVersionSelectBinding(layout, bar, recyclerView, toolbar);
                                setContentView(layout);

                                // 获取传入的应用实体
                                app = (packetage) getIntent().getSerializableExtra("packetage");
                                // app must be non-null here; it is dereferenced with no check.
                                System.out.println("packetage.getLastestPacketageID() = " + app.getLastestPacketageID());
                                // When the entry is itself a version, its own package ID is
                                // preselected; otherwise the latest package ID is, so the list
                                // opens with that row highlighted.
                                selectedId = app.isVersion() ? app.getPackageId() : app.getLastestPacketageID();

                                // 工具栏：返回与菜单
                                binding.toolBar.setNavigationOnClickListener(v -> {
                                    finish();
                                });
                                binding.toolBar.setOnMenuItemClickListener(new CallbackDispatcher(this, 3));

                                // 初始化 RecyclerView
                                (binding.recyclerView).setVisibility(View.VISIBLE);
                                // packages is empty until the request's reply is handled, so the
                                // list first shows no rows.
                                adapter = new AppReplaceAdapter();
                                baseLinearLayoutManager lm = new baseLinearLayoutManager(context);
                                binding.recyclerView.setLayoutManager(lm);
                                binding.recyclerView.setAdapter(adapter);

                                // 加载版本列表
                                String url = ApiUrls.getPacketVersionUrl + app.getPackageName();
                                HttpClient.getInstance().get(url, new VersionSelectCallback(this));
                                // Returning here skips the missing-view exception below, which is
                                // reached only when some lookup failed.
                                return;
                            }
                            missingId = com.elderex.apps.R.id.toolBar;
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its full resource name for the exception
        // message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * 版本列表适配器：支持标题与数据两种视图类型
     */
    public final class AppReplaceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        // The screen, under the name the shared listeners use
        public final appVersionSelectActivity outer = appVersionSelectActivity.this;
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            RecyclerView.ViewHolder holder;
            // A view type of 0 gets a selectable version row; any other value gets a header row.
            if (viewType == 0) {
                // 版本数据项
                AppItemBinding bind = AppItemBinding.inflateAppSelectedItem(LayoutInflater.from(context), viewGroup);
                SelectViewHolder preference = new SelectViewHolder(bind.rootLayout);
                preference.binding = bind;
                holder = preference;
            } else {
                // 标题项
                LatestUpdateHeaderBinding bind = LatestUpdateHeaderBinding.inflate(LayoutInflater.from(context), viewGroup);
                holder = new PlainViewHolder(bind.root);
            }
            return holder;
        }

        public final class PlainViewHolder extends RecyclerView.ViewHolder {
            public PlainViewHolder(View itemView) {
                super(itemView);
            }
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
            // Only SelectViewHolder rows are bound; header rows keep their inflated content.
            packetage packetage = packages.get(position);
            if (holder instanceof SelectViewHolder) {
                SelectViewHolder preference = (SelectViewHolder) holder;

                // 设置标题、版本号、大小等信息
                preference.binding.sizeText.setText(packetage.getTitle());
                preference.binding.ratingText.setText(packetage.getAppGroup());
                // Shows the version name, two spaces, then the size formatted by
                // AppUtils.formatSize.
                String version = packetage.getVersionName() + "  " + AppUtils.formatSize(packetage.getSize());
                preference.binding.typeText.setText(version);
                // App entries show their type here; other entries show their channel.
                preference.binding.titleText.setText(packetage.isApp() ? packetage.getType() : packetage.getChannel());

                // 渠道芯片显隐与文本
                if (packetage.hasBrand()) {
                    preference.binding.chanelText.setVisibility(View.VISIBLE);
                    preference.binding.chanelText.setText(packetage.getBrand());
                } else {
                    // INVISIBLE keeps the chip's space in the layout, so rows with and without a
                    // brand stay aligned.
                    preference.binding.chanelText.setVisibility(View.INVISIBLE);
                }

                // 图标加载
                GlideImageLoader.load(context, preference.binding.iconImage, packetage.getIcon(), com.elderex.apps.R.drawable.placeholder_loading);

                // 选中态展示：选中版本显示标记
                if (packetage.getPackageId().equals(selectedId)) {
                    // The selected row shows its marker and the secondaryContainerColor theme
                    // background, and every other row gets backgroundColor; both branches set the
                    // background because holders are reused across positions.
                    preference.binding.groupText.setVisibility(View.VISIBLE);
                    preference.binding.contentLayout.setBackgroundColor(ToastUtil.getThemeColor(context, com.elderex.apps.R.attr.secondaryContainerColor, Color.BLUE));
                } else {
                    preference.binding.contentLayout.setBackgroundColor(ToastUtil.getThemeColor(context, com.elderex.apps.R.attr.backgroundColor, Color.BLUE));
                    preference.binding.groupText.setVisibility(View.GONE);
                }

                // 列表项点击
                preference.binding.contentLayout.setOnClickListener(new ClickDispatcher(this, 1, packetage));
            }
        }

        public final class SelectViewHolder extends RecyclerView.ViewHolder {
            /**
             * Assigned in onCreateViewHolder right after the holder is built, and read in
             * onBindViewHolder.
             */
            public AppItemBinding binding;

            public SelectViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
