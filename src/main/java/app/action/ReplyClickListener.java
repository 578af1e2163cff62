/*
 * Reacts to taps on parts of a sub-reply row, with the behavior fixed by the type chosen at
 * construction. Type 0 opens the profile of the user being replied to. Type 1 opens the comment
 * editor to answer this reply, after login and ban checks. Any other type opens the reply author's
 * profile. The (adapter, position, reply) constructor always yields type 1, while the (adapter,
 * reply, type) constructor stores the type given.
 */
package app.action;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elderex.apps.R;
import com.elderex.apps.apps.analysis.CallbackDispatcher;
import com.elderex.apps.article.commentDetailsActivity;
import com.elderex.apps.dialog.BanNoticeDialog;
import com.elderex.apps.dialog.LoginPrompt;
import com.elderex.apps.entity.subReply;
import com.elderex.apps.person.personSpace.personActivity;
import com.elderex.apps.post.forum.postCommentActivity;

import app.article.callbacks.ActivityHolder;
import app.session.UserSession;

public final class ReplyClickListener implements View.OnClickListener {
    /**
     * The adapter passes 0, 2 and 3 to the type constructor; 2 and 3 both land in the default
     * case.
     */
    public final int type;
    public final SubReplyAdapter adapter;
    public final subReply reply;

    // Always creates the reply action; the position is not used.
    public ReplyClickListener(SubReplyAdapter adapter, int position, subReply reply) {
        this.type = 1;
        this.adapter = adapter;
        this.reply = reply;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                Context context = adapter.context;
                Intent intent = new Intent(context, personActivity.class);
                // Case 0 reads getReplyUserID, the user being replied to, while the default case
                // reads getUserId, the author of this reply.
                intent.putExtra("userID", reply.getReplyUserID());
                context.startActivity(intent);
                break;
            }
            case 1: {
                // This cast assumes the adapter was built with an ActivityHolder listener. Any
                // other listener type throws ClassCastException.
                ActivityHolder actions = (ActivityHolder) adapter.listener;
                // Login is checked before the ban, so a logged-out user sees only the login
                // prompt.
                boolean loggedIn = UserSession.isLoggedIn();
                commentDetailsActivity detailsActivity = actions.activity;
                if (!loggedIn) {
                    LoginPrompt.showLoginPrompt(detailsActivity.context);
                    break;
                }
                if (UserSession.isBanned()) {
                    BanNoticeDialog.showBanNotice(detailsActivity.context);
                    break;
                }
                // The post and comment ids come from the activity's current comment, and the reply
                // fields come from this sub-reply. isComment false sends the editor the sub-reply
                // fields as its target.
                Intent intent = new Intent(detailsActivity.context, postCommentActivity.class);
                intent.putExtra("isComment", false);
                intent.putExtra("postID", detailsActivity.comment.getPostID());
                intent.putExtra("commentID", detailsActivity.comment.getCommentId());
                subReply reply = this.reply;
                intent.putExtra("replyUserID", reply.getUserId());
                intent.putExtra("replyUserIcon", reply.getUserIcon());
                intent.putExtra("replyUserName", reply.getUserName());
                intent.putExtra("replySubCommentID", reply.getSubCommentId());
                intent.putExtra("hint", "回复" + reply.getUserName());
                // Start the comment editor with a result callback.
                detailsActivity.resultLauncher.launch(intent, new CallbackDispatcher(actions, 23));
                // An exit animation of 0 means only the editor slides in from the bottom.
                detailsActivity.overridePendingTransition(R.anim.slide_in_bottom, 0);
                break;
            }
            default: {
                Context context = adapter.context;
                Intent intent = new Intent(context, personActivity.class);
                intent.putExtra("userID", reply.getUserId());
                context.startActivity(intent);
                break;
            }
        }
    }

    /**
     * The argument order, with reply before the int, is what separates this from the position
     * constructor.
     */
    public ReplyClickListener(SubReplyAdapter adapter, subReply reply, int type) {
        this.type = type;
        this.adapter = adapter;
        this.reply = reply;
    }
}
