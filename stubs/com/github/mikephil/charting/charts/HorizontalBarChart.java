/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, JitPack only, not served here).
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Utils;

/**
 * A bar chart with the bars lying down: x (the bar's position) runs from the bottom up along
 * the left side, and each bar grows to the right by its y value, with its value text at its end.
 */
public class HorizontalBarChart extends BarChart {

    public HorizontalBarChart(Context context) {
        super(context);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private float minX() {
        float min = Float.MAX_VALUE;
        for (IBarDataSet set : mData.dataSets) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                min = Math.min(min, set.getEntryForIndex(i).getX());
            }
        }
        return min == Float.MAX_VALUE ? 0f : min;
    }

    private float maxX() {
        float max = -Float.MAX_VALUE;
        for (IBarDataSet set : mData.dataSets) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                max = Math.max(max, set.getEntryForIndex(i).getX());
            }
        }
        return max == -Float.MAX_VALUE ? 0f : max;
    }

    private float maxY() {
        float max = 0f;
        for (IBarDataSet set : mData.dataSets) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                max = Math.max(max, set.getEntryForIndex(i).getY());
            }
        }
        return max;
    }

    /** Widest x-axis label, so the bars start to the right of the labels. */
    private float labelWidth() {
        if (!mXAxis.enabled) {
            return 0f;
        }
        mTextPaint.setTextSize(Utils.convertDpToPixel(mXAxis.textSize));
        float width = 0f;
        for (float x = minX(); x <= maxX(); x += Math.max(1f, mXAxis.granularity)) {
            width = Math.max(width, mTextPaint.measureText(axisLabel(x)));
        }
        return width + Utils.convertDpToPixel(4f);
    }

    private String axisLabel(float x) {
        ValueFormatter f = mXAxis.valueFormatter;
        return f != null ? f.getAxisLabel(x, mXAxis) : String.valueOf((int) x);
    }

    private RectF barArea() {
        RectF area = contentRect();
        area.bottom -= legendHeight();
        area.left += labelWidth();
        return area;
    }

    /** Height of one x unit on screen. */
    private float unitHeight(RectF area) {
        // Each x value gets a whole slot whatever setFitBars was given, so the first and last bars
        // keep half a slot of space beside them; for example x from 0 to 4 gives a span of 5, and
        // each slot is a fifth of the height.
        float span = maxX() - minX() + 1f;
        return area.height() / span;
    }

    /** Top of the slot for x: the first x sits at the bottom. */
    private float slotTop(RectF area, float x) {
        float unit = unitHeight(area);
        return area.bottom - (x - minX() + 1f) * unit;
    }

    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null) {
            return null;
        }
        RectF area = barArea();
        for (int d = 0; d < mData.dataSets.size(); d++) {
            IBarDataSet set = mData.dataSets.get(d);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float top = slotTop(area, e.getX());
                if (y >= top && y < top + unitHeight(area) && x >= area.left) {
                    return new Highlight(e.getX(), e.getY(), d);
                }
            }
        }
        return null;
    }

    @Override
    protected void drawData(Canvas canvas) {
        RectF area = barArea();
        if (area.width() <= 0f || area.height() <= 0f) {
            return;
        }
        float unit = unitHeight(area);
        float barWidth = mData.barWidth;
        float maxY = maxY();
        // Room at the right end for the longest value text.
        float valueRoom = Utils.convertDpToPixel(48f);
        float scale = maxY <= 0f ? 0f : Math.max(0f, area.width() - valueRoom) / maxY;

        // Axis lines along the left (x axis) and the bottom (value axis).
        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        if (mXAxis.enabled) {
            mRenderPaint.setColor(mXAxis.lineColor);
            canvas.drawLine(area.left, area.top, area.left, area.bottom, mRenderPaint);
        }
        if (mAxisLeft.enabled) {
            mRenderPaint.setColor(mAxisLeft.lineColor);
            // The value axis is only a bare line at the bottom, drawn from mAxisLeft, with no
            // labels or grid; mAxisRight is never drawn, while the library draws both y axes with
            // their labels.
            canvas.drawLine(area.left, area.bottom, area.right, area.bottom, mRenderPaint);
        }
        if (mXAxis.drawGridLines) {
            mRenderPaint.setColor(mXAxis.lineColor);
            mRenderPaint.setAlpha(60);
            for (float x = minX(); x <= maxX(); x += Math.max(1f, mXAxis.granularity)) {
                float cy = slotTop(area, x) + unit / 2f;
                canvas.drawLine(area.left, cy, area.right, cy, mRenderPaint);
            }
            mRenderPaint.setAlpha(255);
        }
        mRenderPaint.setStyle(Paint.Style.FILL);

        // X-axis labels, at most labelCount of them spread over the range.
        if (mXAxis.enabled) {
            mTextPaint.setTextSize(Utils.convertDpToPixel(mXAxis.textSize));
            mTextPaint.setColor(mXAxis.textColor);
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            float span = maxX() - minX() + 1f;
            float step = Math.max(mXAxis.granularityEnabled ? mXAxis.granularity : 1f,
                    (float) Math.ceil(span / Math.max(1, mXAxis.labelCount)));
            for (float x = minX(); x <= maxX(); x += step) {
                float cy = slotTop(area, x) + unit / 2f;
                canvas.drawText(axisLabel(x), area.left - Utils.convertDpToPixel(4f),
                        cy - (mTextPaint.descent() + mTextPaint.ascent()) / 2f, mTextPaint);
            }
        }

        for (int d = 0; d < mData.dataSets.size(); d++) {
            IBarDataSet set = mData.dataSets.get(d);
            ValueFormatter formatter = set.getValueFormatter();
            mTextPaint.setTextSize(set.getValueTextSize());
            mTextPaint.setTextAlign(Paint.Align.LEFT);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float cy = slotTop(area, e.getX()) + unit / 2f;
                float half = unit * barWidth / 2f;
                // A negative y gives a bar of zero length, where the library draws it to the left
                // of zero; the length scales from zero to the largest y, not from any range set on
                // the axes.
                float right = area.left + Math.max(0f, e.getY()) * scale;
                mRenderPaint.setColor(isHighlighted(d, e) && set instanceof com.github.mikephil.charting.data.DataSet
                        ? ((com.github.mikephil.charting.data.DataSet<?>) set).highLightColor : set.getColor(i));
                canvas.drawRect(area.left, cy - half, right, cy + half, mRenderPaint);
                String text = formatter != null ? formatter.getBarLabel(e) : String.valueOf(e.getY());
                mTextPaint.setColor(set.getValueTextColor(i));
                canvas.drawText(text, right + Utils.convertDpToPixel(4f),
                        cy - (mTextPaint.descent() + mTextPaint.ascent()) / 2f, mTextPaint);
            }
        }
    }
}
