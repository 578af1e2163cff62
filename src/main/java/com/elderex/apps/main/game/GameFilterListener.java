/*
 * Applies pull-to-refresh and the ranking filter picks to a GameRankFragment. A refresh restarts
 * loading from page 0. A pick from an ItemSelectDialog sets the device filter for type 1, or the
 * ranking category and sort order for any other type. It then updates the matching header chip,
 * turns on the refresh spinner and reloads from page 0.
 */
package com.elderex.apps.main.game;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.chip.Chip;

import picker.ItemSelectDialog;

public final class GameFilterListener implements SwipeRefreshLayout.OnRefreshListener, ItemSelectDialog.OptionSelectListener {
    public final int type;
    public final GameRankFragment owner;

    public GameFilterListener(GameRankFragment gameRankFragment, int i) {
        this.type = i;
        this.owner = gameRankFragment;
    }

    @Override
    public void onRefresh() {
        GameRankFragment rankFragment = this.owner;
        rankFragment.page = 0;
        rankFragment.loadGames(false);
        // One second after the reload starts, a GameDelayedAction of type 0 sends the
        // "MainActivity" broadcast carrying action 20.
        rankFragment.handler.postDelayed(new GameDelayedAction(rankFragment, 0), 1000L);
    }

    @Override
    public void onOptionSelected(String str) {
        final GameRankFragment rankFragment;
        int i = 0;
        switch (this.type) {
            case 1:
                rankFragment = this.owner;
                // "所有设备" clears the filter: deviceName becomes the empty string, and the chip goes
                // back to the label "设备" and unchecked. Any other name is stored as the filter and
                // shown on a checked chip.
                if (str.equals("所有设备")) {
                    ((com.google.android.material.chip.Chip) rankFragment.headerBinding.deviceChip).setText("设备");
                    rankFragment.deviceName = "";
                    ((com.google.android.material.chip.Chip) rankFragment.headerBinding.deviceChip).setChecked(false);
                } else {
                    rankFragment.deviceName = str;
                    ((com.google.android.material.chip.Chip) rankFragment.headerBinding.deviceChip).setChecked(true);
                    ((com.google.android.material.chip.Chip) rankFragment.headerBinding.deviceChip).setText(str);
                }
                rankFragment.page = 0;
                // setRefreshing(true) shows the spinner at once, because a pick from a dialog does
                // not come from the swipe gesture that would normally show it.
                rankFragment.binding.refreshLayout.setRefreshing(true);
                rankFragment.loadGames(false);
                break;
            default:
                rankFragment = this.owner;
                // title is stored for every pick and is passed back as the preselected entry the
                // next time GameFilterClickListener opens the category dialog.
                rankFragment.title = str;
                ((com.google.android.material.chip.Chip) rankFragment.headerBinding.categoryChip).setText(str);
                // Map the chosen list title to its sort type; unknown titles keep the current one
                switch (str) {
                    case "今日热门":
                        i = 0;
                        break;
                    case "全站热门":
                        i = 4;
                        break;
                    case "好评如潮":
                        i = 1;
                        break;
                    case "最多差评":
                        i = 2;
                        break;
                    case "最多讨论":
                        i = 3;
                        break;
                    default:
                        i = -1;
                        break;
                }
                // Example: "好评如潮" gives i = 1 and sortType 1, while "全站热门" gives i = 4 and
                // sortType 4. An i of -1 matches no case, so sortType stays as it was.
                switch (i) {
                    case 0:
                        rankFragment.sortType = 0;
                        break;
                    case 1:
                        rankFragment.sortType = 1;
                        break;
                    case 2:
                        rankFragment.sortType = 2;
                        break;
                    case 3:
                        rankFragment.sortType = 3;
                        break;
                    case 4:
                        rankFragment.sortType = 4;
                        break;
                }
                // page is reset before loadGames(false), so a changed sort order starts from the
                // first page instead of appending to the old results.
                rankFragment.page = 0;
                rankFragment.binding.refreshLayout.setRefreshing(true);
                rankFragment.loadGames(false);
                break;
        }
    }
}
