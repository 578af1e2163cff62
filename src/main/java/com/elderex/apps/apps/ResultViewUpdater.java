/*
 * Runnables for the version screen's two failure outcomes, posted to the activity's main handler.
 * Type 0 replaces the content with the error layout, and any other type ends a failed keyword
 * search.
 */
package com.elderex.apps.apps;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.elderex.apps.dialog.DialogManager;

import contentlayout.ContentLayoutBinding;
import errorview.ErrorLayoutBinding;
import app.ui.helper.ToastUtil;

public final class ResultViewUpdater implements Runnable {
    // Selects which UI update this runnable performs
    public final int type;
    public final appVersionActivity activity;

    public ResultViewUpdater(appVersionActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        appVersionActivity activity = this.activity;
        switch (this.type) {
            // The content is made INVISIBLE rather than GONE, so it keeps its layout space. The
            // retry button and the toolbar's back arrow are wired to ClickListener types 0
            // (reload) and 1 (finish).
            case 0:
                activity.binding.contentLayout.setVisibility(View.INVISIBLE);
                ((ProgressBar) activity.binding.progressBar).setVisibility(View.GONE);
                ((ErrorLayoutBinding) activity.binding.errorLayout).root.setVisibility(View.VISIBLE);
                ((ErrorLayoutBinding) activity.binding.errorLayout).retryButton.setOnClickListener(new ClickListener(activity, 0));
                ((ErrorLayoutBinding) activity.binding.errorLayout).toolbar.setVisibility(View.VISIBLE);
                ((ErrorLayoutBinding) activity.binding.errorLayout).toolbar.setNavigationOnClickListener(new ClickListener(activity, 1));
                return;
            default:
                // Search request failed
                int i = appVersionActivity.defaultValue;
                activity.getClass();
                // Dismisses the progress dialog shown by FilterListener.onInput before the toast
                // appears.
                DialogManager.getInstance().dismissProgress();
                ToastUtil.showToast(activity.context, "检索失败");
                return;
        }
    }
}
