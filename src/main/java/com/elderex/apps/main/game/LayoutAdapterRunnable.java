/*
 * Attaches a stored layout manager and adapter to the recycler view of a horizontal app list
 * binding when run. Every branch, default included, makes the same two calls, so mode does not
 * change the result.
 */
package com.elderex.apps.main.game;

import com.elderex.apps.myViews.layoutmanager.NoScrollVerLayoutManager;

import app.action.AppAdapter;
import app.binding.HorizontalAppListBinding;

public final class LayoutAdapterRunnable implements Runnable {
    public final HorizontalAppListBinding target;
    /**
     * A layout manager can serve only one RecyclerView; reusing this instance for a second view
     * makes RecyclerView throw.
     */
    public final NoScrollVerLayoutManager manager;
    public final AppAdapter adapter;
    /**
     * Only selects a switch branch; every value ends in the same two calls.
     */
    public final int mode;

    public LayoutAdapterRunnable(HorizontalAppListBinding target, NoScrollVerLayoutManager manager, AppAdapter adapter, int mode) {
        this.mode = mode;
        this.target = target;
        this.manager = manager;
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        HorizontalAppListBinding binding;
        switch(this.mode) {
            case 0:
                binding = this.target;
                // The manager is set first, then the adapter, in every branch.
                binding.recyclerView.setLayoutManager(this.manager);
                binding.recyclerView.setAdapter(this.adapter);
                break;
            case 1:
                binding = this.target;
                binding.recyclerView.setLayoutManager(this.manager);
                binding.recyclerView.setAdapter(this.adapter);
                break;
            case 2:
                binding = this.target;
                binding.recyclerView.setLayoutManager(this.manager);
                binding.recyclerView.setAdapter(this.adapter);
                break;
            default:
                binding = this.target;
                binding.recyclerView.setLayoutManager(this.manager);
                binding.recyclerView.setAdapter(this.adapter);
        }

    }
}
