/*
 * Routes the app-list screen's permission results, launched-activity results, pull-to-refresh,
 * menu picks and status-filter picks back into myAppListActivity. One instance is made per
 * purpose, and its type number picks which branch of the shared callback methods runs. Menu picks
 * request storage or installed-app permissions. Those results either open the file picker or
 * launch installedAppActivity, and that activity's result then starts a background fetch or export
 * thread. Refresh and filter changes reset the activity's page to 0 before calling
 * loadApps(false).
 */
package com.elderex.apps.post.app;

import android.content.Intent;
import android.os.Build;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.chip.Chip;
import com.elderex.apps.browse.installedAppActivity;
import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.dialog.MenuDialog;

import permission.ResultCallback;
import paging.PagingHelper.ActivityResultListener;
import paging.PagingHelper.ActivityResult;
import permission.PermissionRequest;
import picker.ItemSelectDialog;
import app.ui.helper.ToastUtil;

public final class AppListCallbacks implements ResultCallback, ActivityResultListener, SwipeRefreshLayout.OnRefreshListener, MenuDialog.OnItemSelectedListener, ItemSelectDialog.OptionSelectListener {

    /**
     * Chooses the branch in onPermissionResult and onActivityResult: 0, 7 or other values for
     * permission results, and 1, 2 or other values for activity results.
     */
    public final int type;

    public final myAppListActivity activity;

    public AppListCallbacks(myAppListActivity myapplistactivity, int i) {
        this.type = i;
        this.activity = myapplistactivity;
    }

    /**
     * Called with the outcome of a PermissionRequest made in onItemSelected; each branch shows a
     * toast on refusal.
     */
    @Override
    public void onPermissionResult(boolean z) {
        myAppListActivity appListActivity = this.activity;
        switch (this.type) {
            case 0:
                int STATUS_ALL = myAppListActivity.STATUS_ALL;
                if (z) {
                    ToastUtil.show(appListActivity.baseActivity, "授权成功");
                    Intent intent = new Intent(appListActivity.baseActivity, installedAppActivity.class);
                    // A fresh instance with type 2 is passed so the picked app's result is handled
                    // by the export branch of onActivityResult.
                    appListActivity.resultLauncher.launch(intent, new AppListCallbacks(appListActivity, 2));
                    break;
                } else {
                    ToastUtil.show(appListActivity.baseActivity, "授权失败");
                    break;
                }
            case 7:
                int STATUS_ALL6 = myAppListActivity.STATUS_ALL;
                if (!z) {
                    ToastUtil.show(appListActivity.baseActivity, "授权失败");
                    break;
                } else {
                    appListActivity.openFilesActivity();
                    break;
                }
            // Also reached by type 8, the instance used for the pre-Android-11 read/write storage
            // request, so both storage paths end in openFilesActivity.
            default:
                int STATUS_ALL7 = myAppListActivity.STATUS_ALL;
                if (!z) {
                    ToastUtil.show(appListActivity.baseActivity, "授权失败");
                    break;
                } else {
                    appListActivity.openFilesActivity();
                    break;
                }
        }
    }

    @Override
    public void onDenied() {
        int i = this.type;
    }

    /**
     * The result object is cast to ActivityResult, so only the launcher's own result type may
     * arrive here.
     */
    @Override
    public void onActivityResult(Object o) {
        myAppListActivity appListActivity = this.activity;
        ActivityResult activityResult = (ActivityResult) o;
        switch (this.type) {
            case 1:
                int STATUS_ALL = myAppListActivity.STATUS_ALL;
                // -1 equals Activity.RESULT_OK, so cancelled pickers do nothing. The chosen path
                // goes to PackageFetchThread while a progress dialog is shown.
                if (activityResult.resultCode == -1) {
                    String stringExtra = activityResult.data.getStringExtra("path");
                    DialogManager.getInstance().showProgress(appListActivity.baseActivity, "检查MD5");
                    new PackageFetchThread(appListActivity, stringExtra).start();
                }
                break;
            case 2:
                int STATUS_ALL2 = myAppListActivity.STATUS_ALL;
                if (activityResult.resultCode == -1) {
                    // The package name, title and version extras from installedAppActivity are
                    // handed to CacheWriteThread, which runs off the UI thread behind a spinner
                    // dialog.
                    Intent intent = activityResult.data;
                    String stringExtra2 = intent.getStringExtra("packetname");
                    String stringExtra3 = intent.getStringExtra("title");
                    String stringExtra4 = intent.getStringExtra("version");
                    DialogManager.getInstance().showSpinner(appListActivity.baseActivity, "正在导出安装包");
                    new CacheWriteThread(appListActivity, stringExtra2, stringExtra3, stringExtra4).start();
                }
                break;
            default:
                // Any other type treats a successful result as a reason to reload. It shows the
                // refresh spinner and restarts paging at page 0.
                int STATUS_ALL3 = myAppListActivity.STATUS_ALL;
                if (activityResult.resultCode == -1) {
                    ((SwipeRefreshLayout) appListActivity.binding.refreshLayout).setRefreshing(true);
                    appListActivity.page = 0;
                    appListActivity.loadApps(false);
                }
                break;
        }
    }

    /**
     * Index 0 picks a local file and needs storage access. Any other index picks an installed app
     * and needs the installed-apps permission. When the permission is already granted, the request
     * is skipped.
     */
    @Override
    public void onItemSelected(int i, String str) {
        int STATUS_ALL = myAppListActivity.STATUS_ALL;
        myAppListActivity appListActivity = this.activity;
        if (i == 0) {
            // Before API 30 (Android 11) the classic read and write storage permissions suffice.
            // From 30 on, all-files access (MANAGE_EXTERNAL_STORAGE) is requested instead.
            if (Build.VERSION.SDK_INT < 30) {
                if (PermissionRequest.isGranted(appListActivity.baseActivity, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")) {
                    appListActivity.openFilesActivity();
                    return;
                }
                PermissionRequest storageRequest = new PermissionRequest(appListActivity.baseActivity);
                storageRequest.addPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
                storageRequest.request(new AppListCallbacks(appListActivity, 8));
                return;
            }
            if (PermissionRequest.isGranted(appListActivity.baseActivity, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                appListActivity.openFilesActivity();
                return;
            }
            PermissionRequest manageStorageRequest = new PermissionRequest(appListActivity.baseActivity);
            manageStorageRequest.addPermission("android.permission.MANAGE_EXTERNAL_STORAGE");
            manageStorageRequest.request(new AppListCallbacks(appListActivity, 7));
            return;
        }
        if (PermissionRequest.isGranted(appListActivity.baseActivity, "com.android.permission.GET_INSTALLED_APPS")) {
            Intent intent = new Intent(appListActivity.baseActivity, installedAppActivity.class);
            appListActivity.resultLauncher.launch(intent, new AppListCallbacks(appListActivity, 2));
            return;
        }
        PermissionRequest installedAppsRequest = new PermissionRequest(appListActivity.baseActivity);
        installedAppsRequest.addPermission("com.android.permission.GET_INSTALLED_APPS");
        installedAppsRequest.request(new AppListCallbacks(appListActivity, 0));
    }

    /**
     * Pull-to-refresh restarts from the first page instead of appending.
     */
    @Override
    public void onRefresh() {
        myAppListActivity appListActivity = this.activity;
        appListActivity.page = 0;
        appListActivity.loadApps(false);
    }

    @Override
    public void onOptionSelected(String statusTitle) {
        int STATUS_ALL = myAppListActivity.STATUS_ALL;
        myAppListActivity appListActivity = this.activity;
        String str = statusTitle;
        switch (str) {
            case "审核中":
                appListActivity.status = 3;
                break;
            case "已收录":
                appListActivity.status = 1;
                break;
            case "被驳回":
                appListActivity.status = 2;
                break;
            case "全部应用":
                appListActivity.status = 0;
                break;
            case "状态异常":
                appListActivity.status = -1;
                break;
            // An unknown title leaves status unchanged, but the chip text is still replaced and
            // the list still reloads.
            default:
                break;
        }
        ((Chip) appListActivity.binding.statusChip).setText(statusTitle);
        appListActivity.page = 0;
        appListActivity.loadApps(false);
    }
}
