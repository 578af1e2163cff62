/*
 * Handles the city dialog's buttons for an account editor. Kind 0 reports
 * DialogConstants.pendingText as the chosen city, and any other kind reports an empty city, which
 * means reset.
 */
package com.elderex.apps.dialog;

import android.content.DialogInterface;

import app.account.tasks.AccountEditListener;

/** 账号设置对话框点击监听器 */
public final class ConfirmClickListener implements DialogInterface.OnClickListener {

    /**
     * The city dialog's target: kind 0 confirms the chosen city, any other kind resets it.
     */
    public final DialogConstants.DialogTarget target;
    public final int kind;
    /**
     * An AccountEditListener is accepted and stored as a DialogTarget.
     */
    public ConfirmClickListener(AccountEditListener editListener, int kind){
        this.kind = kind;
        this.target = editListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind){
            case 0:
                    // pendingText is read at click time, not at construction; if it was never
                    // assigned it is null.
                    target.onCitySelected(DialogConstants.pendingText);
                break;
            default:
                target.onCitySelected("");
                break;
        }
    }
}
