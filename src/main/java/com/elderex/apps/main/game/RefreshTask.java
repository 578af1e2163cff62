/*
 * Runnable that does one of two UI steps on GameFragment2, chosen by step. Step 0 swaps the
 * progress bar for the empty view and wires the view's button. Any other step reshuffles the
 * section lists, notifies every adapter, stops the pull-to-refresh spinner and sends a broadcast
 * with action MainActivity. It touches views, so it has to run on the main thread.
 */
package com.elderex.apps.main.game;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;

import app.menu.MenuBinder;

import java.util.Collections;

public final class RefreshTask implements Runnable {
    public final GameFragment2 fragment;

    public RefreshTask(GameFragment2 gameFragment2, int i) {
        this.step = i;
        this.fragment = gameFragment2;
    }

    @Override
    public final void run() {
        switch (this.step) {
            // Hides the spinner, shows the empty layout and gives its button a SharedClickListener
            // bound to the fragment.
            case 0:
                GameFragment2 gameFragment2 = this.fragment;
                ((ProgressBar) gameFragment2.binding.progressBar).setVisibility(View.GONE);
                ((ConstraintLayout) ((MenuBinder) gameFragment2.binding.emptyBinding).handler).setVisibility(View.VISIBLE);
                ((MaterialButton) ((MenuBinder) gameFragment2.binding.emptyBinding).database).setOnClickListener(new com.google.android.material.datepicker.SharedClickListener(gameFragment2, 5));
                return;
            default:
                GameFragment2 gameFragment22 = this.fragment;
                // Shuffled in place, and the adapters hold these same lists, so the notify below
                // shows the new order; todayRanking is left out so the ranking keeps its order.
                Collections.shuffle(gameFragment22.personalizedApps);
                Collections.shuffle(gameFragment22.hotGames);
                Collections.shuffle(gameFragment22.typeApps);
                Collections.shuffle(gameFragment22.groupApps);
                Collections.shuffle(gameFragment22.deviceApps);
                Collections.shuffle(gameFragment22.categoryApps);
                // 刷新适配器
                for (RecyclerView.Adapter adapter : gameFragment22.adapters) {
                    adapter.notifyDataSetChanged();
                }
                ((SwipeRefreshLayout) gameFragment22.binding.errorBinding).setRefreshing(false);
                Intent intent = new Intent();
                intent.putExtra("action", 20);
                intent.setAction("MainActivity");
                gameFragment22.context.sendBroadcast(intent);
                return;
        }

    }

    public final int step;
}
