/*
 * Routes pull-to-refresh and sort-option choices on PostListFragment into a reload of its posts.
 */
package app.discover;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import picker.ItemSelectDialog;

public final class PostListRefreshListener implements
        SwipeRefreshLayout.OnRefreshListener, ItemSelectDialog.OptionSelectListener {
    public final PostListFragment fragment;

    public PostListRefreshListener(PostListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        this.fragment.loadPosts(false);
    }

    @Override
    public void onOptionSelected(String newSort) {
        PostListFragment fragment = this.fragment;
        // The chip shows the raw label even if it matches none of the cases below.
        fragment.sortLabel = newSort;
        fragment.headerBinding.chipType.setText(fragment.sortLabel);

        // Known labels set sortType 0 to 4, and loadPosts(false) then reloads without appending.
        switch (newSort) {
            case "内容最符合" -> fragment.sortType = 0;
            case "热度最高" -> fragment.sortType = 1;
            case "好评如潮" -> fragment.sortType = 2;
            case "最多评论" -> fragment.sortType = 3;
            case "最近更新" -> fragment.sortType = 4;
        }
        fragment.loadPosts(false);
    }
}
