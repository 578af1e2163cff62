/*
 * Deferred work on a searchActivity, chosen by mode. Mode 0 calls toggleKeyboard only when
 * hasPendingFocus, set by SearchLayoutListener from the keyboard test, is false, and then focuses
 * the search field. Any other mode calls refreshHistory.
 */
package com.elderex.apps.search;

import android.widget.EditText;

import utils.AppUtils;

public final class SearchRunnable implements Runnable {
    public final int mode;
    public final searchActivity activity;

    public SearchRunnable(searchActivity obj, int n) {
        this.mode = n;
        this.activity = obj;
    }

    @Override
    public final void run() {
        searchActivity obj = this.activity;
        switch (mode) {
            case 0: {
                if (!obj.hasPendingFocus) {
                    AppUtils.toggleKeyboard(obj.context);
                }
                obj.binding.editText.requestFocus();
                return;
            }
            default: {
                int defaultTab = searchActivity.defaultTab;
                obj.refreshHistory();
                return;
            }
        }
    }
}
