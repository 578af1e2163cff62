/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, JitPack only, not served here).
 */
package com.github.mikephil.charting.data;

/** One slice: its value y (x is unused) and its label. */
public class PieEntry extends Entry {
    public String label;

    /** The Entry form (x, y) that PieEntry(value) builds on: x stays 0, y is the value. */
    public PieEntry(float x, float y) {
        super(x, y);
    }

    public PieEntry(float value, String label) {
        super(0f, value);
        this.label = label;
    }

    public float getValue() {
        return getY();
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
