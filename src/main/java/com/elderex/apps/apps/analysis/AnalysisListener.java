package com.elderex.apps.apps.analysis;

import android.content.DialogInterface;

/**
 * Closing the install statistics dialog lets the chart open the next one.
 */
public final class AnalysisListener implements DialogInterface.OnDismissListener {
    public final VersionSelectListener owner;
    public final int kind;

    public AnalysisListener(VersionSelectListener owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Clearing flag lets the chart open another statistics dialog. The kind is not read here.
        owner.activity.flag = false;
    }
}
