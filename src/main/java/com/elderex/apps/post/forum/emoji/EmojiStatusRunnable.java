/*
 * Runnable whose type picks the status update for emojiAdminActivity. Types 0 and 1 each stop the
 * progress bar and refresh spinner and show their own failure toast, and type 1 also closes the
 * progress dialog. Any other type closes the dialog and starts a new list request, whose
 * EmojiListSyncCallback then drives the screen.
 */
package com.elderex.apps.post.forum.emoji;

import android.view.View;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.api.ApiUrls;

import com.elderex.apps.dialog.DialogManager;

import download.HttpClient;

import app.ui.helper.ToastUtil;

public final class EmojiStatusRunnable implements Runnable {
    public final int type;
    public final emojiAdminActivity activity;

    public EmojiStatusRunnable(emojiAdminActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                emojiAdminActivity activity = this.activity;
                activity.binding.progressBar.setVisibility(View.GONE);
                activity.binding.refreshLayout.setRefreshing(false);
                ToastUtil.show(activity.baseActivity, "获取表情失败");
                break;
            case 1:
                emojiAdminActivity activity2 = this.activity;
                activity2.binding.progressBar.setVisibility(View.GONE);
                activity2.binding.refreshLayout.setRefreshing(false);
                DialogManager.getInstance().dismissProgress();
                ToastUtil.show(activity2.baseActivity, "删除失败");
                break;
            default:
                emojiAdminActivity activity3 = this.activity;

                // The spinner is turned on here rather than off, because the reload below keeps
                // running until its callback stops it.
                activity3.binding.refreshLayout.setRefreshing(true);
                DialogManager.getInstance().dismissProgress();
                HttpClient.getInstance().request(ApiUrls.getUserPictureUrl, new EmojiListSyncCallback(activity3));
                break;
        }
    }
}
