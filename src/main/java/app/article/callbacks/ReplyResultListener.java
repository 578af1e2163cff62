/*
 * Handles the result of the reply screen for a comment at a known list position. It acts only when
 * the result intent carries success set to true. It then reads the subReply extra, and a null
 * reply only shows a failure toast. Otherwise it adds one to the comment's sub count and
 * initializes the reply with true. It appends the reply to the comment's sub list, writes the
 * comment back to its slot, refreshes that row and adds one to the article's total. Mode 0 skips
 * the comment re-init that other modes perform.
 */
package app.article.callbacks;

import paging.PagingHelper.ActivityResultListener;
import paging.PagingHelper;

import android.content.Intent;

import com.elderex.apps.article.articleDetailsActivity;
import com.elderex.apps.entity.comment;
import com.elderex.apps.entity.subReply;

import app.ui.helper.ToastUtil;

import java.util.ArrayList;

public final class ReplyResultListener implements ActivityResultListener {
    public final CommentActions owner;
    public final comment comment;
    public final int position;
    /**
     * 0 is used by CommentActions.replyToComment; other values also re-initialize the comment
     * after the reply is added.
     */
    public final int mode;

    public ReplyResultListener(CommentActions owner, comment comment, int position, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.comment = comment;
        this.position = position;
    }

    @Override
    public final void onActivityResult(Object result) {
        PagingHelper.ActivityResult resultData = (PagingHelper.ActivityResult) result;
        switch (mode) {
            case 0:
                {
                    CommentActions actions = owner;
                    Intent intent = resultData.data;
                    // A missing intent, or a success flag that is not true, ends with no toast and
                    // no change.
                    if (intent != null && intent.getBooleanExtra("success", false)) {
                        subReply reply = (subReply) resultData.data.getSerializableExtra("subReply");
                        articleDetailsActivity activity = actions.activity;
                        if (reply == null) {
                            ToastUtil.show(activity.context, "回复失败");
                        } else {
                            // Example: a comment showing 2 replies now shows 3.
                            comment.setSubCommentNumber(comment.getSubCommentNumber() + 1);
                            reply.init(true);
                            comment.getSubCommentList().add(reply);
                            ArrayList<comment> list = activity.comments;
                            // The same comment object goes back into its slot, so the row refresh
                            // reads the changed instance.
                            list.set(position, comment);
                            activity.commentAdapter.refreshItem(position);
                            // The article total rises by one for the single reply.
                            activity.changeCommentCount(1);
                        }
                    }
                    return;
                }
            default:
                {
                    CommentActions actions = owner;
                    Intent intent = resultData.data;
                    if (intent != null && intent.getBooleanExtra("success", false)) {
                        // As in mode 0, a success result without "subReply" only shows a toast.
                        subReply reply = (subReply) resultData.data.getSerializableExtra("subReply");
                        if (reply == null) {
                            ToastUtil.show(actions.activity.context, "回复失败");
                            return;
                        }
                        comment.setSubCommentNumber(comment.getSubCommentNumber() + 1);
                        reply.init(true);
                        comment.getSubCommentList().add(reply);
                        // Unlike mode 0, the comment is re-initialized, and the total changes
                        // before the row refresh.
                        comment.init();
                        articleDetailsActivity activity = actions.activity;
                        ArrayList<comment> list = activity.comments;
                        list.set(position, comment);
                        activity.changeCommentCount(1);
                        activity.commentAdapter.refreshItem(position);
                    }
                    return;
                }
        }
    }
}
