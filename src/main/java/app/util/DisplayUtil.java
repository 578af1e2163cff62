/*
 * Converts dp to pixels with the context's display density and truncates the result; for example,
 * 10dp at density 2.75 gives 27.
 */
package app.util;

import android.content.Context;
import android.util.TypedValue;

/** 尺寸换算 */
public final class DisplayUtil {

    public static int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
