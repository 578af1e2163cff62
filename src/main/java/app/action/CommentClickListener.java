/*
 * Click handler for a comment row that forwards to the owning CommentAdapter's listener, cast to
 * CommentActions. Modes 0 and 1 call replyToComment, and any other mode opens the sub-comment
 * detail with an empty third argument. A listener that is not a CommentActions makes the cast
 * throw ClassCastException.
 */
package app.action;

import android.view.View;

import app.article.callbacks.CommentActions;

import com.elderex.apps.entity.comment;

public final class CommentClickListener implements View.OnClickListener {
    public final CommentAdapter owner;
    public final int mode;
    public final int position;
    public final comment commentItem;

    public CommentClickListener(CommentAdapter owner, int position, comment commentItem, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.position = position;
        this.commentItem = commentItem;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
            case 1:
                ((CommentActions) this.owner.listener).replyToComment(this.position, this.commentItem);
                break;
            default:
                ((CommentActions) this.owner.listener).openSubCommentDetail(this.position, this.commentItem, "");
                break;
        }
    }
}
