/*
 * Reloads PostRankFragment's first page on pull-to-refresh or when a filter option is picked. Type
 * 1 stores the pick as the time range and shows it on the first chip. Any other type stores it as
 * the sort label and shows it on the second chip.
 */
package com.elderex.apps.main.game;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elderex.apps.dialog.SwitchTaskRunnable;

import picker.ItemSelectDialog;

public final class RankFilterListener implements SwipeRefreshLayout.OnRefreshListener, ItemSelectDialog.OptionSelectListener {
    public final int type;
    public final PostRankFragment owner;

    @Override
    public void onRefresh() {
        PostRankFragment postRankFragment = this.owner;
        postRankFragment.loadPosts(false);
        // One second after the reload starts, SwitchTaskRunnable with mode 5 is posted to the
        // fragment's handler.
        postRankFragment.handler.postDelayed(new SwitchTaskRunnable(postRankFragment, 5), 1000L);
    }

    @Override
    public void onOptionSelected(String str) {
        PostRankFragment postRankFragment = this.owner;
        switch (this.type) {
            case 1:
                postRankFragment.timeName = str;
                postRankFragment.headerBinding.firstChip.setText(postRankFragment.timeName);
                // Setting the spinner first makes loadPosts see a refresh in progress, so it keeps
                // the swipe spinner and does not show the centre progress bar.
                postRankFragment.binding.refreshLayout.setRefreshing(true);
                postRankFragment.loadPosts(false);
                return;
            default:
                postRankFragment.sortName = str;
                postRankFragment.headerBinding.secondChip.setText(postRankFragment.sortName);
                postRankFragment.binding.refreshLayout.setRefreshing(true);
                postRankFragment.loadPosts(false);
                return;
        }
    }

    public RankFilterListener(PostRankFragment postRankFragment, int i) {
        this.type = i;
        this.owner = postRankFragment;
    }
}
