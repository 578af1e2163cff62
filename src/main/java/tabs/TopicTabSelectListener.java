package tabs;

import com.elderex.apps.myViews.SegmentTabLayout;
import com.elderex.apps.topic.TopicFragment;
import com.elderex.apps.topic.topicActivity;

/**
 * Tab bar of a topic page: the tabs 默认, 最新 and 热度 are the sort types 0, 1 and 2 of the one
 * post list, which reloads from its first page when the sort changes.
 */
public final class TopicTabSelectListener implements SegmentTabLayout.OnTabSelectListener {
    public final topicActivity activity;
    public final TopicFragment fragment;

    public TopicTabSelectListener(topicActivity activity, TopicFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void onTabSelect(int position) {
        // Reselecting the current tab does nothing, so the list is not reloaded. The tab position
        // is used directly as the sort type, so the tab order must stay 0, 1, 2.
        if (fragment.sortType != position) {
            fragment.sortType = position;
            fragment.loadPosts(false);
        }
    }
}
