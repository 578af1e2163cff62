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

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * A pie chart: one slice per entry of its data set, sized by the entry's share of the total,
 * with an optional hole, value texts inside or outside the slices, and the selected slice moved
 * out from the centre.
 */
public class PieChart extends Chart<PieData> {
    private boolean mUsePercentValues;
    /**
     * Stored only: this stub has no touch rotation, so the flag changes nothing, unlike the
     * library, where dragging turns the pie while it is true.
     */
    private boolean mRotateEnabled = true;
    private boolean mDrawCenterText = true;
    private boolean mDrawEntryLabels = true;
    private boolean mDrawHole = true;
    private float mRotationAngle = 270f;
    private int mEntryLabelColor = Color.WHITE;
    private int mCenterTextColor = Color.BLACK;
    private CharSequence mCenterText = "";
    private float mHoleRadiusPercent = 50f;
    private float mTransparentCircleRadiusPercent = 55f;
    private int mHoleColor = Color.WHITE;
    private int mTransparentCircleColor = Color.WHITE;
    private int mTransparentCircleAlpha = 100;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setData(PieData data) {
        super.setData(data);
        // The legend is built only here, from the slices' labels and colours; later changes to the
        // entries or colours do not reach it until setData is called again, while the library
        // rebuilds its legend whenever the chart is told its data changed.
        if (data != null && !mLegend.custom) {
            // Without custom entries the legend lists the slices by label and colour.
            IPieDataSet set = data.getDataSet();
            List<LegendEntry> entries = new ArrayList<>();
            for (int i = 0; i < set.getEntryCount(); i++) {
                entries.add(new LegendEntry(set.getEntryForIndex(i).getLabel(), Legend.LegendForm.SQUARE,
                        Float.NaN, Float.NaN, null, set.getColor(i)));
            }
            mLegend.entries = entries.toArray(new LegendEntry[0]);
        }
    }

    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public void setRotationEnabled(boolean enabled) {
        mRotateEnabled = enabled;
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
    }

    public void setCenterTextColor(int color) {
        mCenterTextColor = color;
    }

    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    /** Where the first slice starts, in degrees clockwise from the right. */
    public void setRotationAngle(float angle) {
        mRotationAngle = ((angle % 360f) + 360f) % 360f;
    }

    public float getRotationAngle() {
        return mRotationAngle;
    }

    public void setEntryLabelColor(int color) {
        mEntryLabelColor = color;
    }

    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
    }

    public void setHoleColor(int color) {
        mHoleColor = color;
    }

    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadiusPercent = percent;
    }

    public void setTransparentCircleColor(int color) {
        mTransparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        mTransparentCircleAlpha = alpha;
    }

    private boolean valuesOutside(IPieDataSet set) {
        return set instanceof PieDataSet && ((PieDataSet) set).yValuePosition == PieDataSet.ValuePosition.OUTSIDE_SLICE;
    }

    /** The square the pie is drawn in: centred in the area above the legend. */
    private RectF circleBox() {
        RectF content = contentRect();
        content.bottom -= legendHeight();
        float size = Math.max(0f, Math.min(content.width(), content.height()));
        float radius = size / 2f;
        if (mData != null && valuesOutside(mData.getDataSet())) {
            // Room for the value lines and texts around the pie.
            radius *= 0.75f;
        }
        float shift = mData != null && mData.getDataSet() instanceof PieDataSet ? ((PieDataSet) mData.getDataSet()).selectionShift : 0f;
        radius = Math.max(0f, radius - shift);
        return new RectF(content.centerX() - radius, content.centerY() - radius, content.centerX() + radius, content.centerY() + radius);
    }

    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null) {
            return null;
        }
        RectF box = circleBox();
        float dx = x - box.centerX();
        float dy = y - box.centerY();
        if (Math.sqrt(dx * dx + dy * dy) > box.width() / 2f) {
            return null;
        }
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
        angle = (((angle - mRotationAngle) % 360f) + 360f) % 360f;
        IPieDataSet set = mData.getDataSet();
        float sum = mData.getYValueSum();
        float start = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = sum <= 0f ? 0f : Math.abs(e.getY()) / sum * 360f;
            if (angle >= start && angle < start + sweep) {
                return new Highlight(e.getX(), e.getY(), 0);
            }
            start += sweep;
        }
        return null;
    }

    @Override
    protected void drawData(Canvas canvas) {
        IPieDataSet set = mData.getDataSet();
        float sum = mData.getYValueSum();
        RectF box = circleBox();
        if (box.width() <= 0f || set.getEntryCount() == 0 || sum <= 0f) {
            return;
        }
        float radius = box.width() / 2f;
        float cx = box.centerX();
        float cy = box.centerY();
        float sliceSpace = set.getSliceSpace();
        float shift = set instanceof PieDataSet ? ((PieDataSet) set).selectionShift : 0f;
        float[] sweeps = new float[set.getEntryCount()];
        for (int i = 0; i < sweeps.length; i++) {
            sweeps[i] = Math.abs(set.getEntryForIndex(i).getY()) / sum * 360f;
        }

        // Slices; the gap between them is drawn as a background-coloured stroke along each edge.
        float angle = mRotationAngle;
        for (int i = 0; i < sweeps.length; i++) {
            PieEntry e = set.getEntryForIndex(i);
            RectF r = box;
            if (isHighlighted(0, e)) {
                double mid = Math.toRadians(angle + sweeps[i] / 2f);
                float ox = (float) Math.cos(mid) * shift;
                float oy = (float) Math.sin(mid) * shift;
                r = new RectF(box.left + ox, box.top + oy, box.right + ox, box.bottom + oy);
            }
            mRenderPaint.setStyle(Paint.Style.FILL);
            mRenderPaint.setColor(set.getColor(i));
            float gap = sweeps.length > 1 && radius > 0f ? (float) Math.toDegrees(sliceSpace / radius) : 0f;
            canvas.drawArc(r, angle + gap / 2f, Math.max(0f, sweeps[i] - gap), true, mRenderPaint);
            angle += sweeps[i];
        }

        if (mDrawHole) {
            mRenderPaint.setStyle(Paint.Style.FILL);
            mRenderPaint.setColor(mTransparentCircleColor);
            mRenderPaint.setAlpha(mTransparentCircleAlpha);
            canvas.drawCircle(cx, cy, radius * mTransparentCircleRadiusPercent / 100f, mRenderPaint);
            mRenderPaint.setAlpha(255);
            mRenderPaint.setColor(mHoleColor);
            if (Color.alpha(mHoleColor) > 0) {
                canvas.drawCircle(cx, cy, radius * mHoleRadiusPercent / 100f, mRenderPaint);
            }
            if (mDrawCenterText && mCenterText.length() > 0) {
                mTextPaint.setColor(mCenterTextColor);
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                mTextPaint.setTextSize(Utils.convertDpToPixel(12f));
                // The centre text is drawn as one plain string, so its spans and line breaks are
                // not honoured, unlike the library, which lays the styled text out inside the
                // hole.
                canvas.drawText(mCenterText.toString(), cx, cy - (mTextPaint.descent() + mTextPaint.ascent()) / 2f, mTextPaint);
            }
        }

        // Value texts (and entry labels), inside each slice or outside it at the end of a line.
        boolean outside = valuesOutside(set);
        PieDataSet pieSet = set instanceof PieDataSet ? (PieDataSet) set : null;
        ValueFormatter formatter = set.getValueFormatter();
        mTextPaint.setTextSize(set.getValueTextSize());
        angle = mRotationAngle;
        for (int i = 0; i < sweeps.length; i++) {
            PieEntry e = set.getEntryForIndex(i);
            double mid = Math.toRadians(angle + sweeps[i] / 2f);
            float cos = (float) Math.cos(mid);
            float sin = (float) Math.sin(mid);
            float value = mUsePercentValues ? e.getY() / sum * 100f : e.getY();
            String text = formatter != null ? formatter.getPieLabel(value, e) : String.valueOf(value);
            mTextPaint.setColor(set.getValueTextColor(i));
            if (outside && pieSet != null) {
                float r1 = radius * pieSet.valueLinePart1OffsetPercentage / 100f;
                float r2 = radius * (1f + pieSet.valueLinePart1Length);
                float x1 = cx + cos * r1, y1 = cy + sin * r1;
                float x2 = cx + cos * r2, y2 = cy + sin * r2;
                float x3 = x2 + (cos >= 0 ? 1 : -1) * radius * pieSet.valueLinePart2Length;
                mRenderPaint.setStyle(Paint.Style.STROKE);
                mRenderPaint.setStrokeWidth(pieSet.valueLineWidth);
                mRenderPaint.setColor(pieSet.valueLineColor);
                canvas.drawLine(x1, y1, x2, y2, mRenderPaint);
                canvas.drawLine(x2, y2, x3, y2, mRenderPaint);
                mRenderPaint.setStyle(Paint.Style.FILL);
                mTextPaint.setTextAlign(cos >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
                canvas.drawText(text, x3 + (cos >= 0 ? 4f : -4f), y2 - (mTextPaint.descent() + mTextPaint.ascent()) / 2f, mTextPaint);
            } else {
                float r = mDrawHole ? radius * (1f + mHoleRadiusPercent / 100f) / 2f : radius * 0.6f;
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(text, cx + cos * r, cy + sin * r, mTextPaint);
                // Entry labels are drawn only in this inside branch, just below the value text, so
                // with values outside the slices no labels appear; the library places entry labels
                // by their own position setting, independent of where the values go.
                if (mDrawEntryLabels && e.getLabel() != null && Color.alpha(mEntryLabelColor) > 0) {
                    mTextPaint.setColor(mEntryLabelColor);
                    canvas.drawText(e.getLabel(), cx + cos * r, cy + sin * r + mTextPaint.getTextSize(), mTextPaint);
                }
            }
            angle += sweeps[i];
        }
    }
}
