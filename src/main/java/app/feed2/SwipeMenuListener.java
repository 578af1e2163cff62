/*
 * Serves as the pull-to-refresh listener for four fragment types and as a toolbar menu listener,
 * all through one untyped target whose class must match how it is used. For a refresh, kind picks
 * the fragment class that target is cast to. For a menu click, target must be a libraryActivity.
 */
package app.feed2;

import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elderex.apps.R;
import com.elderex.apps.person.library.libraryActivity;
import com.elderex.apps.search.searchActivity;

public final class SwipeMenuListener implements SwipeRefreshLayout.OnRefreshListener, Toolbar.OnMenuItemClickListener {
    public final int kind;
    public final Object target;

    public SwipeMenuListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public void onRefresh() {
        // kind tells which fragment type target holds; each reloads from its first page
        switch (this.kind) {
            case 0:
                {
                    PostFeedFragment fragment = (PostFeedFragment) this.target;
                    // page is reset before the call, though loadPosts(false) in PostFeedFragment
                    // sets it to 1 anyway.
                    fragment.page = 0;
                    fragment.loadPosts(false);
                    return;
                }
            case 1:
                {
                    PackageListFragment fragment = (PackageListFragment) this.target;
                    fragment.page = 0;
                    fragment.loadPackages(false);
                    return;
                }
            case 2:
                {
                    PostListFragment fragment = (PostListFragment) this.target;
                    fragment.page = 0;
                    fragment.loadPosts(false);
                    return;
                }
            // Any kind other than 0, 1 or 2 lands here, so a mismatched kind and target fails with
            // a ClassCastException rather than being ignored.
            default:
                {
                    PostGridFragment fragment = (PostGridFragment) this.target;
                    fragment.page = 0;
                    fragment.loadPosts(false);
                    return;
                }
        }
    }

    @Override // androidx.appcompat.widget.Toolbar.OnMenuItemClickListener
    public boolean onMenuItemClick(MenuItem menuItem) {
        libraryActivity activity = (libraryActivity) this.target;
        if (menuItem.getItemId() == R.id.search) {
            activity.startActivity(new Intent(activity.context, searchActivity.class));
        }
        // Returning false reports the click as not consumed, even after search has been started.
        return false;
    }
}
