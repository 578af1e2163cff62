/*
 * Listens for broadcasts about the cloud-drive upload and drives the activity's dialogs from the
 * integer action extra. Action 10 closes the open dialogs and reports the result; on success it
 * stores the returned URL and password and offers to submit the app. Action 11 shows or updates a
 * progress bar, and action 12 swaps in a sharing spinner.
 */
package com.elderex.apps.post.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.elderex.apps.dialog.DialogManager;

public final class UploadStatusReceiver extends BroadcastReceiver {
    public final detailsActivity activity;

    public UploadStatusReceiver(detailsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        // The broadcast must carry extras; an action other than 10, 11 or 12 does nothing.
        int action = extras.getInt("action");
        if (action == 10) {
            DialogManager dialogManager = DialogManager.getInstance();
            dialogManager.dismissProgress();
            DialogManager dialogManager2 = DialogManager.getInstance();
            dialogManager2.dismissAlertDialog();

            //获取是否成功
            boolean isSuccess = extras.getBoolean("successful");
            if (!isSuccess) {
                DialogManager messageDialogManager = DialogManager.getInstance();
                messageDialogManager.showMessage(context, "提示", "蓝奏云上传失败，请重试");
                return;
            }
            String postID = extras.getString("postID", "");
            if (postID.isEmpty()) return;
            // Results for other posts are dropped: postID must be non-empty and equal to the
            // activity's postId before the URL and password are stored.
            if (!postID.equals(activity.postId)) return;
            activity.packageInfo.setDownloadURL(extras.getString("url"));
            activity.packageInfo.setPassword(extras.getString("pwd"));

            DialogManager dialogManager3 = DialogManager.getInstance();
            dialogManager3.showAlert(context, new DialogManager.DialogCallback() {
                @Override
                public void onPositive() {
                }

                @Override
                public void onNeutral() {
                }

                // This is the only dialog button that acts: it performs a click on the activity's
                // upload button.
                @Override
                public void onNegative() {
                    ((ExtendedFloatingActionButton) activity.viewBinding.uploadFab).performClick();
                }
            }, "上传成功", "已经上传至您的蓝奏云网盘，请继续分享吧！", "提交应用", "取消", "", true);

        } else if (action == 11) {
            //获取当前进度和总计进度
            int currentProgress = extras.getInt("current");
            int totalProgress = extras.getInt("max");
            DialogManager.getInstance().dismissProgress();
            // If a dialog is already showing, the bar is updated in place, e.g. current 30 of max
            // 100; otherwise a new progress bar opens with those values.
            if (DialogManager.getInstance().alertDialog != null && DialogManager.getInstance().alertDialog.isShowing()) {
                //更新进度
                DialogManager.getInstance().updateProgressBar(currentProgress, totalProgress);
            } else {
                //显示进度
                DialogManager.getInstance().showProgressBar(context, "上传安装包", currentProgress, totalProgress);
            }
        } else if (action == 12) {
            DialogManager.getInstance().dismissAlertDialog();
            DialogManager.getInstance().showSpinner(context, "正在分享");

        }
    }
}
