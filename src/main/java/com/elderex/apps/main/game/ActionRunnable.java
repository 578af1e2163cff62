/*
 * Runs one of two deferred steps for the game list fragment, chosen by the action code given at
 * construction. Code 0 broadcasts an intent with the "MainActivity" action and extra "action" =
 * 20. Any other code swaps the list screen to its error state and wires the retry button to
 * FilterClickListener code 1, which reloads the list.
 */
package com.elderex.apps.main.game;

import android.content.Intent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import base.BaseFragment;

public final class ActionRunnable implements Runnable {

    public final int action;
    public final GameListFragment2 owner;

    public ActionRunnable(GameListFragment2 owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public void run() {
        // Only 0 has its own branch; every other value, negative ones included, takes the error
        // branch.
        switch (action) {
            case 0: {
                BaseFragment base = owner;
                Intent intent = new Intent();
                // GameRefreshListener posts code 0 one second after a pull-to-refresh starts.
                intent.putExtra("action", 20);
                intent.setAction("MainActivity");
                base.context.sendBroadcast(intent);
                break;
            }
            default: {
                // show the error state with a retry button
                GameListFragment2 fragment = owner;
                // INVISIBLE rather than GONE keeps the empty view's layout space while the error
                // view is shown.
                fragment.binding.emptyState.root.setVisibility(View.INVISIBLE);
                fragment.binding.progressBar.setVisibility(View.GONE);
                ConstraintLayout errorLayout = fragment.binding.errorState.root;
                errorLayout.setVisibility(View.VISIBLE);
                fragment.binding.errorState.retryButton.setOnClickListener(
                    new FilterClickListener(fragment, 1)
                );
                break;
            }
        }
    }
}
