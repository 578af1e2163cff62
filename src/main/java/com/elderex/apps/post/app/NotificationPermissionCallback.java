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
        // The neutral button, "don't remind again", uploads without saving the ignore flag.
        activity.uploadApp();
    }

    public NotificationPermissionCallback(detailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPositive() {
        detailsActivity activity = this.activity;
        activity.uploadApp();

        // The positive button, "cancel", still uploads and stores the ignore flag, so the prompt
        // is not shown again.
        MMKV.defaultMMKV().putBoolean("ignore_notification", true);
    }
}
