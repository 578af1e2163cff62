/*
 * Draws a numeric code field as six separate boxes. The constructor caps input at six characters,
 * asks for digits and hides the cursor and background. onDraw sizes square boxes to the smaller of
 * each box's width share and the padded height, and centres each typed character in its box.
 */
package com.al.open;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Stand-in for SplitEditTextView (com.al.open, not served): an EditText for verification codes
 * that shows each typed character in its own box.
 */
public class SplitEditTextView extends AppCompatEditText {
    /** Number of boxes, and so the longest code that can be typed. */
    private static final int INPUT_COUNT = 6;

    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();

    public SplitEditTextView(Context context) {
        this(context, null);
    }

    public SplitEditTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public SplitEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(INPUT_COUNT)});
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setCursorVisible(false);
        setBackground(null);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float gap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float boxSize = Math.min((width - gap * (INPUT_COUNT - 1)) / INPUT_COUNT, getHeight() - getPaddingTop() - getPaddingBottom());
        if (boxSize <= 0) {
            return;
        }
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - boxSize) / 2f;
        CharSequence text = getText();
        int length = text == null ? 0 : text.length();
        int color = getCurrentTextColor();
        textPaint.setColor(color);
        textPaint.setTextSize(getTextSize());
        for (int i = 0; i < INPUT_COUNT; i++) {
            float left = getPaddingLeft() + i * (boxSize + gap);
            box.set(left, top, left + boxSize, top + boxSize);
            // The box waiting for the next character is drawn in the text colour, the others grey.
            boxPaint.setColor(i == length && isFocused() ? color : 0xFFBDBDBD);
            canvas.drawRoundRect(box, boxSize / 8f, boxSize / 8f, boxPaint);
            if (i < length) {
                float baseline = box.centerY() - (textPaint.descent() + textPaint.ascent()) / 2f;
                canvas.drawText(String.valueOf(text.charAt(i)), box.centerX(), baseline, textPaint);
            }
        }
    }
}
