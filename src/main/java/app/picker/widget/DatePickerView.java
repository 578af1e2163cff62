package app.picker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.elderex.apps.myViews.picker.view.PickerColumn;

/**
 * A row of picker columns of equal width.
 */
public class DatePickerView extends LinearLayout {

    public DatePickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    /** Adds a column taking an equal share of the width. */
    public void settlePickerView(PickerColumn pickerView) {
        // Width 0 with weight 1 splits the row evenly. For example, three columns in a 900px row
        // get 300px each.
        addView(pickerView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }
}
