package com.dreamgyf.android.ui.widget.textview.marquee;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Stand-in for dreamgyf's MarqueeTextView (not served): a one-line TextView whose text scrolls
 * from right to left without end, whether or not it fits, with a gap between one pass and the
 * next.
 */
public class MarqueeTextView extends AppCompatTextView {
    /** Gap in pixels between the end of the text and its next start. */
    private static final int DEFAULT_SPACE = 100;
    /** Pixels moved per frame. */
    private static final float DEFAULT_SPEED = 1.0f;

    private float offset;
    private boolean scrolling = true;

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine(true);
    }

    public void startScroll() {
        scrolling = true;
        invalidate();
    }

    public void pauseScroll() {
        scrolling = false;
    }

    public void stopScroll() {
        scrolling = false;
        offset = 0;
        invalidate();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        offset = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        CharSequence text = getText();
        if (text == null || text.length() == 0) {
            return;
        }
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        String line = text.toString();
        float textWidth = paint.measureText(line);
        float period = textWidth + DEFAULT_SPACE;
        float left = getPaddingLeft();
        // Baseline centred vertically in the padded area.
        float baseline = getPaddingTop()
                + (getHeight() - getPaddingTop() - getPaddingBottom() - (paint.descent() - paint.ascent())) / 2f
                - paint.ascent();
        canvas.save();
        canvas.clipRect(getPaddingLeft(), 0, getWidth() - getPaddingRight(), getHeight());
        // Draws as many copies as cover the width, each one period after the last.
        for (float x = left - offset; x < getWidth(); x += period) {
            canvas.drawText(line, x, baseline, paint);
        }
        canvas.restore();
        if (scrolling) {
            offset = (offset + DEFAULT_SPEED) % period;
            postInvalidateOnAnimation();
        }
    }
}
