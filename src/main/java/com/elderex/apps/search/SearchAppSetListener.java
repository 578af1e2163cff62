/*
 * Reacts to three events of searchAppSetActivity: pull-to-refresh, a choice in the sort dialog and
 * a toolbar menu click. Refresh and a sort choice both reload from the first page through
 * loadPosts(false). The sort choice first stores its label in defaultSort, so the next dialog
 * preselects it.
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

public final class SearchAppSetListener implements Toolbar.OnMenuItemClickListener, SwipeRefreshLayout.OnRefreshListener, ItemSelectDialog.OptionSelectListener {
    public final searchAppSetActivity activity;

    public SearchAppSetListener(searchAppSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        int type = searchAppSetActivity.DEFAULT_TYPE;
        activity.loadPosts(false);
    }

    @Override
    public void onOptionSelected(String selected) {
        activity.defaultSort = selected;
        activity.binding.sortChip.setText(selected);
        // Maps the label to sortType: recently active 0, most popular 1, newest published 2,
        // earliest posted 3. An unknown label leaves sortType as it was but still reloads.
        switch (selected) {
            case "最新公布":
                activity.sortType = 2;
                break;
            case "热度最高":
                activity.sortType = 1;
                break;
            case "最近活跃":
                activity.sortType = 0;
                break;
            case "最早发布":
                activity.sortType = 3;
                break;
        }
        activity.loadPosts(false);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Clearing the input and hiding the list, empty state and sort chip returns the screen to
        // its blank state without loading anything.
        activity.binding.searchInput.setText("");
        activity.binding.swipeRefresh.setVisibility(View.INVISIBLE);
        activity.binding.emptyState.rootLayout.setVisibility(View.GONE);
        activity.binding.sortChip.setVisibility(View.GONE);
        // Returning false reports the menu click as not consumed.
        return false;
    }
}
