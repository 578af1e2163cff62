/*
 * Admin screen that lists every app for review. onCreate inflates the layout, checks that each
 * required child view exists, builds the binding, wires the fab, the toolbar and pull-to-refresh,
 * attaches the adapter and then calls loadApps. loadApps fetches the whole list over HTTP and
 * parses the "data" array into packetage objects. It then posts either a swap of appList followed
 * by ActionRunnable code 13, or ActionRunnable code 12 on any error. The adapter draws appList as
 * rows with click and long-click listeners. Listeners in other files reach appList and
 * responseBody through the adapter's outer field.
 */
package com.elderex.apps.admin;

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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.elderex.apps.R;
import com.elderex.apps.apps.AppActionListener;
import com.elderex.apps.apps.analysis.CallbackDispatcher;
import com.elderex.apps.entity.packetage;
import com.elderex.apps.myViews.layoutmanager.baseLinearLayoutManager;
import com.elderex.apps.myViews.recyclerview.loadMoreRecyclerView;
import com.elderex.apps.post.app.ItemLongClickListener;
import com.elderex.apps.post.forum.emoji.ActionRunnable;

import java.io.IOException;
import java.util.ArrayList;

import http.HttpResponse;

import app.binding.EmptyStateBinding;
import app.menu.MenuBinder;


import org.json.JSONArray;
import org.json.JSONObject;

import admin.handlers.AppListClickListener;

import download.HttpClient;

import app.api.ApiUrls;

import app.session.UserSession;

import app.util.date.DateUtils;

import views.ViewFinder;

import app.imageload.GlideImageLoader;

import json.JsonParser;

import paging.PagingHelper;

import base.BaseActivity;

public class appListActivity extends BaseActivity {
    public static final int initialPage = 0;

    /**
     * Filled once in onCreate; its fields are cast to the concrete view types at each use.
     */
    public com.google.android.material.datepicker.AppRowBinding binding;

    public PagingHelper presenter;
    //adapter
    public com.elderex.apps.admin.appListActivity.AppListAdapter adapter;
    //handler
    public final Handler handler = new Handler();

    /**
     * Backing list for the adapter. loadApps replaces its contents, and RemoveAppListener removes
     * single rows from it.
     */
    public final ArrayList<packetage> appList = new ArrayList<>();
    // 列表与删除请求返回的文本
    public String responseBody;
    public String responseData;

    public final void loadApps() {
        // The swipe spinner is turned on only while the full-screen progress bar is hidden, so the
        // first load shows just the progress bar.
        if (((ProgressBar) binding.OooO0o0).getVisibility() != View.VISIBLE)
            ((SwipeRefreshLayout) binding.OooO0oO).setRefreshing(true);
        String url = ApiUrls.getAllAppListUrl;
        HttpClient.getInstance().get(url, new HttpClient.HttpCallback() {
            @Override
            public final void onResponse(HttpResponse response) {
                try {
                    // The raw reply is kept on the activity before parsing, so it is stored even
                    // when parsing then fails.
                    responseBody = response.body.string();
                    JSONObject jsonObject = new JSONObject(responseBody);
                    // A missing or non-integer code defaults to 500, so it takes the failure path
                    // that posts code 12.
                    int code = jsonObject.optInt("code", 500);
                    if (code == 200) {
                        // getJSONArray throws when "data" is missing or not an array, and the
                        // catch below turns that into code 12.
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        ArrayList<packetage> datas = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each element is read back as JSON text, which JsonParser then maps
                            // onto a packetage.
                            String json = jsonArray.getString(i);
                            packetage packetage = JsonParser.getInstance().fromJson(packetage.class, json);
                            // Entries that JsonParser returns as null are skipped, and each kept
                            // entry is initialised before it is added.
                            if (packetage != null) {
                                packetage.init();
                                datas.add(packetage);
                            }
                        }
                        // The list is replaced only after every entry is parsed, so an error
                        // leaves the old contents in place. It is replaced on the handler's
                        // thread, just before the adapter is told.
                        handler.post(() -> {
                            appList.clear();
                            appList.addAll(datas);
                        });
                        // Posted after the swap on the same handler, so it always sees the new
                        // contents.
                        handler.post(new ActionRunnable(appListActivity.this, 13));

                    } else handler.post(new ActionRunnable(appListActivity.this, 12));
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception in parsing reports code 12, just like a non-200 code or a
                    // network failure.
                    handler.post(new ActionRunnable(appListActivity.this, 12));
                }
            }

            @Override
            public final void onFailure(IOException e) {
                // A network failure never touches appList, so the old rows stay on screen.
                handler.post(new ActionRunnable(appListActivity.this, 12));
            }
        });
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent, so the root becomes the content view itself below.
        View view = getLayoutInflater().inflate(R.layout.activity_app_list_deal, null, false);
        // resolve each required child view; the id of the first missing one is reported
        int id = R.id.AppBarLayout;
        // Each lookup sets id first, so a failure reports the view being sought. For example, if
        // the fab is absent, id is R.id.fab when the throw at the end runs.
        if ((AppBarLayout) ViewFinder.findChildViewById(R.id.AppBarLayout, view) != null) {
            id = R.id.coordinatorLayout;
            if ((CoordinatorLayout) ViewFinder.findChildViewById(R.id.coordinatorLayout, view) != null) {
                id = R.id.fab;
                FloatingActionButton fab = (FloatingActionButton) ViewFinder.findChildViewById(R.id.fab, view);
                if (fab != null) {
                    id = R.id.layout_empty;
                    View emptyView = ViewFinder.findChildViewById(R.id.layout_empty, view);
                    if (emptyView != null) {
                        // The empty-state child is wrapped in its own binding, which
                        // RemoveAppListener later reads to make it visible.
                        EmptyStateBinding emptyBinding = EmptyStateBinding.bind(emptyView);
                        id = R.id.layout_error;
                        View errorView = ViewFinder.findChildViewById(R.id.layout_error, view);
                        if (errorView != null) {
                            // Read back as a MenuBinder (layout, retry button, toolbar) when a
                            // load fails.
                            MenuBinder errorBinding = MenuBinder.bind(errorView);
                            id = R.id.progressBar;
                            ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(R.id.progressBar, view);
                            if (progressBar != null) {
                                id = R.id.recyclerview;
                                loadMoreRecyclerView recyclerView = (loadMoreRecyclerView) ViewFinder.findChildViewById(R.id.recyclerview, view);
                                if (recyclerView != null) {
                                    id = R.id.refreshLayout;
                                    SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewFinder.findChildViewById(R.id.refreshLayout, view);
                                    if (refreshLayout != null) {
                                        id = R.id.toolbar;
                                        Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(R.id.toolbar, view);
                                        if (toolbar != null) {
                                            // The root of this layout must be a ConstraintLayout,
                                            // or this cast fails.
                                            ConstraintLayout root = (ConstraintLayout) view;
                                            binding = new com.google.android.material.datepicker.AppRowBinding(root, root,
                                                    fab, emptyBinding, errorBinding, progressBar, recyclerView, refreshLayout, toolbar);
                                            setContentView(root);
                                            // The presenter is created only after setContentView,
                                            // once all views are known to exist.
                                            presenter = new PagingHelper(this);

                                            //设置fab
                                            ((FloatingActionButton) binding.OooO0O0).setOnClickListener(new AppListClickListener(this, 0));
                                            ((Toolbar) binding.OooO0oo).setNavigationOnClickListener(new AppListClickListener(this, 1));
                                            // Only an admin session sees the fab; for everyone
                                            // else it is removed from the layout rather than just
                                            // hidden.
                                            if (UserSession.isAdmin()) ((FloatingActionButton) binding.OooO0O0).setVisibility(View.VISIBLE);
                                            else ((FloatingActionButton) binding.OooO0O0).setVisibility(View.GONE);
                                            //设置adapter
                                            adapter = new AppListAdapter();
                                            ((loadMoreRecyclerView) binding.OooO0o).initFooter(context, (ConstraintLayout) binding.OooO00o);
                                            //layoutManager
                                            LinearLayoutManager layoutManager = new baseLinearLayoutManager(context);
                                            // The footer, layout manager and adapter are all set
                                            // before loadApps runs, so the first reply finds the
                                            // list ready.
                                            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                            ((loadMoreRecyclerView) binding.OooO0o).setLayoutManager(layoutManager);
                                            ((loadMoreRecyclerView) binding.OooO0o).setAdapter(adapter);
                                            //下拉刷新回调
                                            ((SwipeRefreshLayout) binding.OooO0oO).setOnRefreshListener(new CallbackDispatcher(this, 22));
                                            // The first fetch starts only after every view and
                                            // listener is wired.
                                            loadApps();
                                            // Returning here skips the throw, which runs only when
                                            // some lookup came back null.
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
        // Reports the resource name of the first view not found, as an unchecked exception.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    //内部类 adapter
    public final class AppListAdapter extends RecyclerView.Adapter {
        // enclosing activity, used by listeners outside this file
        public final appListActivity outer = appListActivity.this;
        /**
         * A second reference to the same activity as outer.
         */
        public final appListActivity activity = appListActivity.this;

        /**
         * The binding is null until onCreateViewHolder assigns it right after construction.
         */
        public final class AppViewHolder extends RecyclerView.ViewHolder {
            //binding
            public com.google.android.material.datepicker.AppRowBinding binding;

            public AppViewHolder(View itemView) {
                super(itemView);
            }
        }

        // 创建新View，被LayoutManager所调用
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // Inflated against the parent for its layout params but not attached, because
            // RecyclerView attaches rows itself.
            View view = LayoutInflater.from(context).inflate(R.layout.item_app_review_admin, viewGroup, false);
            int id = R.id.cardView;
            // The card is only checked for presence, not kept. From packetname on, id is set in
            // the else branches, so the reported id is still the first one missing.
            if ((CardView) ViewFinder.findChildViewById(R.id.cardView, view) != null) {
                id = R.id.chanel;
                TextView chanel = (TextView) ViewFinder.findChildViewById(R.id.chanel, view);
                if (chanel != null) {
                    id = R.id.icon;
                    ImageView icon = (ImageView) ViewFinder.findChildViewById(R.id.icon, view);
                    if (icon != null) {
                        id = R.id.icon_user;
                        ShapeableImageView iconUser = (ShapeableImageView) ViewFinder.findChildViewById(R.id.icon_user, view);
                        if (iconUser != null) {
                            ConstraintLayout root = (ConstraintLayout) view;
                            TextView packetName = (TextView) ViewFinder.findChildViewById(R.id.packetname, view);
                            if (packetName != null) {
                                TextView status = (TextView) ViewFinder.findChildViewById(R.id.status, view);
                                if (status != null) {
                                    TextView title = (TextView) ViewFinder.findChildViewById(R.id.title, view);
                                    if (title != null) {
                                        TextView userName = (TextView) ViewFinder.findChildViewById(R.id.userName, view);
                                        if (userName != null) {
                                            com.google.android.material.datepicker.AppRowBinding itemBinding = new com.google.android.material.datepicker.AppRowBinding(root,
                                                    chanel, icon, iconUser, root, packetName, status, title, userName);
                                            // The holder wraps the row root, and the binding is
                                            // attached afterwards.
                                            AppViewHolder appViewHolder = new AppViewHolder(root);
                                            appViewHolder.binding = itemBinding;
                                            return appViewHolder;
                                        }
                                        id = R.id.userName;
                                    } else {
                                        id = R.id.title;
                                    }
                                } else {
                                    id = R.id.status;
                                }
                            } else {
                                id = R.id.packetname;
                            }
                        }
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        /**
         * Holders are reused across positions, so every view is set again on each bind.
         */
        @SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility"})
        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
            AppViewHolder holder = (AppViewHolder) viewHolder;
            //利用binding获取view
            packetage appInfo = appList.get(position);

            ((TextView) holder.binding.OooO0oO).setText(appInfo.getTitle());
            ((TextView) holder.binding.OooO0o0).setText(appInfo.getVersionName() + "  " + DateUtils.formatRelativeTime(appInfo.getCreatetime()));
            // The placeholder shows until Glide finishes loading, or stays if the icon fails to
            // load.
            GlideImageLoader.load(context, (ImageView) holder.binding.OooO0O0, appInfo.getIcon(), R.drawable.placeholder_loading);
            TextView statusView = (TextView) holder.binding.OooO0o;
            // Statuses 1, 3, 2 and -1 map to included, pending, rejected and abnormal. Any other
            // value leaves the view's text and colour unchanged.
            switch (appInfo.getStatus()) {
                case 1:
                    statusView.setText("已收录");
                    statusView.setTextColor(getResources().getColor(R.color.color_verify_green));
                    break;
                case 3:
                    statusView.setText("待审核");
                    statusView.setTextColor(getResources().getColor(R.color.color_verify_blue));
                    break;
                case 2:
                    statusView.setText("被驳回");
                    statusView.setTextColor(getResources().getColor(R.color.color_verify_orange));
                    break;
                case -1:
                    statusView.setText("状态异常");
                    statusView.setTextColor(getResources().getColor(R.color.color_verify_red));
                    break;
            }
            //item的点击事件
            AppActionListener actionListener = new AppActionListener(this, appInfo, position, 20);
            View root = (ConstraintLayout) holder.binding.OooO0Oo;
            root.setOnClickListener(actionListener);
            ((TextView) holder.binding.OooO00o).setText(appInfo.getChannel());
            //长按事件
            root.setOnLongClickListener(new ItemLongClickListener(this, appInfo, holder, position, 1));
            //用户名
            ((TextView) holder.binding.OooO0oo).setText(appInfo.getUserName());
            //图标
            GlideImageLoader.load(context, (ShapeableImageView) holder.binding.OooO0OO, appInfo.getUserIcon(), R.drawable.placeholder_loading);
        }


        @Override
        public final int getItemCount() {
            // The count is read straight from appList, so it matches the list at the moment
            // RecyclerView asks.
            return appList.size();
        }
    }

}
