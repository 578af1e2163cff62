/*
 * Lets HomeFragment reload its posts after a pull-to-refresh or a filter-dialog choice; filterType
 * 1 sets the time filter and any other value sets the sort order.
 */
package com.elderex.apps.main.homepage;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elderex.apps.dialog.SwitchTaskRunnable;

import options.FilterDialog;

public final class FilterSelectListener implements SwipeRefreshLayout.OnRefreshListener,
        FilterDialog.FilterDialogCallback {
    public final HomeFragment fragment;

    public final int filterType;

    public FilterSelectListener(HomeFragment fragment, int filterType) {
        this.filterType = filterType;
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        this.fragment.loadPosts(false);
        // One second after the reload starts, a SwitchTaskRunnable with code 13 runs on the
        // fragment's handler.
        this.fragment.handler.postDelayed(new SwitchTaskRunnable(this.fragment, 13), 1000);
    }

    @Override
    public void onOptionSelected(String selectedOption) {
        final HomeFragment fragment = this.fragment;
        switch (filterType) {
            // Both branches store the choice, show it in the header, turn on the spinner and
            // reload from scratch.
            default:
                fragment.sortOrder = selectedOption;
                fragment.headerBinding.sortLabel.setText(selectedOption);
                fragment.layout.refreshLayout.setRefreshing(true);
                fragment.loadPosts(false);
                break;
            case 1:
                fragment.timeFilter = selectedOption;
                fragment.headerBinding.title.setText(selectedOption);
                fragment.layout.refreshLayout.setRefreshing(true);
                fragment.loadPosts(false);
                break;
        }
    }
}
