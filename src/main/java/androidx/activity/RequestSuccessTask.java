/*
 * Applies a finished request's result to in-memory data and to a list on the main thread; kind
 * selects the case and fixes what owner, first and second must hold. Like and dislike change the
 * counts on the post and redraw its row through the callback's host adapter. A reply delete
 * removes the sub-reply from its comment, redraws that comment and closes the progress dialog.
 * Kinds other than 2, 3 and 5 do nothing.
 */
package androidx.activity;

import android.widget.Toast;

import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.dialog.PostShareCallback;
import com.elderex.apps.dialog.PostShareCallbackAlt;
import com.elderex.apps.entity.comment;
import com.elderex.apps.entity.post;
import com.elderex.apps.entity.subReply;

import app.action.CommentAdapter;
import app.article.callbacks.CommentActions;

/**
 * UI work posted to a main-thread handler after a request succeeded (the package is the one its
 * callers use): 2 and 3 show a post as liked or disliked, 5 removes a deleted reply.
 */
public final class RequestSuccessTask implements Runnable {
    public final Object owner;
    public final Object first;
    public final Object second;
    public final int kind;

    public RequestSuccessTask(Object owner, Object first, Object second, int kind) {
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2: {
                // 点赞成功
                PostShareCallback callback = (PostShareCallback) owner;
                post item = (post) first;
                // A post that was already disliked loses that dislike, so a switch moves one vote:
                // like 10 and unlike 4 with the dislike set become like 11, unlike 3 and status 1.
                if (item.isUnLike()) {
                    item.setUnlikeNumber(item.getUnlikeNumber() - 1);
                }
                item.setLikeStatus(1);
                item.setLikeNumber(item.getLikeNumber() + 1);
                // second is the row's adapter position, boxed as an Integer.
                callback.host.notifyItemChanged((Integer) second);
                break;
            }
            case 3: {
                // 点踩成功
                PostShareCallbackAlt callback = (PostShareCallbackAlt) owner;
                post item = (post) first;
                // Mirror of kind 2: a prior like is taken back before the dislike is counted.
                if (item.isLike()) {
                    item.setLikeNumber(item.getLikeNumber() - 1);
                }
                item.setLikeStatus(-1);
                item.setUnlikeNumber(item.getUnlikeNumber() + 1);
                callback.host.notifyItemChanged((Integer) second);
                break;
            }
            case 5: {
                // 楼中楼删除成功
                CommentAdapter adapter = (CommentAdapter) owner;
                int position = (Integer) first;
                // first is the comment's index in the activity's comment list, reached through the
                // adapter's listener, and the same index is the row redrawn below.
                comment item = ((CommentActions) adapter.listener).activity.comments.get(position);
                item.getSubCommentList().remove((subReply) second);
                item.setSubCommentNumber(item.getSubCommentNumber() - 1);
                adapter.notifyItemChanged(position);
                DialogManager.getInstance().dismissProgress();
                Toast.makeText(adapter.context, "删除成功", Toast.LENGTH_SHORT).show();
                break;
            }
        }
    }
}
