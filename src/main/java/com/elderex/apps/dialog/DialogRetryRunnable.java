/*
 * Handlers posted on failure pick their UI by kind. Kind 0 replaces the loading view with the
 * error layout. Kinds 1, 2 and any other number close the shared progress dialog and show a toast
 * naming the request that failed.
 */
package com.elderex.apps.dialog;

import android.view.View;

import app.ui.helper.ToastUtil;

/**
 * Failure reports of AppListHolder, run on its handler; kind 0 shows the error page, the others
 * close the progress dialog and say which request failed.
 */
public final class DialogRetryRunnable implements Runnable {
    public final AppListHolder holder;
    public final int kind;

    public DialogRetryRunnable(AppListHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // The spinner and the content become INVISIBLE rather than GONE, so they keep
                // their layout space.
                holder.binding.progressBar.setVisibility(View.INVISIBLE);
                holder.binding.container.setVisibility(View.INVISIBLE);
                holder.binding.errorLayout.root.setVisibility(View.VISIBLE);
                return;
            case 1:
                DialogManager.getInstance().dismissProgress();
                ToastUtil.show(holder.context, "查询支付状态失败");
                return;
            case 2:
                DialogManager.getInstance().dismissProgress();
                ToastUtil.show(holder.context, "删除失败");
                return;
            // Any kind above 2 lands here and reports a payment failure.
            default:
                DialogManager.getInstance().dismissProgress();
                ToastUtil.show(holder.context, "支付失败");
        }
    }
}
