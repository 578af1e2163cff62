/*
 * Click handler for RankFragment's header controls, with the branch chosen by kind. Kind 0 opens a
 * period picker for the first chip and kind 1 a sort picker for the second chip. Each picker is
 * wired to a SquareRefreshCallback, which writes the choice back to the fragment and reloads. Any
 * other kind reloads the topics directly.
 */
package app.rank;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import picker.ItemSelectDialog;
import picker.OptionItem;
import util.UrlBuilder;

import java.util.ArrayList;

public final class SquareClickListener implements View.OnClickListener {
    public final int kind;
    public final RankFragment page;

    public SquareClickListener(RankFragment page, int kind) {
        this.kind = kind;
        this.page = page;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0 -> {
                RankFragment fragment = page;
                // The list starts from what UrlBuilder.createOptionList returns for the first
                // chip, and the five period labels are appended in display order.
                ArrayList<OptionItem> periodOptions = UrlBuilder.createOptionList(
                    fragment.headerBinding.firstChip, true);
                periodOptions.add(new OptionItem("24小时榜"));
                periodOptions.add(new OptionItem("本周排行"));
                periodOptions.add(new OptionItem("本月排行"));
                periodOptions.add(new OptionItem("年度榜单"));
                periodOptions.add(new OptionItem("总榜"));
                // The callback gets kind 2. That value falls into SquareRefreshCallback's default
                // branch, which stores the choice in periodKey and writes it to firstChip.
                new ItemSelectDialog(
                    fragment.context,
                    periodOptions,
                    fragment.periodKey,
                    "榜单时间",
                    new SquareRefreshCallback(fragment, 2))
                    .show();
            }
            case 1 -> {
                RankFragment fragment = page;
                // Built the same way as the period list, but seeded from the second chip, with
                // three sort labels appended.
                ArrayList<OptionItem> sortOptions = UrlBuilder.createOptionList(
                    fragment.headerBinding.secondChip, true);
                sortOptions.add(new OptionItem("热度最高"));
                sortOptions.add(new OptionItem("最多关注"));
                sortOptions.add(new OptionItem("最多讨论"));
                // The callback gets kind 1, which matches SquareRefreshCallback's case 1, so the
                // choice goes to sortKey and secondChip.
                new ItemSelectDialog(
                    fragment.context,
                    sortOptions,
                    fragment.sortKey,
                    "榜单类别",
                    new SquareRefreshCallback(fragment, 1))
                    .show();
            }
            default -> {
                // Any kind other than 0 or 1 lands here. It hides the error view and shows the
                // spinner before loadTopics(false), so the error layout is not left over the
                // reload.
                RankFragment fragment = page;
                fragment.binding.refreshLayout.setRefreshing(true);
                fragment.binding.errorView.root.setVisibility(View.GONE);
                fragment.loadTopics(false);
            }
        }
    }
}
