/*
 * Hides the activity's floating action button while the list scrolls down and shows it again when
 * the list scrolls up.
 */
package com.elderex.apps.apps;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabScrollListener extends RecyclerView.OnScrollListener {
    public final appVersionActivity activity;

    public FabScrollListener(appVersionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        appVersionActivity activity = this.activity;
        // Only mostly vertical scrolls count: dx 3 with dy 10 acts, while dx 10 with dy 3 is
        // ignored. A positive dy hides the button and a negative dy shows it.
        if (Math.abs(i2) > Math.abs(i)) {
            boolean isShown = ((FloatingActionButton) activity.binding.fab).isShown();
            if (i2 > 0) {
                if (isShown) {
                    ((FloatingActionButton) activity.binding.fab).hide();
                }
            } else if (!isShown) {
                ((FloatingActionButton) activity.binding.fab).show();
            }
        }
    }
}
