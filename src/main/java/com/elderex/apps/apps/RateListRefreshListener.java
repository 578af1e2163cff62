/*
 * Serves as both the swipe-to-refresh listener and the sort dialog listener for the rating list
 * screen.
 */
package com.elderex.apps.apps;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import picker.ItemSelectDialog;

public final class RateListRefreshListener implements SwipeRefreshLayout.OnRefreshListener, ItemSelectDialog.OptionSelectListener {
    public final rateListActivity activity;

    public RateListRefreshListener(rateListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Refreshing restarts at page 0 and loads without appending.
        this.activity.page = 0;
        this.activity.loadPosts(false);
    }

    @Override
    public void onOptionSelected(String str) {
        rateListActivity activity = this.activity;
        activity.sortLabel = str;
        // Only the three labels offered by the sort dialog change sortType. Any other string keeps
        // the old sortType but still becomes sortLabel and the label text.
        switch (str) {
            case "最多点赞":
                activity.sortType = 0;
                break;
            case "最近发布":
                activity.sortType = 1;
                break;
            case "最早发布":
                activity.sortType = 2;
                break;
        }
        activity.binding.sortLabelView.setText(str);
        activity.refresh();
    }
}
