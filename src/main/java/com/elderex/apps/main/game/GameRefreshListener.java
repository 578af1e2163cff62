/*
 * Turns a pull-to-refresh or a device picked in the picker into a reload of page 1 of the game
 * list. onOptionSelected stores the device and updates the chip before requesting, so the new
 * request carries that device.
 */
package com.elderex.apps.main.game;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import picker.ItemSelectDialog;

public final class GameRefreshListener implements SwipeRefreshLayout.OnRefreshListener, ItemSelectDialog.OptionSelectListener {
    public final GameListFragment2 owner;

    public GameRefreshListener(GameListFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        GameListFragment2 gameListFragment2 = this.owner;
        gameListFragment2.page = 0;
        gameListFragment2.requestPackages(false);
        // Posted 1000 ms after the request starts, whether or not it has finished.
        gameListFragment2.handler.postDelayed(new ActionRunnable(this.owner, 0), 1000L);
    }

    @Override
    public void onOptionSelected(String str) {
        GameListFragment2 gameListFragment2 = this.owner;
        gameListFragment2.deviceName = str;
        gameListFragment2.headerBinding.chipType.setText(str);
        gameListFragment2.page = 0;
        // The spinner is started here because the progress bar is usually hidden by then, which
        // keeps requestPackages from starting it.
        gameListFragment2.binding.refreshLayout.setRefreshing(true);
        gameListFragment2.requestPackages(false);
    }
}
