/*
 * Receives the result of the comment detail screen opened from
 * CommentActions.openSubCommentDetail. If the result says the comment was deleted, it removes the
 * comment at the stored position and subtracts the comment and its replies from the article's
 * total. Otherwise a returned comment replaces the old one, and the total is moved from the old
 * reply count to the new one. A null result intent changes nothing.
 */
package app.article.callbacks;

import paging.PagingHelper.ActivityResultListener;
import paging.PagingHelper;

import android.content.Intent;

import com.elderex.apps.article.articleDetailsActivity;
import com.elderex.apps.entity.comment;

public final class DeleteResultListener implements ActivityResultListener {
    public final CommentActions owner;
    /**
     * Sub-comment count taken when the detail screen was launched.
     */
    public final int count;
    public final int position;

    public DeleteResultListener(CommentActions owner, int count, int position) {
        this.owner = owner;
        this.count = count;
        this.position = position;
    }

    @Override
    public final void onActivityResult(Object result) {
        PagingHelper.ActivityResult resultData = (PagingHelper.ActivityResult) result;
        CommentActions actions = owner;
        Intent intent = resultData.data;
        // Without a result intent, neither the list nor the total is touched.
        if (intent != null) {
            boolean deleted = intent.getBooleanExtra("delete", false);
            int removed = count;
            int index = position;
            articleDetailsActivity activity = actions.activity;
            if (deleted) {
                // the comment itself counts as well as its replies
                removed++;
                // Example: launched with 3 replies, removed becomes 4 and the total drops by 4.
                activity.changeCommentCount(-removed);
                activity.comments.remove(index);
                activity.commentAdapter.notifyItemRemoved(index);
            } else {
                comment updated = (comment) resultData.data.getSerializableExtra("comment");
                if (updated != null) {
                    // The old reply count is swapped for the returned one. Launched with 3 and
                    // returned with 5 gives a net change of +2.
                    activity.changeCommentCount(-removed);
                    activity.changeCommentCount(updated.getSubCommentNumber());
                    // The returned comment is initialized before it takes the slot and the row is
                    // redrawn.
                    updated.init();
                    activity.comments.set(index, updated);
                    activity.commentAdapter.refreshItem(index);
                }
            }
        }
    }
}
