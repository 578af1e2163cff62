/*
 * Handles clicks on HomeFragment's header chips and its retry button. Action 0 opens a dialog of
 * five time labels. Action 1 opens a dialog of five sort labels. Each dialog reports the chosen
 * item through FilterSelectListener, with codes 1 and 2 respectively. Any other action reloads the
 * first page and hides the error state.
 */
package com.elderex.apps.main.homepage;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import util.UrlBuilder;
import options.FilterDialog;
import picker.OptionItem;

import java.util.ArrayList;

public final class FilterClickListener implements View.OnClickListener {

    /**
     * 0 is the first chip, 1 is the second chip, and any other value means retry.
     */
    public final int action;

    public FilterClickListener(HomeFragment homeFragment, int i) {
        this.action = i;
        this.fragment = homeFragment;
    }

    public final HomeFragment fragment;


    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                HomeFragment homeFragment = this.fragment;
                // The fragment's current timeFilter is passed to the dialog as the preselected
                // entry.
                ArrayList options = UrlBuilder.checkAndCreateList(homeFragment.headerBinding.firstChip, true);
                options.add(new OptionItem("今日"));
                options.add(new OptionItem("本周"));
                options.add(new OptionItem("本月"));
                options.add(new OptionItem("年度"));
                options.add(new OptionItem("总榜"));
                FilterDialog filterDialog = new FilterDialog(homeFragment.context, options, homeFragment.timeFilter, "筛选时间", new FilterSelectListener(homeFragment, 1));
                filterDialog.show();
                return;
            }
            case 1: {
                HomeFragment homeFragment = this.fragment;
                ArrayList options = UrlBuilder.checkAndCreateList(homeFragment.headerBinding.secondChip, true);
                options.add(new OptionItem("最近活跃"));
                options.add(new OptionItem("最新创建"));
                options.add(new OptionItem("最多投币"));
                options.add(new OptionItem("热度最高"));
                options.add(new OptionItem("最多收藏"));
                // These labels must match the cases in HomeFragment.loadPosts exactly. A label
                // with no matching case leaves sortCode at whatever it held before.
                FilterDialog filterDialog = new FilterDialog(homeFragment.context, options, homeFragment.sortOrder, "排序方式", new FilterSelectListener(homeFragment, 2));
                filterDialog.show();
                return;
            }

            default:
                HomeFragment homeFragment = this.fragment;
                // loadPosts(false) resets the page to 1 and shows a loading indicator, and only
                // then is the error layout hidden.
                homeFragment.loadPosts(false);
                homeFragment.layout.errorState.rootLayout.setVisibility(
                        View.GONE);
                return;
        }
    }
}
