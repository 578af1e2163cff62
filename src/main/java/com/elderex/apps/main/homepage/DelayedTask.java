/*
 * Runs a deferred step on the home list. Mode 0 swaps the content for the error view and arms its
 * retry button; any other mode sends a broadcast with the action "MainActivity" and an "action"
 * extra of 20.
 */
package com.elderex.apps.main.homepage;

import android.content.Intent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import base.BaseFragment;

// 0：显示加载失败界面；其它：通知主界面
public final class DelayedTask implements Runnable {
    public final int mode;
    public final HomeFragment2 fragment;

    public DelayedTask(HomeFragment2 homeFragment2, int i) {
        this.mode = i;
        this.fragment = homeFragment2;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                HomeFragment2 homeFragment2 = this.fragment;
                // INVISIBLE hides the content but keeps it laid out.
                homeFragment2.binding.contentLayout.root.setVisibility(View.INVISIBLE);
                homeFragment2.binding.loading.setVisibility(View.GONE);
                homeFragment2.binding.errorLayout.root.setVisibility(View.VISIBLE);
                // A new listener is set on each failure; ChipClickListener mode 0 reverses these
                // three visibility changes and reloads page 0.
                homeFragment2.binding.errorLayout.buttonRetry.setOnClickListener(new ChipClickListener(homeFragment2, 0));
                return;
            default:
                BaseFragment baseFragment = this.fragment;
                Intent intent = new Intent();
                intent.putExtra("action", 20);
                intent.setAction("MainActivity");
                baseFragment.context.sendBroadcast(intent);
                return;
        }
    }
}
