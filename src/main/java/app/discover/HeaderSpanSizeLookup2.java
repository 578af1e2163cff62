/*
 * Lets position 0 take two grid spans while every other position takes one.
 */
package app.discover;

import androidx.recyclerview.widget.GridLayoutManager;

public final class HeaderSpanSizeLookup2 extends GridLayoutManager.SpanSizeLookup {
    @Override
    public final int getSpanSize(int i) {
        return i == 0 ? 2 : 1; // 第一项占满两列
    }
}
