/*
 * Opens the filter dialogs for PostRankFragment's header chips and retries a failed load. Type 0
 * offers time ranges and type 1 offers sort orders, each dialog preselecting the fragment's
 * current choice and sending the pick to a RankFilterListener of the matching type. Any other type
 * reloads the first page and hides the error view.
 */
package com.elderex.apps.main.game;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;

import util.UrlBuilder;
import picker.ItemSelectDialog;
import picker.OptionItem;

public final class HeaderClickListener implements View.OnClickListener {
    public final int type;
    public final PostRankFragment owner;

    @Override
    public final void onClick(View view) {
        PostRankFragment postRankFragment = this.owner;
        switch (this.type) {
            case 0:
                // The list is started from the chip by UrlBuilder.createOptionList, then the fixed
                // time choices are appended.
                ArrayList buildOptions = UrlBuilder.createOptionList(postRankFragment.headerBinding.firstChip, true);
                buildOptions.add(new OptionItem("今日"));
                buildOptions.add(new OptionItem("本周"));
                buildOptions.add(new OptionItem("本月"));
                buildOptions.add(new OptionItem("年度"));
                buildOptions.add(new OptionItem("总榜"));
                new ItemSelectDialog(postRankFragment.context, buildOptions, postRankFragment.timeName, "筛选时间", new RankFilterListener(postRankFragment, 1)).show();
                return;
            case 1:
                ArrayList buildOptions2 = UrlBuilder.createOptionList(postRankFragment.headerBinding.secondChip, true);
                // These labels must match the cases in PostRankFragment.loadPosts; a label with no
                // case there leaves the previous sort code in use.
                buildOptions2.add(new OptionItem("最近活跃"));
                buildOptions2.add(new OptionItem("最新创建"));
                buildOptions2.add(new OptionItem("最多投币"));
                buildOptions2.add(new OptionItem("热度最高"));
                buildOptions2.add(new OptionItem("最多收藏"));
                new ItemSelectDialog(postRankFragment.context, buildOptions2, postRankFragment.sortName, "排序方式", new RankFilterListener(postRankFragment, 2)).show();
                return;
            default:
                // Starts the reload, then hides the error view so the list can show again.
                postRankFragment.loadPosts(false);
                postRankFragment.binding.errorState.root.setVisibility(View.GONE);
                return;
        }
    }

    public HeaderClickListener(PostRankFragment postRankFragment, int i) {
        this.type = i;
        this.owner = postRankFragment;
    }
}
