/*
 * A picker item whose text is its index after a fixed prefix, e.g. index 4 shows "Item 4".
 */
package com.elderex.apps.myViews.picker.view;

public final class IndexItem implements PickerColumn.Item {
    public final int index;

    public IndexItem(int index) {
        this.index = index;
    }

    @Override
    public String getText() {
        return "Item " + index;
    }
}
