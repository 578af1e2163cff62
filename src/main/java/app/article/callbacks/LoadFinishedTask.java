/*
 * Finishes a sub-reply load on the handler: adds a placeholder, may warn that the target reply is
 * gone, stops the spinner, hides the footer and redraws.
 */
package app.article.callbacks;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elderex.apps.article.commentDetailsActivity;
import com.elderex.apps.entity.subReply;
import com.elderex.apps.myViews.recyclerview.loadMoreRecyclerView;

import app.ui.helper.ToastUtil;

public final class LoadFinishedTask implements Runnable {
    public final SubReplyLoadCallback owner;
    public final boolean append;
    public final boolean highlight;

    public LoadFinishedTask(SubReplyLoadCallback owner,
                            boolean append, boolean highlight) {
        this.owner = owner;
        this.append = append;
        this.highlight = highlight;
    }

    @Override
    public final void run() {
        commentDetailsActivity activity = owner.activity;
        // A fresh load that left the list empty gets a view type 2 row; appends never add one.
        if (!append && activity.subReplies.isEmpty()) {
            activity.subReplies.add(new subReply(2));
        }
        if (highlight && activity.page == 1) {
            // isRequesting is set by SubReplyLoadCallback only when the highlighted id was found,
            // so on page 1 the toast appears when it was not and hasDelete() is false.
            if (activity.isRequesting == false) {
                if (!activity.comment.hasDelete()) {
                    ToastUtil.show(activity.context, "该楼中楼已被删除");
                }
            }
        }
        activity.binding.swipeRefresh.setRefreshing(false);
        activity.binding.recyclerView.hideFooter();
        activity.adapter.notifyDataSetChanged();
    }
}
