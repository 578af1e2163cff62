/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, JitPack only, not served here).
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

/** The data of a pie chart: its one data set. */
public class PieData extends ChartData<IPieDataSet> {

    public PieData(IPieDataSet... dataSets) {
        super(dataSets);
    }

    public IPieDataSet getDataSet() {
        return dataSets.get(0);
    }

    /** Sum of all slice values, the whole that percentages are taken of. */
    public float getYValueSum() {
        float sum = 0f;
        IPieDataSet set = getDataSet();
        for (int i = 0; i < set.getEntryCount(); i++) {
            sum += set.getEntryForIndex(i).getY();
        }
        return sum;
    }
}
