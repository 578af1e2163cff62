/*
 * Scans every installed package on a background thread, caches each app's icon as a PNG under the
 * activity's cache directory, and sorts the resulting app_install entries into the fragment's
 * userApps or systemApps list. It then builds the visible list for the fragment's current category
 * and posts two tasks to the fragment's handler. The first replaces displayedApps and the second
 * runs UiUpdateTask; a Handler runs posts in the order they arrive, so the list is already
 * replaced when the update runs.
 */
package com.elderex.apps.device;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import app.download.UiUpdateTask;

import com.elderex.apps.entity.app_install;
import com.elderex.apps.post.forum.emoji.ActionRunnable;

import utils.AppUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * 加载已安装应用的线程。
 */
public final class InstalledAppLoader extends Thread {

  /**
   * 引用 InstalledAppsFragment 实例，用于更新应用列表。
   */
  public final InstalledAppsFragment fragment;

  /**
   * 构造方法，接收一个 InstalledAppsFragment 实例。
   *
   * @param fragment 传递的 InstalledAppsFragment 对象，用于后续操作。
   */
  public InstalledAppLoader(InstalledAppsFragment fragment) {
    super(); // 调用父类构造方法
    this.fragment = fragment; // 将传递的实例赋值给类成员
  }

  @Override
  public final void run() {
    super.run(); // 执行父类的 run 方法

    // 使用活动的 PackageManager 获取已安装应用的信息
    final var pm = fragment.activity.getPackageManager();

    // 遍历所有已安装的应用包信息
    for (var packageInfo : pm.getInstalledPackages(PackageManager.GET_META_DATA)) {
      // A failure on one package posts ActionRunnable with code 29 and moves on to the next
      // package, so that app is left out of both lists while the rest still load.
      try {
        var applicationInfo = packageInfo.applicationInfo; // 获取应用信息
        var iconPath =
          fragment.activity.getCacheDir() + "/" + applicationInfo.packageName + ".png"; // 构建图标路径

        // 检查图标是否已存在于缓存中
        if (!new File(iconPath).exists()) {
          // 获取应用图标，转换后写入缓存
          AppUtils.save(
            iconPath,
            AppUtils.toBytes(AppUtils.toBitmap(applicationInfo.loadIcon(pm)))
          ); // 缓存图标
        }
        long size = new File(applicationInfo.sourceDir).length(); // 获取应用大小

        // 创建 app_install 对象并添加到适当的用户应用列表
        final var app =
          new app_install(
            pm.getApplicationLabel(applicationInfo).toString(), // 获取应用标签
            applicationInfo.packageName, // 获取包名
            iconPath, // 图标路径
            size, // 应用大小
            packageInfo.versionName // 版本名
          );

        // 根据应用标志位判断是用户应用还是系统应用
        final var list =
          ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0
            && (applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0)
            ? fragment.userApps // 用户应用列表
            : fragment.systemApps; // 系统应用列表
        // Only apps with neither FLAG_SYSTEM nor FLAG_UPDATED_SYSTEM_APP set go to userApps; a
        // preinstalled app that has been updated carries the second flag and lands in systemApps.
        list.add(app); // 添加到相应的列表
      } catch (Exception ignored) {
        // 发生异常时，通过 handler 投递处理任务
        fragment.handler.post(new ActionRunnable(fragment, 29));
      }
    }

    // 根据用户选择的类别合并用户应用和系统应用
    var combined = new ArrayList<app_install>();
    switch (fragment.category) {
      // With no break, "全部应用" adds userApps and then falls into "系统应用" to add systemApps, so user
      // apps come first; a category matching no case leaves combined empty.
      case "全部应用":
        combined.addAll(fragment.userApps); // 如果选择全部应用，先添加所有用户应用
      case "系统应用":
        combined.addAll(fragment.systemApps); // 添加所有系统应用
        break;
      case "用户应用":
        combined.addAll(fragment.userApps); // 添加所有用户应用
        break;
    }

    // 清空当前显示的应用列表并添加新的应用列表
    fragment.handler.post(() -> {
      fragment.displayedApps.clear();
      fragment.displayedApps.addAll(combined);
    });

    // 通知 UI 更新
    fragment.handler.post(new UiUpdateTask(this, 0));
  }
}
