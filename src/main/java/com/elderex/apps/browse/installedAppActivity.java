/*
 * Lists the installed apps in a vertical list with a search field and a fast scroller. onCreate
 * inflates the layout and checks each required child view in a fixed order, throwing with the
 * resource name of the first one that is missing. Only when all are found does it set the content
 * view, wire the toolbar, search field and list, and start InstalledAppsLoader. The loader and the
 * search watcher are both handed this activity. The adapter reads installedApps on every count,
 * bind and popup label, so these lists are the state they all share.
 */
package com.elderex.apps.browse;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.datepicker.SharedClickListener;
import com.google.android.material.imageview.ShapeableImageView;
import com.elderex.apps.R;
import com.elderex.apps.apps.ClickDispatcher;
import com.elderex.apps.apps.analysis.CallbackDispatcher;
import com.elderex.apps.entity.app_install;
import com.elderex.apps.myViews.layoutmanager.baseLinearLayoutManager;

import java.util.ArrayList;

import me.zhanghai.android.fastscroll.FastScrollerBuilder;
import me.zhanghai.android.fastscroll.PopupTextProvider;

import screens.ActivityEmojiAdminBinding;
import base.BaseActivity;
import app.binding.AvatarTitleBinding;
import app.imageload.GlideImageLoader;
import app.listeners.SearchTextWatcher;
import views.ViewFinder;

public class installedAppActivity extends BaseActivity {
    public ActivityEmojiAdminBinding binding; // 视图绑定实例
    public final ArrayList<app_install> installedApps = new ArrayList<>(); // 已安装应用列表
    /**
     * Created with no looper argument, so it posts to the thread that constructs the activity.
     */
    public final Handler handler = new Handler(); // 主线程Handler
    public final ArrayList<app_install> filteredApps = new ArrayList<>(); // 过滤后的应用列表
    // The loader's names: apps is the shown list, tempApps collects a scan and stays the whole
    // loaded list (filteredApps), which the search filters into the shown list
    public final ArrayList<app_install> apps = installedApps;
    /**
     * Both names are aliases of the two lists above, not copies, so filling or clearing tempApps
     * changes filteredApps, and the same holds for apps and installedApps.
     */
    public final ArrayList<app_install> tempApps = filteredApps;

    /**
     * 创建Activity时的初始化操作
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 初始化视图绑定
        View root = getLayoutInflater().inflate(R.layout.activity_app_browse, null, false);
        // missingId is moved forward before each lookup, so when a lookup returns null it already
        // holds that view's id for the exception at the end; the toolbar, looked up without this
        // step, sets it afterwards instead.
        int missingId = R.id.AppbarLayout;
        // The app bar and the coordinator are only checked for presence; neither goes into the
        // binding.
        if ((AppBarLayout) ViewFinder.findChildViewById(R.id.AppbarLayout, root) != null) {
            missingId = R.id.coordinatorLayout;
            if ((CoordinatorLayout) ViewFinder.findChildViewById(R.id.coordinatorLayout, root) != null) {
                missingId = R.id.edittext;
                EditText searchEdit = (EditText) ViewFinder.findChildViewById(R.id.edittext, root);
                if (searchEdit != null) {
                    missingId = R.id.progressBar;
                    ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(R.id.progressBar, root);
                    if (progressBar != null) {
                        missingId = R.id.recyclerView;
                        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(R.id.recyclerView, root);
                        if (recyclerView != null) {
                            // The root itself must be a ConstraintLayout; any other root type
                            // fails this cast.
                            ConstraintLayout layout = (ConstraintLayout) root;
                            Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(R.id.toolBar, root);
                            if (toolbar != null) {
                                binding = new ActivityEmojiAdminBinding(layout, searchEdit, progressBar, recyclerView,
                                        toolbar, 4);
                                // The content view is set only on this path, after every required
                                // view was found.
                                setContentView(layout);

                                // 2. 初始化Toolbar
                                initToolbar();

                                // 3. 初始化搜索框
                                initSearchView();

                                // 4. 初始化列表
                                initRecyclerView();

                                //加载已安装应用列表
                                loadInstalledApps();
                                // Returning here keeps the exception below for the failure paths
                                // alone.
                                return;
                            }
                            missingId = R.id.toolBar;
                        }
                    }
                }
            }
        }
        String resourceName = root.getResources().getResourceName(missingId);
        // For example, with no progress bar in the layout the message ends in the full resource
        // name of R.id.progressBar, in the package:type/entry form getResourceName returns.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * 加载已安装应用列表
     */
    private void loadInstalledApps() {
        // Each call builds a fresh InstalledAppsLoader on this activity and starts it; onCreate
        // makes the only call shown.
        new InstalledAppsLoader(this).start();
    }

    private void initToolbar() {
        // 导航按钮点击事件
        binding.toolbar.setNavigationOnClickListener(new SharedClickListener(this, 24));

        // 工具栏菜单项点击事件
        binding.toolbar.setOnMenuItemClickListener(new CallbackDispatcher(this, 25));
    }

    private void initSearchView() {
        binding.searchEdit.addTextChangedListener(new SearchTextWatcher(this));
    }

    private void initRecyclerView() {
        // The adapter keeps no list of its own and reads installedApps on each call, so changes to
        // that list reach the screen once the RecyclerView is told the data changed.
        AppListAdapter adapter = new AppListAdapter();

        // context comes from BaseActivity; the orientation is set to vertical explicitly on the
        // custom manager.
        LinearLayoutManager layoutManager = new baseLinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);

        // 设置快速滚动条
        applyFastScrollerTheme(binding.recyclerView);

    }

    /**
     * build attaches the scroller to recyclerView; its popup text comes from AppListAdapter, which
     * implements PopupTextProvider.
     */
    private void applyFastScrollerTheme(RecyclerView recyclerView) {
        // MD2样式 (MaterialDesign2)
        new FastScrollerBuilder(recyclerView).useMd2Style().build();
    }

    /**
     * 已安装应用列表适配器
     */
    public final class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.AppViewHolder>
            implements PopupTextProvider {
        // The screen, under the names the shared listeners use
        public final installedAppActivity outer = installedAppActivity.this;

        @NonNull
        @Override
        public AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Same pattern as onCreate: a missing icon reports R.id.icon, a missing package-name
            // view R.id.packetname and a missing title R.id.title.
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_app_installed, parent, false);
            int missingId = R.id.icon;
            ShapeableImageView avatar = (ShapeableImageView) ViewFinder.findChildViewById(R.id.icon, itemView);
            if (avatar != null) {
                ConstraintLayout root = (ConstraintLayout) itemView;
                TextView packetnameView = (TextView) ViewFinder.findChildViewById(R.id.packetname, itemView);
                if (packetnameView != null) {
                    TextView titleView = (TextView) ViewFinder.findChildViewById(R.id.title, itemView);
                    if (titleView != null) {
                        // The item root fills two slots of the binding; onBindViewHolder puts the
                        // click listener on its root.
                        AvatarTitleBinding binding = new AvatarTitleBinding(root, avatar, root, packetnameView, titleView);
                        AppViewHolder holder = new AppViewHolder(root);
                        // The binding is assigned just after construction, so a holder built any
                        // other way has a null binding.
                        holder.binding = binding;
                        return holder;
                    }
                    missingId = R.id.title;
                } else {
                    missingId = R.id.packetname;
                }
            }
            String message = "Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId));
            throw new NullPointerException(message);
        }

        @SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility"})
        @Override
        public void onBindViewHolder(@NonNull AppViewHolder holder, @SuppressLint("RecyclerView") int position) {
            app_install app = installedApps.get(position);
            // The app title goes into the view bound as subtitleText and the package name into
            // titleText.
            holder.binding.subtitleText.setText(app.getTitle());
            holder.binding.titleText.setText(app.getPacketname());

            // Shows the loading placeholder until the app's icon is loaded into the avatar.
            GlideImageLoader.load(context, holder.binding.avatar, app.getIcon(), R.drawable.placeholder_loading);


            // A new listener is made on every bind and carries the bound app, so a recycled row's
            // click refers to the app now shown in it, not the one it held before.
            holder.binding.root.setOnClickListener(new ClickDispatcher(this, 28, app));


        }


        @Override
        public int getItemCount() {
            // An empty installedApps gives no rows.
            return installedApps.size();
        }

        @Override
        public CharSequence getPopupText(View view, int position) {

            // The section label is the first character of the title; an empty title gives an
            // empty label.
            String title = installedApps.get(position).getTitle();
            return title.isEmpty() ? "" : title.substring(0,1);
        }


        // 内部类 ViewHolder
        public final class AppViewHolder extends RecyclerView.ViewHolder {
            /**
             * Set by onCreateViewHolder right after the holder is created.
             */
            public AvatarTitleBinding binding;

            public AppViewHolder(@NonNull View itemView) {
                super(itemView);
            }
        }
    }

}
