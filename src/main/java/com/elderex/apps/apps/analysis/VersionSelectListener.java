/*
 * Handles a tap on a bar: the bar's x value picks a version from the sorted appVersions list. It
 * then shows an install statistics dialog for that version with a short vibration.
 */
package com.elderex.apps.apps.analysis;

import android.content.Context;
import android.os.Build;
import android.os.Vibrator;

import app.ui.helpers.AndroidCompatUtils;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import com.elderex.apps.dialog.InstallStatsDialog;

/**
 * 柱状图版本选择监听器
 */
public final class VersionSelectListener implements OnChartValueSelectedListener {
    public final analysisActivity activity;

    public VersionSelectListener(analysisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueSelected(Entry entry, Highlight h) {
        // Once a dialog has been opened, flag blocks further ones. Nothing in this class clears
        // it, so later taps are ignored until other code resets it.
        if (this.activity.flag) return;
        this.activity.flag = true;
        // Relies on appVersions keeping the same order that was used to build the bars.
        String versionName = this.activity.appVersions.get((int) entry.getX()).getVersionName();
        InstallStatsDialog dialog = new InstallStatsDialog(this.activity.context, this.activity.packetName, versionName);
        dialog.show();
        dialog.dismissListener = new AnalysisListener(this, 1);
        Vibrator vibrator = (Vibrator) this.activity.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(AndroidCompatUtils.oneShotVibration());
            } else vibrator.vibrate(5);
        }
    }

    @Override
    public void onNothingSelected() {
    }
}
