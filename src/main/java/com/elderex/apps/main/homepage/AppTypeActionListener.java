/*
 * Serves appTypeActivity as toolbar-menu, pull-to-refresh and filter-dialog callback at once, with
 * actionType choosing which filter a dialog choice updates. Each filter choice writes the new
 * value into the activity and updates the matching chip's text and checked state. It then resets
 * the page to 0 and reloads from scratch with the refresh spinner shown. The menu item opens the
 * search screen.
 */
package com.elderex.apps.main.homepage;

import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.chip.Chip;
import com.elderex.apps.search.searchActivity;

import options.FilterDialog;

public final class AppTypeActionListener implements Toolbar.OnMenuItemClickListener,
        SwipeRefreshLayout.OnRefreshListener,
        FilterDialog.FilterDialogCallback {
    public final int actionType;
    public final appTypeActivity activity;

    public AppTypeActionListener(appTypeActivity activity, int actionType) {
        this.actionType = actionType;
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Restarting from page 0 before a non-appending load makes a refresh show the first page
        // again.
        this.activity.page = 0;
        this.activity.loadData(false);
    }

    @Override
    public void onOptionSelected(String selectedOption) {
        int i = -1;
        appTypeActivity activity = this.activity;
        // 处理选项的逻辑
        switch (actionType) {
            // Any actionType other than 2 or 3 edits the category filter shown on the third chip.
            default:
                // The "所有类别" option clears the filter and restores the chip's default label and
                // unchecked state.
                if (selectedOption.equals("所有类别")) {
                    activity.binding.thirdChip.setText("类别");
                    activity.chipType = "";
                    activity.binding.thirdChip.setChecked(false);
                } else {
                    activity.chipType = selectedOption;
                    activity.binding.thirdChip.setChecked(true);
                    activity.binding.thirdChip.setText(selectedOption);
                }
                activity.page = 0;
                // The spinner is turned on before loadData so the reload is visible at once.
                activity.binding.refreshLayout.setRefreshing(true);
                activity.loadData(false);
                break;
            case 2:
                // Channel filter on the first chip; "所有渠道" clears it in the same way.
                if (selectedOption.equals("所有渠道")) {
                    activity.binding.firstChip.setText("渠道");
                    activity.channel = "";
                    activity.binding.firstChip.setChecked(false);
                } else {
                    activity.channel = selectedOption;
                    activity.binding.firstChip.setChecked(true);
                    activity.binding.firstChip.setText(selectedOption);
                }
                activity.page = 0;
                activity.binding.refreshLayout.setRefreshing(true);
                activity.loadData(false);
                break;
            case 3:
                activity.sortLabel = selectedOption;
                activity.binding.secondChip.setText(selectedOption);
                // sortType: 0 热度最高, 1 好评如潮, 2 最多差评, 3 最多讨论, 4 最近更新
                switch (selectedOption) {
                    case "热度最高":
                        i = 0;
                        break;
                    case "最多讨论":
                        i = 1;
                        break;
                    case "好评如潮":
                        i = 2;
                        break;
                    case "最多差评":
                        i = 3;
                        break;
                    case "最近更新":
                        i = 4;
                        break;
                }
                switch (i) {
                    case 0:
                        activity.sort = 0;
                        break;
                    case 1:
                        activity.sort = 3;
                        break;
                    case 2:
                        activity.sort = 1;
                        break;
                    case 3:
                        activity.sort = 2;
                        break;
                    case 4:
                        activity.sort = 4;
                        break;
                }
                activity.page = 0;
                activity.binding.refreshLayout.setRefreshing(true);
                activity.loadData(false);
                break;
        }

    }


    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        //跳转至搜索界面
        Intent intent = new Intent(activity.context, searchActivity.class);
        activity.startActivity(intent);
        // Returning false reports the click as not consumed.
        return false;
    }
}
