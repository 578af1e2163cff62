/*
 * Stand-in for AndroidPicker (com.github.gzuliyujiang, JitPack only, not served here).
 */
package com.github.gzuliyujiang.wheelpicker.contract;

/** Told the position and item an option wheel has come to rest on. */
public interface OnOptionSelectedListener {
    void onOptionSelected(int position, Object item);
}
