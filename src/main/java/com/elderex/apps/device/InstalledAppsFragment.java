/*
 * Shows the device's installed apps in a RecyclerView, filtered by a category string naming all,
 * system or user apps. onCreateView inflates the binding, then onViewCreated builds the header
 * chip, layout manager and adapter before calling loadApps, which uses both. The first load starts
 * InstalledAppLoader to fill userApps and systemApps; later loads rebuild displayedApps from those
 * cached lists, and the adapter reads its rows only from displayedApps.
 */
package com.elderex.apps.device;

import adapters.FooterAdapter;

import appmanager.AppClickListener;
import app.download.AppScanThread;
import app.download.DeviceClickListener;
import app.download.ToolbarMenuListener;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseFragment;

import app.binding.ChipHeaderBinding;
import emptyview.EmptyViewBinding;
import bindings.LayoutBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.elderex.apps.R;
import com.elderex.apps.entity.app_install;
import com.elderex.apps.myViews.layoutmanager.baseGridLayoutManager;
import com.elderex.apps.myViews.layoutmanager.baseLinearLayoutManager;

import errorview.ErrorLayoutBinding;

import app.imageload.GlideImageLoader;

import java.util.ArrayList;

import paging.PagingHelper;

import utils.AppUtils;

import views.ViewFinder;

/**
 * 已安装应用的片段类。
 * 该类负责显示已安装应用的列表，并根据类别筛选和展示应用信息。
 */
public final class InstalledAppsFragment extends BaseFragment {

  /**
   * 由托管方实现的回调接口。
   */
  public interface ManagerCallback {
  }

  public final ManagerCallback host; // 托管接口
  /**
   * Built with no Looper argument, so it is bound to the looper of the thread that constructs the
   * fragment; the loader thread posts its results through it.
   */
  public final Handler handler = new Handler(); // 用于投递任务的 Handler
  /**
   * Cleared and refilled from userApps and systemApps by loadApps and by the loader; the adapter's
   * item count and row positions index into it.
   */
  public final ArrayList<app_install> displayedApps = new ArrayList<>(); // 显示的应用列表

  /**
   * Must match one of the three case labels used in loadApps and the loader; any other value gives
   * an empty displayed list.
   */
  public String category = "全部应用"; // 当前选择的应用类别
  public AppListAdapter adapter; // RecyclerView 的适配器

  /**
   * Also acts as a loaded flag: loadApps treats an empty userApps as not yet scanned and starts
   * InstalledAppLoader.
   */
  public final ArrayList<app_install> userApps = new ArrayList<>(); // 用户应用列表
  public final ArrayList<app_install> systemApps = new ArrayList<>(); // 系统应用列表
  // The names deviceManagerActivity uses: the shown list and the user and system lists
  public final ArrayList<app_install> apps = displayedApps;
  /**
   * These names refer to the same list objects as userApps and systemApps, and apps to
   * displayedApps, so a change made through either name is seen through both.
   */
  public final ArrayList<app_install> checkedApps = userApps;
  public final ArrayList<app_install> filteredApps = systemApps;

  public LayoutBinding binding; // 视图绑定
  public ChipHeaderBinding headerBinding; // Chip 视图绑定
  public boolean loading = false; // 加载状态
  public int loadState = 0; // 加载状态标志

  /**
   * 构造函数，接收托管方实例。
   *
   * @param activity 传递的托管对象，用于后续操作。
   */
  public InstalledAppsFragment(ToolbarMenuListener activity) {
    super();
    host = activity; // 将传递的实例赋值给类成员
  }

  /**
   * 加载应用信息。
   */
  public void loadApps() {
    loading = true; // 更新加载状态
    ((RecyclerView) binding.listOrSize).setVisibility(View.INVISIBLE);
    ((ProgressBar) binding.progressOrIcon).setVisibility(View.VISIBLE);
    ((TextView) binding.loadingTextOrVersion).setVisibility(View.VISIBLE);
    ((ErrorLayoutBinding) binding.errorOrTitle).root.setVisibility(View.GONE);
    ((EmptyViewBinding) binding.emptyOrButton).root.setVisibility(View.GONE);

    // 设置加载状态为1（正在加载）
    loadState = 1;

    // 启动应用扫描线程
    AppScanThread appScanThread = new AppScanThread(this);
    // The scan thread starts on every load, whether or not the cached lists are reused.
    appScanThread.start();

    // 如果用户应用列表为空，启动加载线程
    if (userApps.isEmpty()) {
      // First load: the loader fills both lists and posts the UI update itself, so the refresh
      // steps below run only on the cached path.
      var installedAppLoader = new InstalledAppLoader(this);
      installedAppLoader.start();
    } else {
      var combined = new ArrayList<app_install>();
      switch (category) {
        // Same fall-through as in the loader: "全部应用" adds userApps, then drops into "系统应用" to add
        // systemApps.
        case "全部应用":
          combined.addAll(userApps); // 先添加所有用户应用
        case "系统应用":
          combined.addAll(systemApps); // 添加所有系统应用
          break;
        case "用户应用":
          combined.addAll(userApps);
          break;
      }
      displayedApps.clear(); // 清空当前显示的应用列表
      displayedApps.addAll(combined); // 添加该类别下的所有应用

      ((RecyclerView) binding.listOrSize).setVisibility(View.VISIBLE);
      ((TextView) binding.loadingTextOrVersion).setVisibility(View.GONE);
      ((ProgressBar) binding.progressOrIcon).setVisibility(View.GONE);
      // Only this cached path notifies the adapter here, so adapter must already be set, as
      // onViewCreated does before calling loadApps.
      adapter.notifyDataSetChanged(); // 通知适配器数据已更改
    }
  }

  /**
   * AppListAdapter类用于显示应用列表的适配器。
   */
  public final class AppListAdapter extends RecyclerView.Adapter {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
      ViewGroup parent,
      int viewType
    ) {
      View view = LayoutInflater.from(activity)
        .inflate(R.layout.item_app_installed_manager, parent, false);
      // 记录缺失的子视图 ID，用于报错
      int missingId = R.id.button;
      // The checks descend one child at a time and set missingId before each step, so the
      // exception names the first required view absent from the item layout; for example, if
      // button and icon exist but size does not, missingId ends as R.id.size.
      MaterialButton button = (MaterialButton) ViewFinder.findChildViewById(R.id.button, view);
      if (button != null) {
        missingId = R.id.icon;
        ShapeableImageView icon = (ShapeableImageView) ViewFinder.findChildViewById(R.id.icon, view);
        if (icon != null) {
          ConstraintLayout root = (ConstraintLayout) view;
          TextView size = (TextView) ViewFinder.findChildViewById(R.id.size, view);
          if (size != null) {
            TextView title = (TextView) ViewFinder.findChildViewById(R.id.title, view);
            if (title != null) {
              TextView type = (TextView) ViewFinder.findChildViewById(R.id.type, view);
              if (type != null) {
                if (ViewFinder.findChildViewById(R.id.view, view) != null) {
                  // 创建并返回一个新的 ViewHolder 实例，用于显示每个应用的信息
                  LayoutBinding itemBinding = new LayoutBinding(root, button, icon, root, size, title, type);
                  // LayoutBinding's fields serve both the fragment layout and this item, so
                  // onBindViewHolder reads the title from errorOrTitle, size from listOrSize, icon
                  // from progressOrIcon, version from loadingTextOrVersion and the button from
                  // emptyOrButton.
                  AppViewHolder appViewHolder = new AppViewHolder(root);
                  appViewHolder.binding = itemBinding;
                  return appViewHolder;
                }
                missingId = R.id.view;
              } else {
                missingId = R.id.type;
              }
            } else {
              missingId = R.id.title;
            }
          } else {
            missingId = R.id.size;
          }
        }
      }
      String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
      throw new NullPointerException(message);
    }

    @SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility"})
    @Override
    public void onBindViewHolder(
      RecyclerView.ViewHolder holder,
      @SuppressLint("RecyclerView") int position
    ) {
      // Every holder comes from onCreateViewHolder, so this cast holds; the button and the whole
      // row then get separate AppClickListener instances, told apart by the final argument 0 or 1.
      AppViewHolder appViewHolder = (AppViewHolder) holder;

      // 获取当前位置的应用信息
      final var app = displayedApps.get(position);

      // 设置该项的应用标题、大小、图标和版本
      ((TextView) appViewHolder.binding.errorOrTitle).setText(app.getTitle());
      ((TextView) appViewHolder.binding.listOrSize).setText(AppUtils.formatSize(app.getSize()));
      // Loads the icon file path cached by InstalledAppLoader, with placeholder_loading passed as
      // the placeholder resource.
      GlideImageLoader.load(
        activity,
        (ShapeableImageView) appViewHolder.binding.progressOrIcon,
        app.getIcon(),
        R.drawable.placeholder_loading
      );
      ((TextView) appViewHolder.binding.loadingTextOrVersion).setText(app.getVersionName());

      // 设置按钮点击事件
      View.OnClickListener listener = new AppClickListener(AppListAdapter.this, app, 0);
      ((MaterialButton) appViewHolder.binding.emptyOrButton).setOnClickListener(listener);

      // 设置点击整个项的事件监听器
      View.OnClickListener listener2 = new AppClickListener(AppListAdapter.this, app, 1);
      ((ConstraintLayout) appViewHolder.binding.root).setOnClickListener(listener2);
    }

    /**
     * 获取当前显示的项数。
     *
     * @return 当前项的数量。
     */
    @Override
    public int getItemCount() {
      // Counts only app rows; the header chip is added through the FooterAdapter wrapper, not by
      // this adapter.
      return displayedApps.size();
    }

    // ViewHolder类用于表示应用信息的视图项
    public final class AppViewHolder extends RecyclerView.ViewHolder {

      public LayoutBinding binding; // 使用视图绑定

      public AppViewHolder(View itemView) {
        super(itemView);
      }
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    new PagingHelper(this); // 初始化分页助手
    headerBinding = ChipHeaderBinding.inflate(getLayoutInflater()); // 绑定头部视图

    // 隐藏第二个 Chip 视图
    headerBinding.secondChip.setVisibility(View.GONE);

    // 设置第一个 Chip 的点击事件
    headerBinding.firstChip.setOnClickListener(new DeviceClickListener(this, 0));

    // Created before loadApps runs at the end of this method, because loadApps' cached path calls
    // notifyDataSetChanged on it.
    adapter = new AppListAdapter(); // 创建适配器实例

    LinearLayoutManager linearLayoutManager;
    // Large screens get baseGridLayoutManager constructed with 2, other screens a linear list;
    // both fit the LinearLayoutManager variable.
    if (AppUtils.isLargeScreen(activity)) {
      // 如果屏幕适合网格布局，则使用网格布局
      linearLayoutManager = new baseGridLayoutManager(2, activity);

      // 设置布局管理器方向
      linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
    } else {
      // 否则使用线性布局
      linearLayoutManager = new baseLinearLayoutManager(activity);
    }

    // 设置 RecyclerView 的布局管理器
    ((RecyclerView) binding.listOrSize).setLayoutManager(linearLayoutManager);

    // 创建适配器包装器并添加头部视图
    FooterAdapter footerAdapter = new FooterAdapter(adapter);
    // The chip header is attached to the wrapper, so it sits outside AppListAdapter's own
    // positions.
    footerAdapter.addHeaderView(headerBinding.root);

    // 设置适配器
    ((RecyclerView) binding.listOrSize).setAdapter(footerAdapter);

    loadApps(); // 调用加载应用的方法
  }

  @Override
  public View onCreateView(
    LayoutInflater inflater,
    ViewGroup container,
    Bundle savedInstanceState
  ) {
    // 使用视图绑定加载布局
    binding = LayoutBinding.inflateFragmentUpdate(inflater);
    // onCreateView runs before onViewCreated, so binding is set by the time onViewCreated and
    // loadApps read it.
    return (ConstraintLayout) binding.root; // 返回根视图
  }
}
