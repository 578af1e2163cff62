/*
 * Runs one of two UI actions for a RankFragment2, chosen by kind. Kind 0 sends a broadcast with
 * action "MainActivity" and extra action=20 through the fragment's context. Any other kind
 * switches the page to its error state and arms the retry button.
 */
package app.rank;

import android.content.Intent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import base.BaseFragment;

public final class ActionRunnable implements Runnable {
    public final int kind;
    public final RankFragment2 owner;

    public ActionRunnable(RankFragment2 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
        case 0: {
            BaseFragment fragment = this.owner;
            Intent intent = new Intent();
            intent.putExtra("action", 20);
            intent.setAction("MainActivity");
            fragment.context.sendBroadcast(intent);
            return;
        }
        default: {
            RankFragment2 rankPage = this.owner;
            // The empty view is made invisible, not gone. The retry listener uses kind 2, which
            // falls into RankClickListener's default branch: that branch hides this error view
            // again, shows the progress bar and reloads.
            rankPage.binding.emptyState.root.setVisibility(View.INVISIBLE);
            rankPage.binding.progressBar.setVisibility(View.GONE);
            rankPage.binding.errorState.root.setVisibility(View.VISIBLE);
            rankPage.binding.errorState.retryButton.setOnClickListener(new RankClickListener(rankPage, 2));
            return;
        }
        }
    }
}
