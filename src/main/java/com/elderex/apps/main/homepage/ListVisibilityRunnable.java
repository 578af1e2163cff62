/*
 * Runs view updates on the main thread on behalf of SectionLoadThread. Action 0 hides the progress
 * bar when section building begins. Any other action runs at the end: it shows or hides the empty
 * state depending on whether any section was added, stops the refresh spinner and reveals the
 * refresh layout.
 */
package com.elderex.apps.main.homepage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding.EmptyStateBinding;

public final class ListVisibilityRunnable implements Runnable {

    /**
     * 0 means start of building, and any other value means finished.
     */
    public final int action;

    public ListVisibilityRunnable(SectionLoadThread sectionLoadThread, int i) {
        this.action = i;
        this.thread = sectionLoadThread;
    }

    public final SectionLoadThread thread;


    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                ((ProgressBar) this.thread.fragment.binding.progressBar).setVisibility(View.GONE);
                return;
            default:
                HomepageFragment owner = this.thread.fragment;
                // Only the header child left means no section was added.
                if (((LinearLayout) owner.binding.contentLayout).getChildCount() == 1) {
                    ((EmptyStateBinding) owner.binding.emptyState).rootLayout.setVisibility(View.VISIBLE);
                } else {
                    ((EmptyStateBinding) owner.binding.emptyState).rootLayout.setVisibility(View.GONE);
                }
                ((SwipeRefreshLayout) owner.binding.refreshLayout).setRefreshing(false);
                ((SwipeRefreshLayout) owner.binding.refreshLayout).setVisibility(View.VISIBLE);
                return;
        }
    }
}
