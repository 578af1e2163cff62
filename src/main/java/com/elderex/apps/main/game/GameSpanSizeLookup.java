/*
 * Gives the first grid item two spans and every other item one span.
 */
package com.elderex.apps.main.game;

import androidx.recyclerview.widget.GridLayoutManager;

public final class GameSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    @Override
    public final int getSpanSize(int i) {
        return i == 0 ? 2 : 1;
    }
}
