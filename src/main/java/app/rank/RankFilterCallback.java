/*
 * Handles both swipe-to-refresh and sort-option selection for the RankFragment2 ranking list, and
 * both paths end in loadPage(false). The option path first maps the chosen label to the fragment's
 * rankType and suffix fields, updates the chip text, then shows the spinner before reloading.
 */
package app.rank;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.chip.Chip;

import picker.ItemSelectDialog;

public final class RankFilterCallback implements SwipeRefreshLayout.OnRefreshListener, ItemSelectDialog.OptionSelectListener {
    public final RankFragment2 fragment;

    public RankFilterCallback(RankFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        RankFragment2 rankFragment2 = fragment;
        // Resets page to 0 before calling loadPage(false), so a pull-to-refresh restarts from the
        // first page.
        rankFragment2.page = 0;
        rankFragment2.loadPage(false);
        // An ActionRunnable with kind 0 runs one second later on the fragment's handler, after the
        // reload has been started.
        rankFragment2.handler.postDelayed(new ActionRunnable(rankFragment2, 0), 1000L);
    }

    /**
     * 用户选择榜单排序后，设置排行类型、榜单显示后刷新榜单
     */
    @Override
    public void onOptionSelected(String choice) {
        RankFragment2 rankFragment2 = fragment;
        rankFragment2.sortType = choice;
        ((Chip) rankFragment2.itemAppSearchBinding.chipRank).setText(choice);
        // The switch reads sortType after it has been assigned. For example, choosing "粉丝最多" gives
        // rankType "fans" and suffix "个粉丝". A label that matches no case keeps the previous
        // rankType and suffix.
        switch (rankFragment2.sortType) {
            case "投稿总榜" -> {
                rankFragment2.rankType = "apps";
                rankFragment2.suffix = "个应用";
            }
            case "投稿日榜" -> {
                rankFragment2.rankType = "apps_day";
                rankFragment2.suffix = "个应用";
            }
            case "粉丝最多" -> {
                rankFragment2.rankType = "fans";
                rankFragment2.suffix = "个粉丝";
            }
            case "硬币排行" -> {
                rankFragment2.rankType = "coin";
                rankFragment2.suffix = "枚硬币";
            }
            default -> {
            }
        }
        // 刷新榜单
        rankFragment2.binding.refreshLayout.setRefreshing(true);
        rankFragment2.loadPage(false);
    }
}
