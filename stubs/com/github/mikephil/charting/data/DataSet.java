/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, JitPack only, not served here).
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

/** Entries under one label, with the colours, value text and formatter they are drawn with. */
public abstract class DataSet<T extends Entry> implements IDataSet<T> {
    public List<T> entries;
    public String label;
    public List<Integer> colors = new ArrayList<>();
    public ArrayList<Integer> valueColors = new ArrayList<>();
    public float valueTextSize = 17f;
    public ValueFormatter valueFormatter;
    public int highLightColor = Color.rgb(255, 187, 115);

    public DataSet(List<T> entries, String label) {
        this.entries = entries == null ? new ArrayList<T>() : entries;
        this.label = label;
        colors.add(Color.rgb(140, 234, 255));
        valueColors.add(Color.BLACK);
    }

    @Override
    public int getEntryCount() {
        return entries.size();
    }

    @Override
    public T getEntryForIndex(int index) {
        return entries.get(index);
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public int getColor(int index) {
        return colors.get(index % colors.size());
    }

    @Override
    public int getValueTextColor(int index) {
        return valueColors.get(index % valueColors.size());
    }

    @Override
    public float getValueTextSize() {
        return valueTextSize;
    }

    @Override
    public ValueFormatter getValueFormatter() {
        // Gives null until a formatter is set, whereas the library hands back its default
        // formatter.
        return valueFormatter;
    }

    @Override
    public void setValueFormatter(ValueFormatter formatter) {
        // A null argument is stored here; the library's setter ignores null and keeps the old
        // formatter.
        this.valueFormatter = formatter;
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    public List<T> getEntries() {
        return entries;
    }
}
