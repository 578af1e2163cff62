/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, JitPack only, not served here).
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

/** What both axes have: colours, grid lines, label count and step, and the label formatter. */
public abstract class AxisBase extends ComponentBase {
    public ValueFormatter valueFormatter;
    public int lineColor = Color.GRAY;
    public boolean drawGridLines = true;
    public int labelCount = 6;
    public float granularity = 1.0f;
    public boolean granularityEnabled;

    /**
     * This gives null when no formatter is set, unlike MPAndroidChart, which supplies a default
     * one.
     */
    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        this.valueFormatter = formatter;
    }
}
