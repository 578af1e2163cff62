/*
 * Callback for the upload-limit alert; all three buttons run empty methods, so any choice does
 * nothing here.
 */
package com.elderex.apps.post.forum.emoji;

import com.elderex.apps.dialog.DialogManager;

/**
 * 上传超过限额的回调函数
 */
public final class UploadLimitDialogListener implements DialogManager.DialogCallback {
    @Override
    public final void onPositive() {

    }

    @Override
    public final void onNeutral() {

    }

    @Override
    public final void onNegative() {

    }
}
