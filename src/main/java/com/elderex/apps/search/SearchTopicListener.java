/*
 * Handles three kinds of user input for the topic search activity: pull-to-refresh, a choice from
 * the sort picker, and toolbar menu taps. Refresh and sort both end by calling the activity's
 * loadTopics(false). A sort choice first writes the label, the chip text and the numeric sortType
 * onto the activity. A menu tap resets the screen by clearing the input and hiding the list, the
 * empty state and the chip.
 */
package com.elderex.apps.search;

import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.chip.Chip;

import app.binding.EmptyStateBinding;

import picker.ItemSelectDialog;

public final class SearchTopicListener implements Toolbar.OnMenuItemClickListener, SwipeRefreshLayout.OnRefreshListener, ItemSelectDialog.OptionSelectListener {
    public final searchTopicActivity activity;

    @Override
    public final void onRefresh() {
        int defaultType = searchTopicActivity.DEFAULT_TYPE;
        // Pull-to-refresh makes the same loadTopics(false) call that a sort change ends with.
        this.activity.loadTopics(false);
    }

    @Override
    public final void onOptionSelected(String str) {
        searchTopicActivity topicActivity = this.activity;
        // The label and chip text are stored before the switch, so an unmatched label is still
        // kept and shown while sortType keeps its previous value.
        topicActivity.defaultSort = str;
        topicActivity.binding.chip.setText(str);
        // Map the selected sort label to the server's sort type
        switch (str) {
            case "最新公布":
                topicActivity.sortType = 2;
                break;
            case "最早发布":
                topicActivity.sortType = 3;
                break;
            case "最近活跃":
                topicActivity.sortType = 0;
                break;
            case "热度最高":
                topicActivity.sortType = 1;
                break;
            default:
                break;
        }
        // This reload runs for every label, so an unmatched label fetches again with the old
        // sortType.
        topicActivity.loadTopics(false);
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        searchTopicActivity topicActivity = this.activity;
        // The menu item is never checked, so every item in the toolbar menu performs this reset.
        topicActivity.binding.searchInput.setText("");
        topicActivity.binding.swipeRefresh.setVisibility(View.INVISIBLE);
        topicActivity.binding.emptyState.rootLayout.setVisibility(View.GONE);
        topicActivity.binding.chip.setVisibility(View.GONE);
        // Returning false reports the click as not handled.
        return false;
    }

    public SearchTopicListener(searchTopicActivity topicActivity) {
        this.activity = topicActivity;
    }
}
