/*
 * Hides the floating action button while the list scrolls toward later items and shows it on any
 * other scroll event.
 */
package com.elderex.apps.post.app;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabScrollListener2 extends RecyclerView.OnScrollListener {

    public final myAppListActivity activity;

    public FabScrollListener2(myAppListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        FloatingActionButton fab = (FloatingActionButton) this.activity.binding.fab;
        // A dy of 0, as in a callback caused by layout, falls into the show branch.
        if (dy > 0) {
            fab.hide();
        } else {
            fab.show();
        }
    }
}
