/*
 * Handles clicks on the company apps screen: actionType 1 retries loading, and every other value
 * closes the activity.
 */
package com.elderex.apps.apps;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import errorview.ErrorLayoutBinding;

// 公司应用列表活动中的点击监听器类
public final class CompanyAppsClickListener implements View.OnClickListener {
    public final companyAppsActivity activity;
    public final int actionType;

    public CompanyAppsClickListener(companyAppsActivity activity, int actionType) {
        this.actionType = actionType;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        companyAppsActivity activity = this.activity;
        switch (actionType) {
            case 0:
                // 关闭页面
                int type = companyAppsActivity.DEFAULT_TYPE;
                activity.finish();
                break;
                
            // The error layout is hidden and the progress bar shown before loadPackets starts, so
            // the retry shows a loading state in place of the old error.
            case 1:
                // 重新加载操作
                ErrorLayoutBinding errorBinding = activity.binding.errorLayout;
                errorBinding.root.setVisibility(View.GONE);
                ProgressBar progressBar = activity.binding.progressBar;
                progressBar.setVisibility(View.VISIBLE);
                activity.loadPackets();
                break;
                
            // Any value other than 0 and 1 acts like 0 and finishes the activity.
            default:
                // 关闭页面
                int DEFAULT_TYPE = companyAppsActivity.DEFAULT_TYPE;
                activity.finish();
                break;
        }
    }
}
