/*
 * Makes the first grid position take two spans and every later position one.
 */
package app.download;

import androidx.recyclerview.widget.GridLayoutManager;

public final class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    @Override
    public final int getSpanSize(int index) {
        return index == 0 ? 2 : 1;
    }
}
