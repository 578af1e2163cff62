/*
 * LinearLayoutManager that refuses vertical scrolling in every mode, so its RecyclerView never
 * scrolls itself vertically.
 */
package com.elderex.apps.apps;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class NonScrollingLayoutManager extends LinearLayoutManager {
    public final int mode;

    @Override
    public final boolean canScrollVertically() {
        switch (mode) {
            case 0: {
                return false;
            }
            default:
                return false;
        }
    }

    /**
     * Takes the mode before the context. The context goes to LinearLayoutManager's one-argument
     * constructor, which lays rows out vertically.
     */
    public NonScrollingLayoutManager(int i, Context context) {
        super(context);
        this.mode = i;
    }
}
