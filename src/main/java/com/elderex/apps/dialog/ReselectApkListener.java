package com.elderex.apps.dialog;

/**
 * The APK did not match the app: "选择包体" opens the source picker again.
 */
public final class ReselectApkListener implements DialogManager.DialogCallback {
    public final AppListHolder holder;

    public ReselectApkListener(AppListHolder holder) {
        this.holder = holder;
    }

    // showAlert hands its first button ("选择包体") to onNegative
    @Override
    public final void onNegative() {
        // ChannelDialogClickListener kind 0 is run directly with a null view, so that path must
        // not read the view.
        new ChannelDialogClickListener(holder, 0).onClick(null);
    }

    /**
     * The other two buttons take no action here.
     */
    @Override
    public final void onPositive() {
    }

    @Override
    public final void onNeutral() {
    }
}
