/*
 * Refresh and option callback for RankFragment's topic list. A swipe reloads the topics and posts
 * a UiUpdateTask one second later. A selection stores the value in sortKey (kind 1) or periodKey
 * (any other kind), writes it to the matching chip, shows the spinner and reloads.
 */
package app.rank;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.download.UiUpdateTask;
import picker.ItemSelectDialog;

public final class SquareRefreshCallback implements SwipeRefreshLayout.OnRefreshListener, ItemSelectDialog.OptionSelectListener {
    public final int kind;
    public final RankFragment page;

    public SquareRefreshCallback(RankFragment page, int kind) {
        this.kind = kind;
        this.page = page;
    }

    @Override
    public void onRefresh() {
        RankFragment fragment = page;
        fragment.loadTopics(false);
        // The UiUpdateTask (kind 14) is posted with a 1000 ms delay on the fragment's handler,
        // after loadTopics has been called.
        fragment.handler.postDelayed(new UiUpdateTask(fragment, 14), 1000L);
    }

    @Override
    public void onOptionSelected(String selectedValue) {
        // SquareClickListener passes 1 for the sort picker and 2 for the period picker, so the
        // period choice is handled by the default branch.
        switch (kind) {
            case 1 -> {
                RankFragment fragment = page;
                fragment.sortKey = selectedValue;
                fragment.headerBinding.secondChip.setText(selectedValue);
                fragment.binding.refreshLayout.setRefreshing(true);
                fragment.loadTopics(false);
            }
            default -> {
                RankFragment fragment = page;
                fragment.periodKey = selectedValue;
                fragment.headerBinding.firstChip.setText(selectedValue);
                fragment.binding.refreshLayout.setRefreshing(true);
                fragment.loadTopics(false);
            }
        }
    }
}
