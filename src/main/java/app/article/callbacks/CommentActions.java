/*
 * Handles comment-row actions from the comment adapter on the article details screen: opening a
 * comment's detail screen and replying to a comment. Both launch through the activity's
 * activityLauncher. Each hands the launcher a result listener that later updates the activity's
 * comment list at the same position. Replying is gated by a login check, then a ban check.
 */
package app.article.callbacks;

import android.content.Intent;

import com.elderex.apps.R;
import com.elderex.apps.article.articleDetailsActivity;
import com.elderex.apps.article.commentDetailsActivity;
import com.elderex.apps.dialog.BanNoticeDialog;
import com.elderex.apps.dialog.LoginPrompt;
import com.elderex.apps.entity.comment;
import com.elderex.apps.post.forum.postCommentActivity;

import app.action.CommentAdapter;
import app.session.UserSession;

public final class CommentActions implements CommentAdapter.CommentListener {
    public final articleDetailsActivity activity;

    public CommentActions(articleDetailsActivity activity) {
        this.activity = activity;
    }

    /**
     * Captures the sub-comment count and list position now, so DeleteResultListener can adjust the
     * article's comment total when the detail screen reports back.
     */
    public final void openSubCommentDetail(int position, comment comment, String subCommentID) {
        System.out.println("点击的subCommentID = " + subCommentID);
        int count = comment.getSubCommentNumber();
        Intent intent = new Intent(activity.context, commentDetailsActivity.class);
        System.out.println("评论内容 = " + comment.getCommentBody().getContent());
        System.out.println("评论ID = " + comment.getCommentId());
        intent.putExtra("comment", comment);
        intent.putExtra("subCommentID", subCommentID);
        activity.activityLauncher.launch(intent, new DeleteResultListener(this, count, position));
    }

    public final void replyToComment(int position, comment comment) {
        // Login is checked before ban status, so a logged-out user only sees the login prompt.
        if (!UserSession.isLoggedIn()) {
            LoginPrompt.showLoginPrompt(activity.context);
            return;
        }
        if (UserSession.isBanned()) {
            BanNoticeDialog.showBanNotice(activity.context);
            return;
        }
        Intent intent = new Intent(activity.context, postCommentActivity.class);
        // isComment is sent as false together with the post and comment ids; the hint text shows
        // the poster's name.
        intent.putExtra("isComment", false);
        intent.putExtra("postID", activity.post.getPostId());
        intent.putExtra("commentID", comment.getCommentId());
        intent.putExtra("hint", "回复" + comment.getPosterName());
        // Mode 0 of ReplyResultListener appends the returned sub-reply to this same comment object
        // and refreshes this position.
        activity.activityLauncher.launch(intent, new ReplyResultListener(this, comment, position, 0));
        // The slide-in transition is applied after the launch call.
        activity.overridePendingTransition(R.anim.slide_in_bottom, 0);
    }
}
