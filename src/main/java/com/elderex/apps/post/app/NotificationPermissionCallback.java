package com.elderex.apps.post.app;

import permission.PermissionRequest;
import android.Manifest;

import com.elderex.apps.apps.analysis.CallbackDispatcher;
import com.elderex.apps.dialog.DialogManager;
import com.tencent.mmkv.MMKV;

/**
 * Handles the choices on the notification-permission prompt shown before an upload.
 */
public final class NotificationPermissionCallback implements DialogManager.DialogCallback {
    public final detailsActivity activity;

    @Override
    public final void onNegative() {
        // The negative button, labelled "grant", requests POST_NOTIFICATIONS.
        detailsActivity activity = this.activity;
        PermissionRequest request = new PermissionRequest(activity.activity);
        request.permission(Manifest.permission.POST_NOTIFICATIONS);
        request.request(new CallbackDispatcher(this, 14));
    }

    @Override
    public final void onNeutral() {
        // "取消" (the second label, reported as onNeutral) uploads without saving the ignore flag.
        activity.uploadApp();
    }

    public NotificationPermissionCallback(detailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPositive() {
        detailsActivity activity = this.activity;
        activity.uploadApp();

        // "不再提醒" (the third label, reported as onPositive) uploads and stores the ignore flag, so the prompt
        // is not shown again.
        MMKV.defaultMMKV().putBoolean("ignore_notification", true);
    }
}
