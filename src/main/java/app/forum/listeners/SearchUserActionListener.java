/*
 * Connects the user-search toolbar and pull-to-refresh: a refresh gesture calls the activity's
 * refresh, and any menu item click clears the ratingText field.
 */
package app.forum.listeners;

import android.view.MenuItem;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elderex.apps.post.forum.searchUserActivity;

public final class SearchUserActionListener implements Toolbar.OnMenuItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    private final searchUserActivity activity;

    public SearchUserActionListener(searchUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.refresh();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        ((EditText) activity.binding.ratingText).setText("");
        // Returning false reports the menu click as not consumed.
        return false;
    }
}
