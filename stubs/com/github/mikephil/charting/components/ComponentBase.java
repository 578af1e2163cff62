/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, JitPack only, not served here).
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;

/** What every chart part has: whether it is drawn, and its text size and colour. */
public abstract class ComponentBase {
    public boolean enabled = true;
    public float textSize = 10f;
    public int textColor = Color.BLACK;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }
}
