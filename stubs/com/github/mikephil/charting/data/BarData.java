/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, JitPack only, not served here).
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/** The bar data sets of a bar chart, and the width of each bar in x units. */
public class BarData extends ChartData<IBarDataSet> {
    public float barWidth = 0.85f;

    public BarData(IBarDataSet... dataSets) {
        super(dataSets);
    }

    public float getBarWidth() {
        return barWidth;
    }

    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }
}
