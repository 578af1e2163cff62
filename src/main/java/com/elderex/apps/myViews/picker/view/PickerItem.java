/*
 * Describes a picker entry that also exposes a PickerNode and a raw list of child entries, which
 * DivisionPickerView loads into the next column.
 */
package com.elderex.apps.myViews.picker.view;

import java.util.ArrayList;

import app.picker.data.PickerNode;

/**
 * 选择器数据项
 */
public interface PickerItem extends PickerColumn.Item {
    PickerNode getPickerItem();

    ArrayList getChildren();
}
