/*
 * Drives the loading-state screens of the company app list, acting on the activity's views when
 * posted to its handler. Step 0 hides the progress bar and posts a new instance with step 1. Any
 * other step hides the empty view and the progress bar, then shows the error layout and its
 * toolbar, with click listeners for retry and back.
 */
package com.elderex.apps.apps;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import emptyview.EmptyViewBinding;
import errorview.ErrorLayoutBinding;

/**
 * 切换列表页的加载状态：0 隐藏进度条后转入下一步，其余显示错误页
 */
public final class LoadStateRunnable implements Runnable {

    public final int step;
    public final companyAppsActivity activity;

    public LoadStateRunnable(companyAppsActivity activity, int whatShow) {
        super();
        this.step = whatShow;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (step) {

            case 0 -> {
                activity.binding.progressBar.setVisibility(View.INVISIBLE);
                // Step 1 falls into the default branch, so step 0 always ends on the error layout.
                activity.handler.post(new LoadStateRunnable(activity, 1));
            }

            default -> {
                activity.binding.emptyView.rootLayout.setVisibility(View.INVISIBLE);
                activity.binding.progressBar.setVisibility(View.GONE);
                activity.binding.errorLayout.rootLayout.setVisibility(View.VISIBLE);
                activity.binding.errorLayout.retryButton.setOnClickListener(new CompanyAppsClickListener(activity, 1));
                activity.binding.errorLayout.toolbar.setVisibility(View.VISIBLE);
                activity.binding.errorLayout.toolbar.setNavigationOnClickListener(new CompanyAppsClickListener(activity, 2));
            }
        }
    }
}
