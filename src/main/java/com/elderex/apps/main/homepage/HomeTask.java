/*
 * Runs work posted to HomeFragment3's handler. Kind 0 reshuffles and redraws the home lists after
 * a pull-to-refresh, and any other kind swaps the progress bar for the menu binding's view and
 * wires its button.
 */
package com.elderex.apps.main.homepage;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;

import java.util.Collections;

import app.menu.MenuBinder;

public final class HomeTask implements Runnable {
    public final int kind;
    public final HomeFragment3 home;
    public HomeTask(HomeFragment3 home,int kind) {
        this.kind = kind;
        this.home = home;
    }
    @Override
    public final void run() {
        switch (kind) {
            case 0 -> {
                // The seven lists are reordered in place, so every adapter in home.adapters is
                // told to redraw all of its rows; each list must be non-null, or shuffle throws.
                Collections.shuffle(home.recommendList);
                Collections.shuffle(home.hotAppList);
                Collections.shuffle(home.sameTypeList);
                Collections.shuffle(home.sameGroupList);
                Collections.shuffle(home.secondGroupList);
                Collections.shuffle(home.bannerList);
                Collections.shuffle(home.thirdGroupList);
                for (RecyclerView.Adapter adapter : home.adapters) {
                    adapter.notifyDataSetChanged();
                }
                home.binding.refreshLayout.setRefreshing(false);
                // The broadcast is sent only after the spinner stops, so receivers for the
                // "MainActivity" action hear of each finished reshuffle through extra action=20.
                Intent intent = new Intent();
                intent.putExtra("action", 20);
                intent.setAction("MainActivity");
                home.context.sendBroadcast(intent);
            }
            // DataCallback posts this kind when a load fails; the listener attached here with kind
            // 8 handles the button tap.
            default -> {
                ((ProgressBar) home.binding.progressBar).setVisibility(View.GONE);
                ((ConstraintLayout) home.binding.menuBinding.handler).setVisibility(View.VISIBLE);
                ((MaterialButton) home.binding.menuBinding.database)
                        .setOnClickListener(new com.google.android.material.datepicker.SharedClickListener(home, 8));
            }
        }
    }
}
