/*
 * Sets how wide each topic row is in a two-column grid. Position 0 spans both columns, items whose
 * viewtype is 0 take one column, and all others span both. It reads activity.items by adapter
 * position, so that list must match the adapter's rows.
 */
package app.forum.listeners;

import androidx.recyclerview.widget.GridLayoutManager;

import com.elderex.apps.post.forum.insertTopicActivity;

public final class TopicSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final insertTopicActivity activity;

    public TopicSpanSizeLookup(insertTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getSpanSize(int position) {
        if (position == 0) {
            return 2; // 第一个位置占2列
        } else {
            // 获取数据项的 viewType
            if (activity.items.get(position).getViewtype() == 0) {
                return 1; // 这些 viewType 占1列
            } else {
                return 2; // 默认占2列
            }
        }
    }
}
