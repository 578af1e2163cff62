package com.elderex.apps.apps;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Hides the version list's floating button while the list scrolls down and shows it again when
 * it scrolls up.
 */
public final class ListScrollListener extends RecyclerView.OnScrollListener {
    public final appVersionActivity activity;

    public ListScrollListener(appVersionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        FloatingActionButton button = (FloatingActionButton) activity.binding.buttonView;
        // Only direction counts: dy is positive while the list scrolls toward its end. A dy of 0
        // leaves the button as it is.
        if (dy > 0) {
            button.hide();
        } else if (dy < 0) {
            button.show();
        }
    }
}
