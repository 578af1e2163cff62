/*
 * Runs on the main thread one of two view steps for GameListLoaderThread: action 0 hides the
 * progress bar, and any other value sets empty-state visibility and ends the refresh.
 */
package com.elderex.apps.main.game;

import android.view.View;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding.EmptyStateBinding;

public final class GameListViewUpdater implements Runnable {
    public final int actionType;
    public final GameListLoaderThread loader;

    public GameListViewUpdater(GameListLoaderThread loader, int actionType) {
        this.actionType = actionType;
        this.loader = loader;
    }

    @Override
    public void run() {
        switch (actionType) {
            case 0:
                loader.fragment.binding.progressBar.setVisibility(View.GONE);
                return;
            // Every nonzero action lands here, including the 1 posted at the end of a loader pass.
            default:
                GameListFragment listFragment = loader.fragment;
                // The empty view shows only when the container has exactly one child; with zero
                // children or with two or more it is hidden.
                if (((LinearLayout)listFragment.binding.container).getChildCount() == 1) {
                    ((EmptyStateBinding)(listFragment.binding.emptyView)).rootLayout.setVisibility(View.VISIBLE);
                } else {
                    ((EmptyStateBinding)(listFragment.binding.emptyView)).rootLayout.setVisibility(View.GONE);
                }

                ((SwipeRefreshLayout)(listFragment.binding.refreshLayout)).setRefreshing(false);
                ((SwipeRefreshLayout)(listFragment.binding.refreshLayout)).setVisibility(View.VISIBLE);
        }

    }
}
