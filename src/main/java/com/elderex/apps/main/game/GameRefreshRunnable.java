/*
 * Runs one of three actions on a GameListFragment, chosen by mode. Mode 0 reshuffles four game
 * lists, redraws every section adapter, stops the pull-to-refresh spinner and sends a broadcast.
 * Mode 1 hides the empty-state and progress views, shows the menu layout and wires its button. Any
 * other mode reloads the list through loadGameList.
 */
package com.elderex.apps.main.game;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;

import java.util.Collections;
import java.util.Iterator;

import app.binding.EmptyStateBinding;
import app.menu.MenuBinder;

public final class GameRefreshRunnable implements Runnable {
    public final int mode;
    public final GameListFragment owner;

    public GameRefreshRunnable(GameListFragment fragment, int mode) {
        this.mode = mode;
        this.owner = fragment;
    }

    @Override
    public final void run() {
        GameListFragment fragment;
        int visibility;
        switch (this.mode) {
            case 0:
                fragment = this.owner;
                // Shuffling is in place; the section adapters read these same lists, which is why
                // each one is notified below.
                Collections.shuffle(fragment.customGames);
                Collections.shuffle(fragment.featuredGames);
                Collections.shuffle(fragment.officialGames);
                Collections.shuffle(fragment.recentUpdates);
                Iterator iterator = fragment.sectionAdapters.iterator();

                while(iterator.hasNext()) {
                    RecyclerView.Adapter sectionAdapter = (RecyclerView.Adapter)iterator.next();
                    sectionAdapter.notifyDataSetChanged();
                }

                ((SwipeRefreshLayout)fragment.binding.swipeRefreshLayout).setRefreshing(false);
                // Receivers registered for the action string get the integer extra 20 under the
                // key "action".
                Intent intent = new Intent();
                intent.putExtra("action", 20);
                intent.setAction("MainActivity");
                fragment.context.sendBroadcast(intent);
                break;
            case 1:
                fragment = this.owner;
                ((EmptyStateBinding)fragment.binding.emptyBinding).rootLayout.setVisibility(View.GONE);
                ((ProgressBar)fragment.binding.progressBar).setVisibility(View.GONE);
                // The binder's handler field holds the layout that is made visible here.
                ConstraintLayout layout = (ConstraintLayout) ((MenuBinder)fragment.binding.menuBinder).handler;
                visibility = View.VISIBLE;
                layout.setVisibility(visibility);
                ((MaterialButton)((MenuBinder)fragment.binding.menuBinder).database).setOnClickListener(new com.google.android.material.datepicker.SharedClickListener(fragment, 4));
                break;
            // Covers every mode other than 0 and 1, negatives included.
            default:
                this.owner.loadGameList();
        }

    }
}
