/*
 * Routes a swipe-to-refresh and a pick from the sort dialog back to the TopicListFragment it
 * holds; both end in a first-page reload.
 */
package app.discover;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import picker.ItemSelectDialog;

public final class FeedListener implements SwipeRefreshLayout.OnRefreshListener, ItemSelectDialog.OptionSelectListener {
    public final TopicListFragment fragment;

    public FeedListener(TopicListFragment feed) {
        this.fragment = feed;
    }

    @Override
    public void onRefresh() {
        fragment.loadTopics(false);
    }

    @Override
    public void onOptionSelected(String item) {
        fragment.sortLabel = item;
        fragment.headerBinding.chipType.setText(item);
        // Maps each of the five labels to the value sent as the sort parameter; any other label
        // keeps the previous sortType but still sets the chip text and reloads.
        switch (item) {
            case "好评如潮":
                fragment.sortType = 2;
                break;
            case "热度最高":
                fragment.sortType = 1;
                break;
            case "最多评论":
                fragment.sortType = 3;
                break;
            case "最近更新":
                fragment.sortType = 4;
                break;
            case "内容最符合":
                fragment.sortType = 0;
                break;
        }
        fragment.loadTopics(false);
    }
}
