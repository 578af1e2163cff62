/*
 * Runs one of two deferred UI steps for a GameRankFragment, chosen by the type given at
 * construction. GameFilterListener.onRefresh posts type 0 one second after a reload starts.
 */
package com.elderex.apps.main.game;

import android.content.Intent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import base.BaseFragment;

public final class GameDelayedAction implements Runnable {
    public final int type;
    public final GameRankFragment owner;

    @Override
    public final void run() {
        // Type 0 only sends an implicit broadcast. Any other type replaces the list with the error
        // panel.
        switch (this.type) {
            case 0:
                BaseFragment baseFragment = this.owner;
                Intent intent = new Intent();
                intent.putExtra("action", 20);
                intent.setAction("MainActivity");
                // The intent carries the action name "MainActivity" and the extra action=20, so
                // only receivers registered for that action get it.
                baseFragment.context.sendBroadcast(intent);
                break;
            default:
                GameRankFragment rankFragment = this.owner;
                rankFragment.binding.loadingBinding.root.setVisibility(View.INVISIBLE);
                rankFragment.binding.recyclerView.setVisibility(View.GONE);
                rankFragment.binding.errorBinding.root.setVisibility(View.VISIBLE);
                // Retry is a GameFilterClickListener of type 2, which hides this panel, shows the
                // list again, resets page to 0 and reloads.
                rankFragment.binding.errorBinding.retryButton.setOnClickListener(new GameFilterClickListener(rankFragment, 2));
                break;
        }
    }

    public GameDelayedAction(GameRankFragment gameRankFragment, int i) {
        this.type = i;
        this.owner = gameRankFragment;
    }
}
