/*
 * Stand-in for AndroidPicker (com.github.gzuliyujiang, JitPack only, not served here).
 */
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Three wheels side by side for year, month and day, limited to a range of dates: the months
 * and days offered follow the chosen year and month, and never leave the range.
 */
public class DateWheelLayout extends LinearLayout implements OnWheelChangedListener {
    private final WheelView yearWheelView;
    private final WheelView monthWheelView;
    private final WheelView dayWheelView;
    private DateEntity startValue;
    private DateEntity endValue;
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;

    public DateWheelLayout(Context context) {
        this(context, null);
    }

    public DateWheelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DateWheelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        yearWheelView = new WheelView(context);
        monthWheelView = new WheelView(context);
        dayWheelView = new WheelView(context);
        // Only the three wheels are added here; AndroidPicker's date layout also shows a label
        // beside each wheel.
        for (WheelView wheel : new WheelView[]{yearWheelView, monthWheelView, dayWheelView}) {
            wheel.setOnWheelChangedListener(this);
            addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        setRange(DateEntity.target(Calendar.getInstance().get(Calendar.YEAR) - 100, 1, 1), DateEntity.today(), DateEntity.today());
    }

    /** Limits the wheels to start..end and selects defaultValue (clamped to the range). */
    public void setRange(DateEntity startValue, DateEntity endValue, DateEntity defaultValue) {
        if (startValue == null) {
            startValue = DateEntity.today();
        }
        if (endValue == null) {
            endValue = DateEntity.target(startValue.year + 30, startValue.month, startValue.day);
        }
        if (endValue.toValue() < startValue.toValue()) {
            DateEntity swap = startValue;
            startValue = endValue;
            endValue = swap;
        }
        this.startValue = startValue;
        this.endValue = endValue;
        DateEntity selected = defaultValue == null ? startValue : defaultValue;
        if (selected.toValue() < startValue.toValue()) {
            selected = startValue;
        } else if (selected.toValue() > endValue.toValue()) {
            selected = endValue;
        }
        selectedYear = selected.year;
        selectedMonth = selected.month;
        selectedDay = selected.day;
        List<Integer> years = new ArrayList<>();
        for (int y = startValue.year; y <= endValue.year; y++) {
            years.add(y);
        }
        yearWheelView.setData(years);
        yearWheelView.setDefaultValue(selectedYear);
        changeMonths();
    }

    private void changeMonths() {
        int min = selectedYear == startValue.year ? startValue.month : 1;
        int max = selectedYear == endValue.year ? endValue.month : 12;
        selectedMonth = Math.max(min, Math.min(selectedMonth, max));
        List<Integer> months = new ArrayList<>();
        for (int m = min; m <= max; m++) {
            months.add(m);
        }
        monthWheelView.setData(months);
        monthWheelView.setDefaultValue(selectedMonth);
        changeDays();
    }

    private void changeDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(selectedYear, selectedMonth - 1, 1);
        int min = selectedYear == startValue.year && selectedMonth == startValue.month ? startValue.day : 1;
        int max = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (selectedYear == endValue.year && selectedMonth == endValue.month) {
            max = Math.min(max, endValue.day);
        }
        selectedDay = Math.max(min, Math.min(selectedDay, max));
        List<Integer> days = new ArrayList<>();
        for (int d = min; d <= max; d++) {
            days.add(d);
        }
        dayWheelView.setData(days);
        dayWheelView.setDefaultValue(selectedDay);
    }

    @Override
    public void onWheelSelected(WheelView view, int position) {
        Object item = view.getItem(position);
        if (!(item instanceof Integer)) {
            return;
        }
        if (view == yearWheelView) {
            selectedYear = (Integer) item;
            changeMonths();
        } else if (view == monthWheelView) {
            selectedMonth = (Integer) item;
            changeDays();
        } else if (view == dayWheelView) {
            selectedDay = (Integer) item;
        }
    }

    public int getSelectedYear() {
        return selectedYear;
    }

    public int getSelectedMonth() {
        return selectedMonth;
    }

    public int getSelectedDay() {
        return selectedDay;
    }

    public WheelView getYearWheelView() {
        return yearWheelView;
    }

    public WheelView getMonthWheelView() {
        return monthWheelView;
    }

    public WheelView getDayWheelView() {
        return dayWheelView;
    }
}
