package com.elderex.apps.main.game;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

/**
 * Main-thread steps of GameListFragment2. Kind 1: the first page failed to load, so the retry
 * panel is shown; its button hides the panel and loads again.
 */
public final class GameListRunnable implements Runnable {
    public final GameListFragment2 fragment;
    public final int kind;

    public GameListRunnable(GameListFragment2 fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        GameListFragment2 fragment = this.fragment;
        // Only kind 1 does anything; any other kind runs as a no-op.
        switch (kind) {
            case 1:
                fragment.binding.emptyState.rootView.setVisibility(View.INVISIBLE);
                fragment.binding.progressBar.setVisibility(View.GONE);
                // The retry listener is set on every failure. setOnClickListener replaces the
                // previous one, so retries never stack.
                fragment.binding.errorState.root.setVisibility(View.VISIBLE);
                // 重试
                fragment.binding.errorState.retryButton.setOnClickListener(v -> {
                    fragment.binding.errorState.root.setVisibility(View.GONE);
                    // The spinner shows before the request, so the area is never blank while
                    // loading.
                    fragment.binding.progressBar.setVisibility(View.VISIBLE);
                    fragment.requestPackages(false);
                });
                break;
        }
    }
}
