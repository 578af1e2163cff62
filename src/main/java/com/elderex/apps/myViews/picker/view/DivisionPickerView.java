/*
 * Builds a three-column province, city and division picker on top of DatePickerView, fed by one
 * nested list of PickerItem values whose children fill the next column. setDivisions fills each
 * column from the row selected in the one before and registers one listener on all three columns,
 * which refills the lower columns when an upper one moves. The type, read from a styled attribute
 * or set later, hides the division column and drops it from the selection lookup when it is 1.
 * Cascading only works after setDivisions, and the list needs at least one province holding at
 * least one city.
 */
package com.elderex.apps.myViews.picker.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.picker.widget.DatePickerView;
import app.ui.ResourceIds;

/**
 * 三级联动选择器
 */
public class DivisionPickerView extends DatePickerView {

    public final PickerColumn provincePicker;
    public final PickerColumn cityPicker;
    public final PickerColumn divisionPicker;
    public final DivisionAdapter provinceAdapter = new DivisionAdapter();
    public final DivisionAdapter cityAdapter = new DivisionAdapter();
    public final DivisionAdapter divisionAdapter = new DivisionAdapter();

    /**
     * Gets the selected division after each column change; when null, changes are not reported.
     */
    public OnDateChangedListener listener;

    public int type = 0; // 0省市区 1省市

    public DivisionPickerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        TypedArray attributes = context.obtainStyledAttributes(attrs, ResourceIds.badgeAttrs);

        // Reads index 0 of the attribute set with a default of 0; the array is recycled right
        // after, as TypedArray requires.
        type = attributes.getInt(0, 0);

        attributes.recycle();

        // Made in order province, city, division; setDivisions and the listener tell the columns
        // apart by reference.
        provincePicker = new PickerColumn(context);
        settlePickerView(provincePicker);

        cityPicker = new PickerColumn(context);
        settlePickerView(cityPicker);

        divisionPicker = new PickerColumn(context);
        settlePickerView(divisionPicker);

        if (type == 1) {
            divisionPicker.setVisibility(View.GONE);
        } else {
            divisionPicker.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Changes only visibility and the lookup in getSelectedDivision; adapters and listener are
     * untouched.
     */
    public void setType(int type) {
        this.type = type;
        if (type == 1) {
            divisionPicker.setVisibility(View.GONE);
        } else {
            divisionPicker.setVisibility(View.VISIBLE);
        }
    }

    public PickerColumn getCityPicker() {
        return cityPicker;
    }

    public PickerColumn getDivisionPicker() {
        return divisionPicker;
    }

    public PickerColumn getProvincePicker() {
        return provincePicker;
    }

    public interface OnDateChangedListener {
        // The division now selected, after any change of a column
        void onSelectedDivisionChanged(PickerItem division);
    }

    /**
     * Takes the deepest column with a current item: the division column only when type is 0, then
     * city, then province, so null comes back only if every consulted column has none. With type 1
     * and a city selected, that city is returned.
     */
    public PickerItem getSelectedDivision() {
        PickerItem item = null;

        if (type == 0) {
            item = (PickerItem) divisionPicker.getCurrentItem();
        }

        if (item == null) {
            item = (PickerItem) cityPicker.getCurrentItem();
        }

        if (item == null) {
            item = (PickerItem) provincePicker.getCurrentItem();
        }
        return item;
    }

    public void setDivisions(List<? extends PickerItem> divisions) {
        provinceAdapter.setDivisions(divisions);
        provincePicker.setAdapter(provinceAdapter);

        // Read after the province adapter is attached, so the city list comes from the row the
        // column shows; the position must be inside the province list.
        PickerItem province = provinceAdapter.getItem(provincePicker.getSelectedItemPosition());

        // A raw list whose elements must be PickerItem values, since DivisionAdapter returns them
        // as such.
        ArrayList children = province.getChildren();

        cityAdapter.setDivisions(children);
        cityPicker.setAdapter(cityAdapter);

        PickerItem city = cityAdapter.getItem(cityPicker.getSelectedItemPosition());

        // A city whose getChildren returns null leaves the division column empty, since
        // DivisionAdapter counts a null list as empty.
        children = city.getChildren();

        divisionAdapter.setDivisions(children);
        divisionPicker.setAdapter(divisionAdapter);

        // One listener serves all three columns; a change in the division column only refreshes
        // what is reported to listener.
        PickerColumn.OnSelectedItemChangedListener changedListener = new PickerColumn.OnSelectedItemChangedListener() {
            @Override
            public void onSelectedItemChanged(PickerColumn picker, int oldVal, int newVal) {
                if (picker == provincePicker) {
                    PickerItem item = provinceAdapter.getItem(newVal);

                    // A new province replaces the city list, then the division list is built from
                    // the row the city column now holds.
                    cityAdapter.setDivisions(item.getChildren());

                    PickerItem item1 = cityAdapter.getItem(cityPicker.getSelectedItemPosition());

                    divisionAdapter.setDivisions(item1.getChildren());
                } else if (picker == cityPicker) {
                    PickerItem itemAtIndex = cityAdapter.getItem(newVal);


                    divisionAdapter.setDivisions(itemAtIndex.getChildren());
                }
                // Reports after the lower columns are refilled, so the division sent belongs to
                // the new province or city.
                if (listener != null) {
                    listener.onSelectedDivisionChanged(getSelectedDivision());
                }
            }
        };

        provincePicker.setOnSelectedItemChangedListener(changedListener);
        cityPicker.setOnSelectedItemChangedListener(changedListener);
        divisionPicker.setOnSelectedItemChangedListener(changedListener);

    }

    /**
     * Replaces any earlier listener; only one is kept.
     */
    public void setOnSelectedDateChangedListener(OnDateChangedListener listener) {
        this.listener = listener;
        // The listener hears of the division the wheels show now, before any change
        listener.onSelectedDivisionChanged(getSelectedDivision());
    }
}
