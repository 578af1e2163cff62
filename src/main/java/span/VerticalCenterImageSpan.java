/*
 * Image span that, for alignments other than bottom (0) and baseline (1), centres its drawable
 * vertically on the line instead of aligning it to the text. Those two alignments are left to
 * ImageSpan.
 */
package span;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public final class VerticalCenterImageSpan extends ImageSpan {
    public VerticalCenterImageSpan(Context context, int i, int i2) {
        super(context, i, i2);
    }

    public VerticalCenterImageSpan(Drawable drawable, int i) {
        super(drawable, i);
    }

    @Override
    public final void draw(Canvas canvas, CharSequence charSequence, int i, int i2, float f, int i3, int i4, int i5, Paint paint) {
        int i6 = this.mVerticalAlignment;
        if (i6 == 1 || i6 == 0) {
            super.draw(canvas, charSequence, i, i2, f, i3, i4, i5, paint);
            return;
        }
        // Any other alignment: draw the drawable centred between the line's top and bottom
        Drawable drawable = getDrawable();
        canvas.save();
        // The offset is half the spare line height, measured down from the line top. Line top 0,
        // bottom 60 and drawable bottom 40 give (60 - 0 - 40) / 2 + 0 = 10.
        canvas.translate(f, ((i5 - i3) - drawable.getBounds().bottom) / 2 + i3);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public final int getSize(Paint paint, CharSequence charSequence, int i, int i2, Paint.FontMetricsInt fontMetricsInt) {
        int i3 = this.mVerticalAlignment;
        if (i3 == 1 || i3 == 0) {
            return super.getSize(paint, charSequence, i, i2, fontMetricsInt);
        }
        Rect bounds = getDrawable().getBounds();
        if (fontMetricsInt != null) {
            // Spread the drawable's height around the text's vertical centre
            Paint.FontMetricsInt fontMetricsInt2 = paint.getFontMetricsInt();
            int i4 = fontMetricsInt2.bottom - fontMetricsInt2.top;
            int i5 = bounds.bottom - bounds.top;
            // A quarter of the text height shifts the drawable upward. Text height 40 and drawable
            // height 48 give ascent and top of -34 and descent and bottom of 14, spanning exactly
            // 48.
            int i6 = i4 / 4;
            int i7 = (i5 / 2) - i6;
            fontMetricsInt.ascent = -(i6 + (i5 / 2));
            fontMetricsInt.top = -(i6 + (i5 / 2));
            fontMetricsInt.bottom = i7;
            fontMetricsInt.descent = i7;
        }
        // The width is the drawable's right bound, which equals its width when the bounds start at
        // 0.
        return bounds.right;
    }
}
