/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, JitPack only, not served here).
 */
package com.github.mikephil.charting.components;

/** The chart's legend: its entries (set by the app when custom) and where and how they are laid out. */
public class Legend extends ComponentBase {

    public enum LegendForm { NONE, EMPTY, DEFAULT, SQUARE, CIRCLE, LINE }

    public enum LegendHorizontalAlignment { LEFT, CENTER, RIGHT }

    public enum LegendVerticalAlignment { TOP, CENTER, BOTTOM }

    public enum LegendOrientation { HORIZONTAL, VERTICAL }

    public enum LegendDirection { LEFT_TO_RIGHT, RIGHT_TO_LEFT }

    public LegendEntry[] entries = new LegendEntry[0];
    /** True when entries were set by the app instead of built from the data. */
    public boolean custom;
    public LegendHorizontalAlignment horizontalAlignment = LegendHorizontalAlignment.LEFT;
    public LegendVerticalAlignment verticalAlignment = LegendVerticalAlignment.BOTTOM;
    public LegendOrientation orientation = LegendOrientation.HORIZONTAL;
    public boolean drawInside;
    public LegendDirection direction = LegendDirection.LEFT_TO_RIGHT;
    public float xEntrySpace = 6f;
    public float yEntrySpace = 0f;
    public boolean wordWrapEnabled;
    /** Largest share of the chart the legend may take. */
    public float maxSizePercent = 0.95f;

    public LegendEntry[] getEntries() {
        return entries;
    }

    public void setCustom(LegendEntry[] entries) {
        this.entries = entries;
        this.custom = true;
    }
}
