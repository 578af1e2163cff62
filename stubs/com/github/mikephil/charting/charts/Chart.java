/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, JitPack only, not served here).
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;

/**
 * Base of the charts: holds the data, the description, legend and x axis, the extra offsets
 * around the drawing area, the selected values, and tells the listener which value a tap selects.
 */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {
    protected T mData;
    protected final Description mDescription = new Description();
    protected final Legend mLegend = new Legend();
    protected final XAxis mXAxis = new XAxis();
    protected OnChartValueSelectedListener mSelectionListener;
    protected Highlight[] mIndicesToHighlight;
    protected Highlight[] mLastHighlighted;
    protected boolean mHighLightPerTapEnabled = true;
    protected float mDragDecelerationFrictionCoef = 0.9f;
    protected float mExtraLeftOffset;
    protected float mExtraTopOffset;
    protected float mExtraRightOffset;
    protected float mExtraBottomOffset;
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downX;
    private float downY;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mRenderPaint.setStyle(Paint.Style.FILL);
    }

    public void setData(T data) {
        mData = data;
        mIndicesToHighlight = null;
    }

    public T getData() {
        return mData;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        mSelectionListener = l;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighLightPerTapEnabled = enabled;
    }

    public void setDragDecelerationFrictionCoef(float newValue) {
        // Kept below 1 as the library does, so a fling always stops.
        mDragDecelerationFrictionCoef = Math.max(0f, Math.min(newValue, 0.999f));
    }

    public void setExtraLeftOffset(float offset) {
        mExtraLeftOffset = Utils.convertDpToPixel(offset);
    }

    public void setExtraTopOffset(float offset) {
        mExtraTopOffset = Utils.convertDpToPixel(offset);
    }

    public void setExtraRightOffset(float offset) {
        mExtraRightOffset = Utils.convertDpToPixel(offset);
    }

    public void setExtraBottomOffset(float offset) {
        mExtraBottomOffset = Utils.convertDpToPixel(offset);
    }

    public void setLastHighlighted(Highlight[] highs) {
        mLastHighlighted = highs;
    }

    public Highlight[] getHighlighted() {
        return mIndicesToHighlight;
    }

    /** Selects the given values (null or empty clears the selection) and redraws. */
    public void highlightValues(Highlight[] highs) {
        mIndicesToHighlight = highs;
        setLastHighlighted(highs);
        invalidate();
    }

    /** Selects one value (null clears) and tells the listener when asked to. */
    public void highlightValue(Highlight high, boolean callListener) {
        Entry e = null;
        if (high == null || mData == null) {
            mIndicesToHighlight = null;
        } else {
            e = entryFor(high);
            mIndicesToHighlight = e == null ? null : new Highlight[]{high};
        }
        setLastHighlighted(mIndicesToHighlight);
        if (callListener && mSelectionListener != null) {
            if (mIndicesToHighlight == null) {
                mSelectionListener.onNothingSelected();
            } else {
                mSelectionListener.onValueSelected(e, high);
            }
        }
        invalidate();
    }

    /** The entry a highlight points at, found by its data set and x value. */
    protected Entry entryFor(Highlight high) {
        // An entry must match the highlight's x and y exactly, or null comes back and
        // highlightValue clears the selection; the library looks the entry up by x in the data set
        // and takes the closest one instead.
        if (high.getDataSetIndex() >= mData.getDataSetCount()) {
            return null;
        }
        IDataSet<? extends Entry> set = mData.getDataSetByIndex(high.getDataSetIndex());
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (e.getX() == high.getX() && e.getY() == high.getY()) {
                return e;
            }
        }
        return null;
    }

    protected boolean isHighlighted(int dataSetIndex, Entry e) {
        if (mIndicesToHighlight == null) {
            return false;
        }
        for (Highlight h : mIndicesToHighlight) {
            if (h.getDataSetIndex() == dataSetIndex && h.getX() == e.getX() && h.getY() == e.getY()) {
                return true;
            }
        }
        return false;
    }

    /** The value under the point (x, y) of the view, or null. */
    public abstract Highlight getHighlightByTouchPoint(float x, float y);

    /** The drawing area: the view less its padding and the extra offsets. */
    protected RectF contentRect() {
        return new RectF(getPaddingLeft() + mExtraLeftOffset, getPaddingTop() + mExtraTopOffset,
                getWidth() - getPaddingRight() - mExtraRightOffset,
                getHeight() - getPaddingBottom() - mExtraBottomOffset);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData == null || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        // Only a tap, where down and up lie within 8 dp, is handled; every other action is
        // consumed and dropped, so dragging, scaling, pinch zoom and fling with its friction
        // coefficient, which the library's touch listener performs, do nothing here.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float slop = Utils.convertDpToPixel(8f);
                // Only a tap selects; a drag that moved away does not.
                if (mHighLightPerTapEnabled && Math.abs(event.getX() - downX) < slop && Math.abs(event.getY() - downY) < slop) {
                    Highlight h = getHighlightByTouchPoint(event.getX(), event.getY());
                    if (h == null || (mIndicesToHighlight != null && mIndicesToHighlight.length > 0
                            && mIndicesToHighlight[0].getX() == h.getX() && mIndicesToHighlight[0].getY() == h.getY()
                            && mIndicesToHighlight[0].getDataSetIndex() == h.getDataSetIndex())) {
                        // A second tap on the selected value clears the selection.
                        highlightValue(null, true);
                    } else {
                        highlightValue(h, true);
                    }
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            mTextPaint.setColor(Color.rgb(247, 189, 51));
            mTextPaint.setTextSize(Utils.convertDpToPixel(12f));
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, mTextPaint);
            return;
        }
        drawData(canvas);
        drawLegend(canvas);
        drawDescription(canvas);
    }

    protected abstract void drawData(Canvas canvas);

    /** Height the legend takes at the bottom of the view, 0 when it is not drawn. */
    protected float legendHeight() {
        if (!mLegend.enabled || mLegend.entries.length == 0) {
            return 0f;
        }
        return (Utils.convertDpToPixel(mLegend.textSize) + Utils.convertDpToPixel(mLegend.yEntrySpace + 4f)) * legendRows();
    }

    private int legendRows() {
        if (mLegend.orientation == Legend.LegendOrientation.VERTICAL) {
            return mLegend.entries.length;
        }
        if (!mLegend.wordWrapEnabled) {
            return 1;
        }
        mTextPaint.setTextSize(Utils.convertDpToPixel(mLegend.textSize));
        float max = getWidth() * mLegend.maxSizePercent;
        int rows = 1;
        float line = 0f;
        for (LegendEntry entry : mLegend.entries) {
            float w = entryWidth(entry);
            if (line > 0 && line + w > max) {
                rows++;
                line = 0f;
            }
            line += w;
        }
        return rows;
    }

    private float entryWidth(LegendEntry entry) {
        float form = Utils.convertDpToPixel(Float.isNaN(entry.formSize) ? 8f : entry.formSize);
        return form + Utils.convertDpToPixel(4f) + mTextPaint.measureText(entry.label == null ? "" : entry.label)
                + Utils.convertDpToPixel(mLegend.xEntrySpace);
    }

    /** Lays the legend entries out in rows at the bottom, each a coloured square and its label. */
    protected void drawLegend(Canvas canvas) {
        if (!mLegend.enabled || mLegend.entries.length == 0) {
            return;
        }
        float textSize = Utils.convertDpToPixel(mLegend.textSize);
        mTextPaint.setTextSize(textSize);
        mTextPaint.setColor(mLegend.textColor);
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        float rowHeight = textSize + Utils.convertDpToPixel(mLegend.yEntrySpace + 4f);
        float max = getWidth() * mLegend.maxSizePercent;
        java.util.List<java.util.List<LegendEntry>> rows = new java.util.ArrayList<>();
        java.util.List<LegendEntry> row = new java.util.ArrayList<>();
        float line = 0f;
        for (LegendEntry entry : mLegend.entries) {
            float w = entryWidth(entry);
            boolean newRow = mLegend.orientation == Legend.LegendOrientation.VERTICAL
                    || (mLegend.wordWrapEnabled && line > 0 && line + w > max);
            if (newRow && !row.isEmpty()) {
                rows.add(row);
                row = new java.util.ArrayList<>();
                line = 0f;
            }
            row.add(entry);
            line += w;
        }
        rows.add(row);
        // The legend always sits along the bottom edge above the padding; the library can also
        // place it at the top or in the centre according to its alignment settings.
        float y = getHeight() - getPaddingBottom() - rowHeight * rows.size();
        for (java.util.List<LegendEntry> r : rows) {
            float width = 0f;
            for (LegendEntry entry : r) {
                width += entryWidth(entry);
            }
            float x;
            if (mLegend.horizontalAlignment == Legend.LegendHorizontalAlignment.CENTER) {
                x = (getWidth() - width) / 2f;
            } else if (mLegend.horizontalAlignment == Legend.LegendHorizontalAlignment.RIGHT) {
                x = getWidth() - getPaddingRight() - width;
            } else {
                x = getPaddingLeft();
            }
            for (LegendEntry entry : r) {
                float form = Utils.convertDpToPixel(Float.isNaN(entry.formSize) ? 8f : entry.formSize);
                mRenderPaint.setColor(entry.formColor);
                float top = y + (rowHeight - form) / 2f;
                if (entry.form == Legend.LegendForm.CIRCLE) {
                    canvas.drawCircle(x + form / 2f, top + form / 2f, form / 2f, mRenderPaint);
                } else if (entry.form != Legend.LegendForm.NONE && entry.form != Legend.LegendForm.EMPTY) {
                    canvas.drawRect(x, top, x + form, top + form, mRenderPaint);
                }
                x += form + Utils.convertDpToPixel(4f);
                String label = entry.label == null ? "" : entry.label;
                canvas.drawText(label, x, y + (rowHeight + textSize) / 2f - mTextPaint.descent(), mTextPaint);
                x += mTextPaint.measureText(label) + Utils.convertDpToPixel(mLegend.xEntrySpace);
            }
            y += rowHeight;
        }
    }

    protected void drawDescription(Canvas canvas) {
        if (!mDescription.enabled || mDescription.text == null) {
            return;
        }
        mTextPaint.setTextSize(Utils.convertDpToPixel(mDescription.textSize));
        mTextPaint.setColor(mDescription.textColor);
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(mDescription.text, getWidth() - getPaddingRight() - Utils.convertDpToPixel(5f),
                getHeight() - getPaddingBottom() - Utils.convertDpToPixel(5f), mTextPaint);
    }
}
