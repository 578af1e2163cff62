/*
 * Makes the grid's first item span two columns and every other item one.
 */
package app.discover;

import androidx.recyclerview.widget.GridLayoutManager;

public final class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    @Override
    public final int getSpanSize(int position) {
        return position == 0 ? 2 : 1;
    }

}
