/*
 * Runs one of two deferred actions on the AppRankFragment host, picked by the branch code. Branch
 * 0 replaces the loading and content views with the error layout and wires its retry button; any
 * other value sends a broadcast.
 */
package com.elderex.apps.main.homepage;

import android.content.Intent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import base.BaseFragment;
import com.google.android.material.button.MaterialButton;

public final class HomeStateRunnable implements Runnable {
    public final int branch;
    public final AppRankFragment host;

    public HomeStateRunnable(AppRankFragment appRankFragment, int i) {
        this.branch = i;
        this.host = appRankFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (branch) {
            case 0:
                AppRankFragment appRankFragment = this.host;
                appRankFragment.binding.loadingLayout.root.setVisibility(View.INVISIBLE);
                appRankFragment.binding.contentView.setVisibility(View.GONE);
                appRankFragment.binding.errorLayout.root.setVisibility(View.VISIBLE);
                // Retry goes through HomeFilterClickListener option 0, which hides this layout
                // again and reloads page 0.
                appRankFragment.binding.errorLayout.retryButton.setOnClickListener(new HomeFilterClickListener(appRankFragment, 0));
                return;
            default:
                BaseFragment fragment = this.host;
                fragment.getClass();
                Intent intent = new Intent();
                // The broadcast carries only this integer extra and the action string.
                // HomeFilterCallbacks.onRefresh posts this branch 1000 ms after starting a reload.
                intent.putExtra("action", 20);
                intent.setAction("MainActivity");
                fragment.context.sendBroadcast(intent);
                return;
        }
    }
}
