/*
 * Drives the user search from the search box. Each change stores the text as keyword. Non-empty
 * text starts a search with the refresh spinner and clear button showing; empty text stops all
 * loading indicators and restores the last shown results.
 */
package com.elderex.apps.post.forum;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elderex.apps.R;
import com.elderex.apps.myViews.recyclerview.loadMoreRecyclerView;

import app.binding.EmptyStateBinding;

public final class SearchUserTextWatcher implements TextWatcher {
    public final searchUserActivity activity;

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
    }

    public SearchUserTextWatcher(searchUserActivity activity) {
        this.activity = activity;
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        String obj = charSequence.toString();
        this.activity.keyword = obj;
        // Every non-empty change, even a single character, sets searching and calls searchUsers,
        // so a search runs per keystroke.
        if (!this.activity.keyword.isEmpty()) {
            com.tencent.beacon.event.SharedHelpers.setMenuItemVisible((Toolbar) this.activity.binding.toolbar, R.id.clear, true);
            ((SwipeRefreshLayout) this.activity.binding.swipeRefresh).setRefreshing(true);
            this.activity.searching = true;
            this.activity.searchUsers();
            return;
        }
        com.tencent.beacon.event.SharedHelpers.setMenuItemVisible((Toolbar) this.activity.binding.toolbar, R.id.clear, false);
        ((ProgressBar) this.activity.binding.progressBar).setVisibility(View.INVISIBLE);
        ((loadMoreRecyclerView) this.activity.binding.userList).hideFooter();
        ((SwipeRefreshLayout) this.activity.binding.swipeRefresh).setRefreshing(false);
        this.activity.searching = false;
        // visibleUsers holds the list copied after the last successful search response, so
        // clearing the query brings that list back rather than leaving an empty one.
        this.activity.users.clear();
        this.activity.users.addAll(this.activity.visibleUsers);
        // The empty-state layout is shown only when there is nothing to restore; otherwise
        // INVISIBLE hides it while it keeps its space in the layout.
        if (this.activity.visibleUsers.isEmpty()) {
            ((EmptyStateBinding) this.activity.binding.emptyState).rootLayout.setVisibility(View.VISIBLE);
        } else {
            ((EmptyStateBinding) this.activity.binding.emptyState).rootLayout.setVisibility(View.INVISIBLE);
        }
        this.activity.adapter.notifyDataSetChanged();
    }
}
