/*
 * Makes the arrow view of a guide bubble: a filled triangle in the given colour, its apex at the
 * top centre and its base along the bottom edge. Its size is set in dp and converted by the screen
 * density.
 */
package tipindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The arrow of a guide bubble, pointing up at the target view.
 */
public final class TipIndicator {
    public float widthDp = 16f;
    public float heightDp = 8f;

    public final View createView(Context context, int color) {
        float density = context.getResources().getDisplayMetrics().density;
        View arrow = new View(context) {
            final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

            @Override
            protected void onDraw(Canvas canvas) {
                paint.setColor(color);
                // A new path is built on each draw from the current size, so the triangle follows
                // any resize.
                Path path = new Path();
                path.moveTo(getWidth() / 2f, 0);
                path.lineTo(getWidth(), getHeight());
                path.lineTo(0, getHeight());
                path.close();
                canvas.drawPath(path, paint);
            }
        };
        // At density 3 the default 16 by 8 dp gives a 48 by 24 px view.
        arrow.setLayoutParams(new LinearLayout.LayoutParams((int) (widthDp * density), (int) (heightDp * density)));
        return arrow;
    }
}
