/*
 * Performs one UI step on the comment screen, chosen by the action code given at construction and
 * run later through the activity's handler.
 */
package app.article.callbacks;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elderex.apps.article.commentDetailsActivity;
import com.elderex.apps.entity.subReply;
import com.elderex.apps.myViews.recyclerview.loadMoreRecyclerView;

import utils.AppUtils;

/**
 * UI 状态切换和滚动的 Runnable
 */
public  final class CommentScrollTask implements Runnable {
    public final commentDetailsActivity activity;
    public final int action;

    public CommentScrollTask(commentDetailsActivity activity, int action){
        this.action = action;
        this.activity = activity;
    }
    @Override
    public final void run() {
        switch (action) {
            case 0:
                // Falls back to position 0 when no reply id matches subCommentId; replies with a
                // null id are skipped.
                int position = 0;
                int i = 0;
                for (subReply sub : activity.subReplies) {
                    if (sub.getSubCommentId() != null && sub.getSubCommentId().equals(activity.subCommentId)) {
                        position = i;
                        break;
                    }
                    i++;
                }
                // Clearing the id makes the jump happen once; later loads see an empty id and do
                // not post this action again.
                activity.subCommentId = "";
                LinearLayoutManager layoutManager = (LinearLayoutManager) activity.binding.recyclerView.getLayoutManager();
                RecyclerView.SmoothScroller smoothScroller = new TopSmoothScroller(activity.binding.recyclerView.getContext());
                smoothScroller.setTargetPosition(position);
                layoutManager.startSmoothScroll(smoothScroller);
                break;
            case 1:
                // Scrolls by the content view's height less 45 dp, then reveals the content.
                int paddingY = (activity.views.contentView.getHeight() - AppUtils.dp2px(activity.context, 45.0f));
                activity.binding.recyclerView.scrollBy(0, paddingY);
                activity.showContent();
                break;
            case 2:
                activity.loadComments(false);
                break;
            case 3:
                activity.binding.recyclerView.scrollToPosition(activity.subReplies.size());
                break;
            // Action 4, posted by the load callbacks on error, and any other unlisted code end in
            // showLoadFailed.
            default:
                activity.showLoadFailed();
                break;
        }
    }
}
