/*
 * Handles a tap on a pie slice, taking the slice's label as the version name. It shows an install
 * statistics dialog for that version and gives a short vibration. After 150 ms it posts task 8 for
 * this listener to the activity handler.
 */
package com.elderex.apps.apps.analysis;

import android.content.Context;
import android.os.Build;
import android.os.Vibrator;

import app.ui.helpers.AndroidCompatUtils;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import tasks.TaskRunnable;

import com.elderex.apps.dialog.InstallStatsDialog;

/**
 * 饼状图版本点击监听器
 */
public final class VersionClickListener implements OnChartValueSelectedListener {
    public final analysisActivity activity;

    public VersionClickListener(analysisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueSelected(Entry entry, Highlight h) {
        String versionName = ((PieEntry) entry).getLabel();
        InstallStatsDialog dialog = new InstallStatsDialog(this.activity.context, this.activity.packetName, versionName);
        dialog.show();
        Vibrator vibrator = (Vibrator) this.activity.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            // API 26 and later use the compat one-shot effect; older devices use the millisecond
            // overload with 5 ms.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(AndroidCompatUtils.oneShotVibration());
            } else vibrator.vibrate(5);
        }
        this.activity.handler.postDelayed(new TaskRunnable(this, 8), 150);
    }

    @Override
    public void onNothingSelected() {
    }
}
