/*
 * Answers the first logout dialog, and only its neutral callback acts. That callback opens a
 * second confirmation alert whose choices go to a LogoutConfirmListener built on this listener.
 */
package com.elderex.apps.person;

import com.elderex.apps.dialog.DialogManager;

public final class LogoutDialogListener implements DialogManager.DialogCallback {
    /**
     * LogoutConfirmListener and LogoutRequestCallback reach the activity only through this field.
     */
    public final myAccountActivity activity;

    public LogoutDialogListener(myAccountActivity myaccountactivity) {
        this.activity = myaccountactivity;
    }

    @Override // com.elderex.apps.dialog.DialogManager.DialogCallback
    public final void onNeutral() {
        DialogManager.getInstance().showAlert(this.activity.baseActivity, new LogoutConfirmListener(this), "二次确认", "您确定要永久注销应用乐园吗？", "取消", "注销", "", true);
    }

    @Override
    public final void onPositive() {}

    @Override
    public final void onNegative() {}
}
