/*
 * Wraps a commentDetailsActivity in a final field so it can serve as a
 * SubReplyAdapter.ReplyListener and be passed to CommentRefreshTask.
 */
package app.article.callbacks;

import com.elderex.apps.article.commentDetailsActivity;

import app.action.SubReplyAdapter;

/**
 * Activity 持有者，用于 SubReplyAdapter 的回调
 */
public final class ActivityHolder implements SubReplyAdapter.ReplyListener {
    public final commentDetailsActivity activity;

    public ActivityHolder(commentDetailsActivity activity) {
        this.activity = activity;
    }
}
