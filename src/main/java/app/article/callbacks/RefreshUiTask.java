/*
 * Updates the comment list after a page of comments loads: clears the loading flag and adds a
 * placeholder comment built with 2 when nothing came back and the list is empty. It then notifies
 * the adapter, with a full refresh on page 1 and a range insert otherwise. It may show a
 * deleted-comment toast and stops the refresh and load-more indicators.
 */
package app.article.callbacks;

import com.elderex.apps.article.articleDetailsActivity;
import com.elderex.apps.article.ArticleDetailsTarget;
import com.elderex.apps.entity.comment;

import app.ui.helper.ToastUtil;

import java.util.ArrayList;

public final class RefreshUiTask implements Runnable {
    public final ArticleDetailsTarget outer;
    public final boolean hasData;
    public final ArrayList newItems;
    public final boolean checkDeleted;

    public RefreshUiTask(ArticleDetailsTarget outer, boolean hasData, ArrayList newItems, boolean checkDeleted) {
        this.outer = outer;
        this.hasData = hasData;
        this.newItems = newItems;
        this.checkDeleted = checkDeleted;
    }

    @Override
    public final void run() {
        articleDetailsActivity activity = outer.activity;
        activity.loadingComments = false;
        // The placeholder is added only when the list is empty; existing rows are left as they
        // are.
        if (!hasData && activity.comments.isEmpty()) {
            activity.comments.add(new comment(2));
        }
        if (activity.page == 1) {
            activity.commentAdapter.notifyDataSetChanged();
        } else {
            // Insert range starts one later when the adapter has a header; with 4 new items 4 rows
            // are announced.
            activity.commentAdapter.notifyItemRangeInserted(activity.newCommentStart + (activity.commentAdapter.hasHeader ? 1 : 0), newItems.size());
        }
        // The toast appears only on page 1, when checkDeleted is set, the post itself is not
        // deleted and scrollToComment is false.
        if (activity.page == 1 && checkDeleted && !activity.post.isDelete() && !activity.scrollToComment) {
            ToastUtil.show(activity.context, "该评论已被删除");
        }
        // Both the pull-to-refresh spinner and the load-more footer are stopped, whichever path
        // ran.
        activity.binding.refreshLayout.setRefreshing(false);
        activity.binding.recyclerView.loadMoreComplete();
    }
}
