/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, JitPack only, not served here).
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;

/** A labelled list of entries with the colours and formatter used to draw them. */
public interface IDataSet<T extends Entry> {
    int getEntryCount();

    T getEntryForIndex(int index);

    String getLabel();

    /** Colour for the entry at index; colours repeat when there are fewer colours than entries. */
    int getColor(int index);

    int getValueTextColor(int index);

    float getValueTextSize();

    ValueFormatter getValueFormatter();

    void setValueFormatter(ValueFormatter formatter);
}
