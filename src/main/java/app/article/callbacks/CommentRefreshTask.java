/*
 * Runs on the activity's handler to either refresh the sub-reply adapter or jump the list to its
 * end.
 */
package app.article.callbacks;

import com.elderex.apps.article.commentDetailsActivity;
import com.elderex.apps.myViews.recyclerview.loadMoreRecyclerView;

/**
 * 刷新适配器或滚动到列表末尾
 */
public  final class CommentRefreshTask implements Runnable {

    public final ActivityHolder holder;
    public final int action;

    public CommentRefreshTask(ActivityHolder holder, int action) {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public final void run() {
        // Action 0 only notifies the adapter; any other value scrolls to the position equal to the
        // reply count.
        switch (action){
            case 0:
                holder.activity.adapter.notifyDataSetChanged();
                break;
            default:
                commentDetailsActivity activity = holder.activity;
                activity.binding.recyclerView.scrollToPosition(activity.subReplies.size());
                break;
        }

    }
}
