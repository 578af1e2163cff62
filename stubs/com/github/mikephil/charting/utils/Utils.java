/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, JitPack only, not served here).
 */
package com.github.mikephil.charting.utils;

import android.content.res.Resources;

/** Unit helpers of the chart library. */
public final class Utils {
    private Utils() {
    }

    /** Density-independent pixels to pixels on the current screen. */
    public static float convertDpToPixel(float dp) {
        // The library returns dp unchanged before Utils.init.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
