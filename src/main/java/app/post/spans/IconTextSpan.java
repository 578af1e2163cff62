/*
 * Replaces a run of text with the same text drawn over an icon drawable, both centred vertically
 * in the line. The layout first calls getSize to reserve width, which is the text width plus
 * padding on both sides, and then draw paints the icon behind the text. Both methods measure with
 * textSize set on the shared paint, so their widths agree. Callers set the public fields before
 * use, and icon must be non-null when drawn.
 */
package app.post.spans;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;

public final class IconTextSpan extends ReplacementSpan {

    /**
     * 未设置
     */
    public static final int UNSET = 0;

    /**
     * 要设置的图标
     */
    public Drawable icon;

    /**
     * 文本颜色
     */
    public int textColor;

    /**
     * 文本大小
     */
    public float textSize;

    /**
     * 图标的高度，未设置时使用文本高度
     */
    public int iconHeight;

    /**
     * 图标两侧超出文本的距离
     */
    public int iconPadding;

    /**
     * 图标左边界的水平偏移
     */
    public int iconOffset;

    /**
     * 图标和文本距离左边的距离
     */
    public int sidePadding;

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        Rect rect = new Rect();
        paint.getTextBounds(text.toString(), start, end, rect);
        int textWidth = rect.width();

        // An iconHeight of zero (UNSET) makes the icon as tall as the measured text bounds.
        int drawHeight = iconHeight == UNSET ? rect.height() : iconHeight;

        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        int lineY = (bottom + top) / 2;
        // Baseline that centres the glyph box on lineY: with ascent -20 and descent 6, (6+20)/2 -
        // 6 puts the baseline 7 pixels below the midpoint of the line.
        int textY = (fontMetrics.descent - fontMetrics.ascent) / 2 + lineY - fontMetrics.descent;

        // icon
        icon.setBounds((int) x - iconPadding + iconOffset + sidePadding,
                lineY - drawHeight / 2,
                (int) x + textWidth + iconPadding + sidePadding * 2,
                lineY + drawHeight / 2);

        // For x=0, text width 40, iconPadding 8, sidePadding 4 and no offset, the icon spans -4 to
        // 56 and the text starts at 12.
        icon.draw(canvas);

        // 垂直居中的文字
        canvas.drawText(text, start, end, x + iconPadding + sidePadding, textY, paint);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        paint.setTextSize(textSize);
        Rect rect = new Rect();
        paint.getTextBounds(text.toString(), start, end, rect);
        int textWidth = rect.width();
        // fm is not touched, so line height comes from the surrounding text. With the numbers
        // above, the reserved width is 40+16+8=64.
        return textWidth + iconPadding * 2 + sidePadding * 2;
    }
}
