/*
 * Replaces the spanned characters with its own text, drawn in white at textSize on a rounded
 * rectangle of bgColor. getSize and draw build the same text paint from the line's paint, so the
 * width reserved for the span matches the drawn badge plus a trailing gap.
 */
package app.text.span;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

/**
 * Draws the spanned text as a small white label on a rounded coloured background, centred on the
 * line (the "+3枚" coin badge of a post).
 */
public final class RoundBackgroundColorSpan extends ReplacementSpan {
    public final Context context;
    public final String text;
    public final int textSize;
    public final int bgColor;
    public final int height;
    public final int padding;
    public final int radius;

    public RoundBackgroundColorSpan(Context context, String text, int textSize, int bgColor, int height, int padding, int radius) {
        this.context = context;
        this.text = text;
        this.textSize = textSize;
        this.bgColor = bgColor;
        this.height = height;
        this.padding = padding;
        this.radius = radius;
    }

    private Paint textPaint(Paint paint) {
        Paint p = new Paint(paint);
        p.setTextSize(textSize);
        p.setColor(Color.WHITE);
        p.setAntiAlias(true);
        return p;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The width is the text width plus padding on both sides, plus one more padding as a gap
        // after the badge. For example, text 30px wide with padding 6 reserves 30+12+6 = 48px. fm
        // is left unchanged, so the line height stays that of the surrounding text.
        return (int) (textPaint(paint).measureText(this.text) + padding * 2) + padding;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Paint p = textPaint(paint);
        float width = p.measureText(this.text) + padding * 2;
        float centerY = (top + bottom) / 2f;
        // The rectangle is height tall and centred midway between top and bottom of the line, not
        // on the baseline.
        RectF rect = new RectF(x, centerY - height / 2f, x + width, centerY + height / 2f);
        Paint bg = new Paint(Paint.ANTI_ALIAS_FLAG);
        bg.setColor(bgColor);
        canvas.drawRoundRect(rect, radius, radius, bg);
        Paint.FontMetrics metrics = p.getFontMetrics();
        // Subtracting the midpoint of ascent and descent puts the text's visual centre on centerY.
        float baseline = centerY - (metrics.ascent + metrics.descent) / 2f;
        canvas.drawText(this.text, x + padding, baseline, p);
    }
}
