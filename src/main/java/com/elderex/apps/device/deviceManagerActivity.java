/*
 * Shows a three-tab device manager screen and keeps its installed-apps page in step when an app is
 * uninstalled. onCreate inflates the layout, checks that the app bar, tab layout, toolbar and
 * pager all exist, and builds the binding from them. Only then does it wire the toolbar and fill
 * the pager, because both steps read the binding. onResume checks whether the package held in
 * deleteApp is still installed. If it is not, onResume removes that entry from the installed-apps
 * page's lists and refreshes that page.
 */
package com.elderex.apps.device;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.elderex.apps.R;
import com.elderex.apps.entity.app_install;
import com.elderex.apps.post.app.TabTitleConfigurer;

import java.util.ArrayList;

import app.action.TabPagerAdapter;

import base.BaseActivity;
import base.BaseFragment;

import app.download.DownloadFragment;
import app.download.AppListFragment;
import app.download.ToolbarMenuListener;

import app.binding.TabsBinding;
import app.binding.StateViewBinding;

import views.ViewFinder;

/**
 * 设备管理
 */
public class deviceManagerActivity extends BaseActivity {
    // 常量定义
    public static final int DEFAULT_TAB_INDEX = 0;
    public TabsBinding binding;
    /**
     * Read only in onResume; this class never assigns it, so the uninstall check runs only after
     * outside code sets it.
     */
    public app_install deleteApp = null;
    /**
     * Third pager page, created in initFragmentsAndAdapter during onCreate; onResume dereferences
     * it without a null check.
     */
    public InstalledAppsFragment deviceAdapter = null;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent, so the view is attached only by the later setContentView call.
        View view = getLayoutInflater().inflate(R.layout.activity_device_manager, null, false);
        // Each step sets missingId to the next view it checks, so the exception names the first
        // view that was missing; if the toolbar lookup returns null, the message names
        // R.id.toolbar.
        int missingId = R.id.AppBarLayout;
        if (ViewFinder.findChildViewById(R.id.AppBarLayout, view) != null) {
            missingId = R.id.tablayout;
            TabLayout tabLayout = (TabLayout) ViewFinder.findChildViewById(R.id.tablayout, view);
            if (tabLayout != null) {
                missingId = R.id.toolbar;
                Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(R.id.toolbar, view);
                if (toolbar != null) {
                    missingId = R.id.viewpager;
                    ViewPager2 viewPager = (ViewPager2) ViewFinder.findChildViewById(R.id.viewpager, view);
                    if (viewPager != null) {
                        // Assumes the layout's root element is a CoordinatorLayout.
                        CoordinatorLayout root = (CoordinatorLayout) view;
                        binding = new TabsBinding(root, tabLayout, toolbar, viewPager);
                        setContentView(root);

                        // 初始化工具栏
                        initToolbar();

                        // 初始化Fragment和适配器
                        initFragmentsAndAdapter();
                        return;
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
    
    /**
     * 初始化工具栏
     */
    private void initToolbar() {
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        binding.toolbar.setOnMenuItemClickListener(new ToolbarMenuListener(this));
    }
    
    /**
     * 初始化Fragment和适配器
     */
    private void initFragmentsAndAdapter() {
        // 定义Fragment列表
        ArrayList<BaseFragment> fragmentList = new ArrayList<>();
        // 定义标签标题数组
        String[] tabTitles = new String[]{"下载列表", "应用更新", "本机管理"};

        // 清空列表
        fragmentList.clear();

        // 创建工具栏监听器
        ToolbarMenuListener bottomToolbarListener = new ToolbarMenuListener(this);

        // 创建设备适配器Fragment
        deviceAdapter = new InstalledAppsFragment(bottomToolbarListener);
        // 添加Fragment
        fragmentList.add(new DownloadFragment());
        // Pages are added in the same order as tabTitles, so deviceAdapter sits at index 2 under
        // the third title.
        fragmentList.add(new AppListFragment());
        fragmentList.add(deviceAdapter);

        // 创建Fragment适配器
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(
                getSupportFragmentManager(),
                getLifecycle(),
                fragmentList
        );

        // 设置ViewPager适配器
        binding.viewPager.setAdapter(tabPagerAdapter);

        // 创建并连接TabLayout与ViewPager
        new TabLayoutMediator(
                binding.tabLayout,
                binding.viewPager,
                new TabTitleConfigurer(4, tabTitles)
        ).attach();

    }

    @Override
    public final void onResume() {
        super.onResume();
        // deleteApp is not cleared here, so every later resume checks the same package again.
        if (deleteApp != null) {
            String packageName = deleteApp.getPacketname();
            boolean installed = false;
            
            // An empty or null package name leaves installed false, so the entry is treated as
            // uninstalled.
            if (!TextUtils.isEmpty(packageName)) {
                try {
                    // 尝试获取应用信息，如果成功则说明应用已安装
                    context.getPackageManager().getPackageInfo(packageName, 0);
                    // Reached only if getPackageInfo returned; any exception from the lookup
                    // leaves installed false.
                    installed = true;
                } catch (Exception ignored) {
                    // 获取失败说明应用未安装
                }
            }
            
            if (!installed) {
                // 从所有列表中移除已删除的应用
                ArrayList<app_install> apps = deviceAdapter.apps;
                // Each remove drops the first element equal to deleteApp and does nothing if the
                // list has no such element.
                apps.remove(deleteApp);
                deviceAdapter.checkedApps.remove(deleteApp);
                deviceAdapter.filteredApps.remove(deleteApp);
                deviceAdapter.adapter.notifyDataSetChanged();
                // The empty state follows the full apps list, not filteredApps, so a filter that
                // hides every entry still leaves it invisible.
                if (apps.isEmpty()) {
                    deviceAdapter.binding.emptyLayout.rootLayout.setVisibility(View.VISIBLE);
                } else {
                    deviceAdapter.binding.emptyLayout.rootLayout.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

}
