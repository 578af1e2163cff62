/*
 * Supplies chart labels in one of four modes chosen by kind. Kinds 0 to 2 are built with the
 * analysis activity and read its sorted appVersions and its subtitle, the installed version. Kind
 * 3 is built with a decimal count and formats plain numbers. The formatter field holds either the
 * activity or a DecimalFormat, depending on the constructor. Each override casts it only for its
 * own kind and otherwise falls back to the base formatter.
 */
package com.elderex.apps.apps.analysis;

import java.text.DecimalFormat;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import utils.AppUtils;

public final class ChartValueFormatter extends ValueFormatter {
    public final int kind;
    public Object formatter;

    public void setDecimalPlaces(int decimalPlaces) {

        // Builds the fraction part of the pattern: 2 gives .00 and the pattern ###,###,###,##0.00,
        // so 1234.5 prints as 1,234.50. A count of 0 leaves no decimal point.
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < decimalPlaces; i++) {
            if (i == 0) {
                stringBuffer.append(".");
            }
            stringBuffer.append("0");
        }

        this.formatter = new DecimalFormat("###,###,###,##0" + stringBuffer.toString());
    }

    public ChartValueFormatter(analysisActivity activity, int kind) {

        this.kind = kind;
        this.formatter = activity;
    }

    public ChartValueFormatter(int decimal) {
        this.kind = 3;
        setDecimalPlaces(decimal);
    }

    @Override
    public String getBarLabel(BarEntry barEntry) {
        switch (this.kind) {
            case 1: {
                analysisActivity activity = (analysisActivity) formatter;
                // The bar's x value is an index into the ascending appVersions list, and its y
                // value is cast to long and shown as a size; the installed version gets a local
                // marker.
                String sh = activity.appVersions.get((int) barEntry.getX()).getVersionName();
                if (sh.equals(activity.subtitle)) {
                    String b = AppUtils.formatSize((long) barEntry.getY());
                    return b + "(本机)";
                } else {
                    return AppUtils.formatSize((long) barEntry.getY());
                }
            }
            default: {
                return super.getBarLabel(barEntry);
            }
        }
    }

    @Override
    public String getPieLabel(float percent, PieEntry entry) {
        switch (this.kind) {
            case 0: {
                String label = entry.getLabel();
                // Percent is shown with one decimal place, and the slice whose label equals
                // subtitle gets a local marker.
                String b = String.format("%.1f%%", percent);
                if (label.equals(((analysisActivity) formatter).subtitle)) {
                    return label + " （" + b + "）" + "[本机]";
                } else
                    return label + " （" + b + "）";
            }
            default: {
                return super.getPieLabel(percent, entry);
            }
        }
    }

    @Override
    public String getFormattedValue(float value) {
        switch (this.kind) {
            case 3: {
                DecimalFormat decimalFormat = (DecimalFormat) formatter;
                return decimalFormat.format(value);
            }
            default: {
                return super.getFormattedValue(value);
            }
        }
    }

    @Override
    public String getAxisLabel(float value, AxisBase axis) {
        switch (this.kind) {
            case 2: {
                analysisActivity activity = (analysisActivity) formatter;
                return activity.appVersions.get((int) value).getVersionName();
            }
            default: {
                return super.getAxisLabel(value, axis);
            }
        }
    }
}
