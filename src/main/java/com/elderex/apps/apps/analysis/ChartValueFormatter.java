package com.elderex.apps.apps.analysis;

import java.text.DecimalFormat;

import common.UnitUtils;
import o000Oo.OooOO0o_2;

/**
 * One formatter class serving several chart roles; kind selects which override is active and
 * formatter holds either the activity or a DecimalFormat accordingly.
 */
public final class ChartValueFormatter extends o000OoOO.OooO0O0_2 {
    public final int kind;
    public Object formatter;

    public void setDecimalPlaces(int decimalPlaces) {

        StringBuffer stringBuffer = new StringBuffer();
        // Builds the fraction part, for example 2 gives ".00" so 1234.5 prints as "1,234.50"; 0
        // gives no decimal point.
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

    /**
     * kind 3 is the numeric axis form; formatter is replaced by a DecimalFormat here.
     */
    public ChartValueFormatter(int decimal) {
        this.kind = 3;
        setDecimalPlaces(decimal);
    }

    @Override
    public String OooO0O0(o000Oo.OooO0OO_2 barEntry) {
        switch (this.kind) {
            case 1: {
                analysisActivity activity = (analysisActivity) formatter;
                // The entry's x value is used as an index into appVersions, so bars must be laid
                // out in the same order as that list.
                String sh = activity.appVersions.get((int) barEntry.OooO0OO).getVersionName();
                // Marks the bar whose version matches the installed version stored in subtitle.
                if (sh.equals(activity.subtitle)) {
                    String b = UnitUtils.formatSize((long) barEntry.OooO00o);
                    return b + "(本机)";
                } else {
                    return UnitUtils.formatSize((long) barEntry.OooO00o);
                }
            }
            default: {
                return super.OooO0O0(barEntry);
            }
        }
    }

    @Override
    public String OooO0Oo(float percent, OooOO0o_2 entry) {
        switch (this.kind) {
            case 0: {
                String label = entry.OooO0Oo;
                // percent is already 0–100, so 12.345 prints as "12.3%".
                String b = String.format("%.1f%%", percent);
                if (label.equals(((analysisActivity) formatter).subtitle)) {
                    return label + " （" + b + "）" + "[本机]";
                } else
                    return label + " （" + b + "）";
            }
            default: {
                return super.OooO0Oo(percent, entry);
            }
        }
    }

    @Override
    public String OooO0OO(float value) {
        switch (this.kind) {
            case 3: {
                DecimalFormat decimalFormat = (DecimalFormat) formatter;
                return decimalFormat.format(value);
            }
            default: {
                return super.OooO0OO(value);
            }
        }
    }

    @Override
    public String OooO00o(float value) {
        switch (this.kind) {
            case 2: {
                analysisActivity activity = (analysisActivity) formatter;
                // Axis value is truncated to an index; a value outside the list throws
                // IndexOutOfBoundsException.
                return activity.appVersions.get((int) value).getVersionName();
            }
            default: {
                return super.OooO00o(value);
            }
        }
    }
}
