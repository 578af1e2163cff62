/*
 * Handles the comment screen's toolbar menu, pull-to-refresh and activity results by changing
 * fields of the shared commentDetailsActivity. A refresh clears the target sub-comment and
 * reloads. A successful reply result drops a head placeholder, appends the returned subReply to
 * both lists, highlights it and posts a scroll to the end.
 */
package app.article.callbacks;

import paging.PagingHelper;
import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elderex.apps.R;
import com.elderex.apps.article.articleDetailsActivity;
import com.elderex.apps.article.commentDetailsActivity;
import com.elderex.apps.entity.subReply;

import java.util.ArrayList;

import app.ui.helper.ToastUtil;

/**
 * 统一的评论页面 UI 事件监听器
 */
public final class CommentActionListener implements
        Toolbar.OnMenuItemClickListener,
        SwipeRefreshLayout.OnRefreshListener,
        PagingHelper.ActivityResultListener {

    public final commentDetailsActivity activity;

    public CommentActionListener(commentDetailsActivity activity) {
        this.activity = activity;
    }

    // SwipeRefreshLayout.OnRefreshListener
    @Override
    public void onRefresh() {
        // Clearing the target id keeps SubReplyLoadCallback from posting the scroll-to-reply task
        // after this reload.
        activity.subCommentId = "";
        activity.loadComments(false);
    }

    // PagingHelper.ActivityResultListener
    @Override
    public void onActivityResult(Object result) {
        PagingHelper.ActivityResult ar = (PagingHelper.ActivityResult) result;
        // Acts only when the result carries an Intent whose "success" extra is true; otherwise the
        // list is left untouched.
        if (ar.data != null && ar.data.getBooleanExtra("success", false)) {
            checkAndRemoveEmptyPlaceholder();
            handleNewSubReplyResult(ar);
        }
    }

    private void checkAndRemoveEmptyPlaceholder() {
        ArrayList<subReply> subReplies = activity.subReplies;
        if (!subReplies.isEmpty()) {
            // Only the head row is checked: view type 2 (the placeholder LoadFinishedTask adds to
            // an empty list) or 1 is removed before the new reply is appended, so the reply is not
            // listed after it.
            if (subReplies.get(0).getViewtype() == 2 || subReplies.get(0).getViewtype() == 1) {
                subReplies.remove(0);
            }
        }
    }

    private void handleNewSubReplyResult(PagingHelper.ActivityResult ar) {
        subReply s = (subReply) ar.data.getSerializableExtra("subReply");
        // A missing reply shows a failure toast and leaves the count and both lists unchanged.
        if (s == null) {
            ToastUtil.show(activity.context, "回复失败");
            return;
        }
        s.init(false);
        activity.updateSubCommentCount(1);
        activity.subReplies.add(s);
        activity.comment.getSubCommentList().add(s);
        activity.adapter.highlightSubCommentId = s.getSubCommentId();
        activity.adapter.highlight = true;
        System.out.println("添加的对象的subCommentID = " + s.getSubCommentId());
        activity.adapter.notifyDataSetChanged();
        // Action 3 scrolls to the position equal to the new reply count, bringing the appended
        // reply into view.
        activity.handler.post(new CommentScrollTask(activity,3));
    }
    // Toolbar.OnMenuItemClickListener
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.origin) {
            Intent intent = new Intent(activity.context, articleDetailsActivity.class);
            intent.putExtra("postID", activity.comment.getPostID());
            intent.putExtra("commentID", activity.comment.getCommentId());
            intent.putExtra("showComment", true);
            intent.putExtra("loadPostFromNet", true);
            activity.startActivity(intent);
        }
        // Returns false for every item, including origin.
        return false;
    }
}
