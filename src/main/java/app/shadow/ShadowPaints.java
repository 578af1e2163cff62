/*
 * Holds the path and paints used to draw a shadow, plus static gradient color and stop arrays
 * shared by every instance.
 */
package app.shadow;

import color.ColorUtil;

import android.graphics.Paint;
import android.graphics.Path;

/** Paints, path and gradient arrays used to draw a shadow. */
public final class ShadowPaints {

    /**
     * Static, so every instance shares these arrays; each color array is as long as its positions
     * array.
     */
    public static final int[] ambientColors = new int[3];
    public static final float[] ambientPositions = {0f, 0.5f, 1f};
    public static final int[] spotColors = new int[4];
    public static final float[] spotPositions = {0f, 0f, 0.5f, 1f};

    public final Path path = new Path();
    public final Paint fillPaint = new Paint();
    public final Paint shadowPaint = new Paint();

    public int color;
    public int tintRed;
    public int tintBlue;

    public final Paint backPaint;
    public final Paint outlinePaint;

    public ShadowPaints() {
        // Field initializers have already created shadowPaint, so applyColor can set it here
        // before backPaint is assigned.
        applyColor(0xFF000000);
        fillPaint.setColor(0);
        backPaint = new Paint(Paint.DITHER_FLAG);
        backPaint.setStyle(Paint.Style.FILL);
        // Copies backPaint after its style is set, so the outline also gets the dither flag and
        // fill style.
        outlinePaint = new Paint(backPaint);
    }

    /** Derives the shadow colors from {@code value} at alphas 0x44, 0x14 and 0x00. */
    public final void applyColor(int value) {
        color = ColorUtil.withAlpha(value, 0x44);
        tintRed = ColorUtil.withAlpha(value, 0x14);
        tintBlue = ColorUtil.withAlpha(value, 0x00);
        shadowPaint.setColor(color);
    }

}
