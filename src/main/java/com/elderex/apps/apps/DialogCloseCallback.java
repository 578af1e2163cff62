/*
 * Dialog callback in which only the negative button does anything. Pressing it makes the activity
 * reload its data, while the positive and neutral buttons do nothing.
 */
package com.elderex.apps.apps;

import com.elderex.apps.dialog.DialogManager;

public final class DialogCloseCallback implements DialogManager.DialogCallback {
    public final appDetailsActivity activity;

    public DialogCloseCallback(appDetailsActivity activity) {
        this.activity = activity;
    }

    @Override // com.elderex.apps.dialog.DialogManager.DialogCallback
    public void onPositive() {
    }

    @Override // com.elderex.apps.dialog.DialogManager.DialogCallback
    public void onNegative() {
        int i = appDetailsActivity.requestCode;
        this.activity.reloadData();
    }

    @Override // com.elderex.apps.dialog.DialogManager.DialogCallback
    public void onNeutral() {
    }
}
