/*
 * Draws a piece of text as a tag: a rounded rectangle of the given color, height and padding with
 * white text centered in it, followed by marginEnd of empty space. getSize reserves the width and
 * stretches the line's font metrics to the tag height. draw then paints the background and the
 * span's own text, ignoring the characters and paint passed in.
 */
package app.text.span;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.style.ReplacementSpan;

import utils.AppUtils;

/**
 * 圆角背景标签
 */
public final class TagSpan extends ReplacementSpan {

    /**
     * 画笔
     */
    public final Paint paint;
    /**
     * 背景
     */
    public final GradientDrawable background;
    /**
     * 高度（圆形状时也代表直径）
     */
    public final int height;
    /**
     * 文字
     */
    public final String text;
    /**
     * 右边距
     */
    public final int marginEnd;
    /**
     * 是否圆形
     */
    public final boolean isCircle;
    /**
     * padding
     */
    public final int padding;

    /**
     * textSize, height, marginEnd and tagPadding are used as pixels as given; only the 3 dp corner
     * radius is converted here. This constructor always sets isCircle to false.
     */
    public TagSpan(Context context, String text, float textSize, int backgroundColor, int height, int marginEnd, int tagPadding) {
        this.text = text;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setTextSize(textSize); //设置文字大小

        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(AppUtils.dp2px(context, 3.0F));
        drawable.setColor(backgroundColor);
        background = drawable;

        this.height = height;
        this.marginEnd = marginEnd;
        this.isCircle = false;
        padding = tagPadding;
    }

    /**
     * 绘制标签背景和文字
     *
     * @param canvas Canvas 实例
     * @param text   需要绘制的文本
     * @param start  开始绘制的位置
     * @param end    结束绘制的位置
     * @param x      开始绘制文本的x坐标
     * @param top    顶部位置
     * @param y      开始绘制文本的y坐标
     * @param bottom 底部位置
     * @param paint  Paint画笔对象
     */
    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        Paint paint1 = this.paint;
        paint1.setTextSize(paint1.getTextSize());

        //下面三个参数是用来完成文字的居中对齐的
        Paint.FontMetricsInt metrics = paint1.getFontMetricsInt();

        // The tag is centered on the middle of the line box from top to bottom, not on the
        // baseline y.
        int newy = top + (bottom - top) / 2;

        int textWidth = (int) paint1.measureText(this.text);
        int width = textWidth + padding * 2;

        //标签的背景圆形区域和方形区域的区别
        if (isCircle) {
            background.setBounds((int) x, newy - height / 2, (int) x + height, newy + height / 2);
        } else {
            // Halves use integer division: a height of 61 gives 30 above and 30 below the center,
            // 60 in total.
            background.setBounds((int) x, newy - height / 2, (int) x + width, newy + height / 2);
        }
        background.draw(canvas);

        //画text
        float l = x + padding + (isCircle ? (height - textWidth) / 2 : 0);
        // Centers the box from ascent to descent on newy. With ascent -37 and descent 9 the
        // baseline is newy+14, so the glyphs span newy-23 to newy+23.
        int t = newy + (Math.abs(metrics.ascent - metrics.descent)) / 2 - metrics.descent;
        canvas.drawText(this.text, l, t, paint1);
    }


    /**
     * 先调用getSize方法再调用draw()方法
     *
     * @param paint    Paint画笔对象
     * @param text     需要绘制的文本
     * @param start    开始绘制的位置
     * @param end      结束绘制的位置
     * @param fontMetricsInt  文本绘制范围
     * @return span区域的大小
     */
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        Paint paint1 = this.paint;
        paint1.setTextSize(paint1.getTextSize()); //设置文字大小

        if (fontMetricsInt != null) {
            Paint.FontMetricsInt paintMetricsInt = new Paint.FontMetricsInt();
            paint1.getFontMetricsInt(paintMetricsInt);
            // Splits the extra height above and below the text so the line is as tall as the tag.
            // Height 60 with font top -40 and bottom 10 gives dh 5, which turns ascent -37 into
            // -42 and descent 9 into 14.
            int dh = (height - (paintMetricsInt.bottom - paintMetricsInt.top)) / 2;
            //处理文字居中
            fontMetricsInt.ascent = paintMetricsInt.ascent - dh;  //负的
            fontMetricsInt.descent = paintMetricsInt.descent + dh;  //正的
            fontMetricsInt.top = fontMetricsInt.ascent;
            fontMetricsInt.bottom = fontMetricsInt.descent;
        }

        int textWidth = (int) paint1.measureText(this.text);
        int width = textWidth + padding * 2;

        //标签的背景圆形区域和方形区域的区别
        if (isCircle) {
            background.setBounds(0, 0, height, height);
        } else {
            background.setBounds(0, 0, width, height);
        }

        // The returned width includes marginEnd, which draw leaves unpainted: text 40 px wide with
        // padding 8 and margin 6 returns 62.
        return background.getBounds().width() + marginEnd;
    }
}
