/*
 * Presents a column's rows as numbered placeholder items, as many as the column's getMaxCount
 * reports.
 */
package com.elderex.apps.myViews.picker.view;

public final class IndexAdapter extends PickerColumn.Adapter<PickerColumn.Item> {

    public final PickerColumn wheelView;

    public IndexAdapter(PickerColumn wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public PickerColumn.Item getItem(int index) {
        // A new IndexItem is built on each call, so two calls for one index give equal text but
        // different objects.
        return new IndexItem(index);
    }

    @Override
    public int getCount() {
        return wheelView.getMaxCount();
    }
}
