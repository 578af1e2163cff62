/*
 * Dialog callback that acts only on the negative button, where it opens the coin activity from the
 * holder's context; the positive and neutral buttons do nothing.
 */
package com.elderex.apps.dialog;

import android.content.Context;
import android.content.Intent;

import com.elderex.apps.person.coin.coinActivity;

public final class CoinListener implements DialogManager.DialogCallback {
    public final AppListHolder owner;

    @Override
    public final void onPositive() {
    }

    @Override
    public final void onNeutral() {
    }

    @Override
    public final void onNegative() {
        // The holder is used as a bottomSheetDialog, and its context field is the one that starts
        // the activity.
        bottomSheetDialog dialog = this.owner;
        Context context = dialog.context;
        Intent intent = new Intent(context, coinActivity.class);
        dialog.context.startActivity(intent);
    }

    public CoinListener(AppListHolder owner) {
        this.owner = owner;
    }
}
