/*
 * Supplies picker items from a replaceable list and, when the list changes, snaps the attached
 * column to a whole index, stops any fling and redraws it.
 */
package com.elderex.apps.myViews.picker.view;

import java.util.List;

public final class DivisionAdapter extends PickerColumn.Adapter<PickerItem> {

    public List<? extends PickerItem> divisions;

    @Override
    public int getCount() {
        // A null list counts as empty.
        return divisions == null ? 0 : divisions.size();
    }

    @Override
    public PickerItem getItem(int index) {
        // The index must lie within getCount; elements of a raw list must be PickerItem values, or
        // this throws ClassCastException.
        return divisions.get(index);
    }

    public void setDivisions(List<? extends PickerItem> divisions) {
        this.divisions = divisions;

        if (columnRef != null) {
            PickerColumn wheelView = columnRef.get();

            if (wheelView != null) {
                float scrollOffset = wheelView.scrollOffset;
                float scrollDistance = wheelView.scrollDistance;
                // Rounds scrollOffset minus scrollDistance/itemHeight to the nearest integer,
                // halves going up: offset 3, distance 40, height 100 gives floor(3 + 0.5 - 0.4) =
                // 3.
                int index = (int) Math.floor(scrollOffset + 0.5f - scrollDistance / wheelView.itemHeight);

                wheelView.scrollToIndex(index, true);
                wheelView.recalculate();

                // A running fling is stopped so it cannot keep moving the column over the new
                // data.
                if (!wheelView.scroller.isFinished()) {
                    wheelView.scroller.forceFinished(true);
                }
                wheelView.updateOffset(0);
                wheelView.invalidate();

            }
        }
    }
}
