/*
 * Stand-in for AndroidPicker (com.github.gzuliyujiang, JitPack only, not served here).
 */
package com.github.gzuliyujiang.wheelview.contract;

import com.github.gzuliyujiang.wheelview.widget.WheelView;

/** Told when a wheel comes to rest on an item. */
public interface OnWheelChangedListener {
    void onWheelSelected(WheelView view, int position);
}
