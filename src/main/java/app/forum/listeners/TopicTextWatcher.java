/*
 * Turns each edit of the search field into a topic search. onTextChanged stores the text in
 * keyword. A non-empty keyword shows the clear menu item, sets isSearching and runs
 * searchTopics(false). An empty one hides the clear item, the empty-state view, the loading bar
 * and the refresh spinner, and restores items from allItems.
 */
package app.forum.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elderex.apps.R;
import com.elderex.apps.myViews.recyclerview.loadMoreRecyclerView;
import com.elderex.apps.post.forum.insertTopicActivity;

import app.binding.EmptyStateBinding;

public final class TopicTextWatcher implements TextWatcher {
    public final insertTopicActivity activity;

    public TopicTextWatcher(insertTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        String newText = s.toString();
        insertTopicActivity a = activity;
        a.keyword = newText;
        if (a.keyword.isEmpty()) {
            com.tencent.beacon.event.SharedHelpers.setMenuItemVisible((Toolbar) a.binding.toolbar, R.id.clear, false);
            ((EmptyStateBinding) a.binding.emptyState).rootLayout.setVisibility(View.INVISIBLE);
            ((ProgressBar) a.binding.loadingBar).setVisibility(View.INVISIBLE);
            ((SwipeRefreshLayout) a.binding.swipeRefresh).setRefreshing(false);
            // allItems is the copy TopicLoadCallback keeps, so this restores the list shown before
            // searching without a new request.
            a.items.clear();
            a.items.addAll(a.allItems);
            a.isSearching = false;
            ((loadMoreRecyclerView) a.binding.recyclerView).getAdapter().notifyDataSetChanged();
        } else {
            com.tencent.beacon.event.SharedHelpers.setMenuItemVisible((Toolbar) a.binding.toolbar, R.id.clear, true);
            a.isSearching = true;
            // searchTopics runs on every change of non-empty text, not only after typing stops.
            a.searchTopics(false);
        }
    }

    /**
     * This and afterTextChanged are left empty; all the work happens in onTextChanged.
     */
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
