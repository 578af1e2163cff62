/*
 * Serves insertTopicActivity as both its pull-to-refresh listener and its toolbar menu listener.
 */
package app.forum.listeners;

import android.view.MenuItem;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elderex.apps.post.forum.insertTopicActivity;

// 刷新回调与工具栏菜单点击回调
public final class InsertTopicRefreshListener implements SwipeRefreshLayout.OnRefreshListener,
        Toolbar.OnMenuItemClickListener {
    public final insertTopicActivity activity;

    public InsertTopicRefreshListener(insertTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        insertTopicActivity a = activity;
        // Refresh repeats whichever query is active: the keyword search while isSearching is set,
        // otherwise the plain topic list. Both are called with false.
        if (a.isSearching) {
            a.searchTopics(false);
        } else {
            a.loadTopics(false);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        insertTopicActivity a = activity;
        ((EditText) a.binding.searchInput).setText("");
        return false;
    }
}
