package com.elderex.apps.apps.analysis;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Texts of the install charts. Mode 0 labels pie values and mode 1 bar values with the whole
 * install count; mode 2 labels the bar chart's axis with the version name of bar x (x indexes
 * appVersions).
 */
public final class VersionValueFormatter extends ValueFormatter {
    public final analysisActivity activity;
    public final int mode;

    public VersionValueFormatter(analysisActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public String getFormattedValue(float value) {
        if (mode == 2) {
            // Axis positions are floats, so rounding maps 2.9999 to bar 3. A position outside
            // appVersions gets an empty label.
            int index = Math.round(value);
            if (index >= 0 && index < activity.appVersions.size()) {
                return activity.appVersions.get(index).getVersionName();
            }
            return "";
        }
        // Count labels drop the fraction, so 12.7 shows as 12.
        return String.valueOf((int) value);
    }

    @Override
    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value);
    }
}
