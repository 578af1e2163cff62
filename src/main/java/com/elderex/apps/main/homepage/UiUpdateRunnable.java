/*
 * Applies UI changes for HomepageFragment on the main thread, chosen by action. Action 0 shows the
 * error layout with a retry button. Action 1 reshuffles the app lists, refreshes every adapter,
 * stops the refresh spinner and sends a broadcast. Any other action calls loadBrandApps.
 */
package com.elderex.apps.main.homepage;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding.EmptyStateBinding;
import errorview.ErrorLayoutBinding;

import com.google.android.material.button.MaterialButton;

import java.util.Collections;
import java.util.Iterator;

public final class UiUpdateRunnable implements Runnable {

    public final int action;

    public UiUpdateRunnable(HomepageFragment homepageFragment, int i) {
        this.action = i;
        this.fragment = homepageFragment;
    }

    public final HomepageFragment fragment;


    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                // The empty state and progress bar are hidden so only the error layout shows.
                // Setting the retry listener replaces any listener set by an earlier error.
                HomepageFragment homepageFragment = this.fragment;
                ((EmptyStateBinding) homepageFragment.binding.emptyState).rootLayout.setVisibility(View.GONE);
                ((ProgressBar) homepageFragment.binding.progressBar).setVisibility(View.GONE);
                ((ErrorLayoutBinding) homepageFragment.binding.errorLayout).rootLayout.setVisibility(View.VISIBLE);
                ((ErrorLayoutBinding) homepageFragment.binding.errorLayout).retryButton
                        .setOnClickListener(new com.google.android.material.datepicker.SharedClickListener(homepageFragment, 7));
                return;
            }

            case 1: {
                HomepageFragment homepageFragment = this.fragment;
                // Four lists are shuffled in place, but otherApps keeps the order it was received
                // in. Every adapter in fragment.adapters is then notified so it redraws from the
                // lists' current contents.
                Collections.shuffle(homepageFragment.customApps);
                Collections.shuffle(homepageFragment.featuredApps);
                Collections.shuffle(homepageFragment.officialApps);
                Collections.shuffle(homepageFragment.pendingApps);
                Iterator iterator = homepageFragment.adapters.iterator();
                while (iterator.hasNext()) {
                    ((RecyclerView.Adapter) iterator.next()).notifyDataSetChanged();
                }
                ((SwipeRefreshLayout) homepageFragment.binding.refreshLayout).setRefreshing(false);
                Intent intent = new Intent();
                // The broadcast carries the action string "MainActivity" and an int extra "action"
                // of 20 for any receiver registered for that action.
                intent.putExtra("action", 20);
                intent.setAction("MainActivity");
                homepageFragment.context.sendBroadcast(intent);
                return;
            }

            default:
                this.fragment.loadBrandApps();
                return;
        }
    }
}
