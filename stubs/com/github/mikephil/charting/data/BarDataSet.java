/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, JitPack only, not served here).
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

/** Bars under one label, with their shadow, border, highlight and stack settings. */
public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {
    public int stackSize = 1;
    public int barShadowColor = Color.rgb(215, 215, 215);
    public int barBorderColor = Color.BLACK;
    public int highLightAlpha = 120;
    public String[] stackLabels = new String[]{"Stack"};

    /**
     * The highlight colour stays the DataSet default here; the library's constructor sets it to
     * black.
     */
    public BarDataSet(List<BarEntry> yVals, String label) {
        super(yVals, label);
    }
}
