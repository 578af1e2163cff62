/*
 * Dialog callback offering two ways to change an app icon: the neutral button sends iconPath to
 * updateIconByIdUrl and the negative button sends it to updateAppIconUrl. Each shows a progress
 * spinner on the activity first, and the positive button does nothing.
 */
package com.elderex.apps.apps;

import app.api.ApiUrls;

import com.elderex.apps.dialog.DialogManager;

public final class IconChangeDialogCallback implements DialogManager.DialogCallback {
    public final appDetailsActivity activity;
    public final String iconPath;

    public IconChangeDialogCallback(appDetailsActivity activity, String iconPath) {
        this.activity = activity;
        this.iconPath = iconPath;
    }

    @Override
    public final void onPositive() {
    }

    @Override
    public final void onNeutral() {
        DialogManager dialogManager = DialogManager.getInstance();
        appDetailsActivity activity = this.activity;
        // The spinner is shown before changeIcon is called, so it is already visible when the
        // request starts.
        dialogManager.showSpinner(activity.context, "更换图标中");
        appDetailsActivity.changeIcon(activity, ApiUrls.updateIconByIdUrl, this.iconPath);
    }

    @Override
    public final void onNegative() {
        DialogManager dialogManager = DialogManager.getInstance();
        appDetailsActivity activity = this.activity;
        dialogManager.showSpinner(activity.context, "更换图标中");
        appDetailsActivity.changeIcon(activity, ApiUrls.updateAppIconUrl, this.iconPath);
    }
}
