/*
 * Handles the single popup entry built by CommentMenuClickListener. Type 0 shows a spinner and
 * posts a delete request for the comment's post id, and PostSubmitCallback on the adapter receives
 * the reply. Any other type reports the comment. A user who is not logged in gets the login prompt
 * instead. Otherwise the complaint screen opens with the comment as the object extra.
 */
package com.elderex.apps.apps;

import android.content.Intent;
import android.view.MenuItem;

import com.elderex.apps.complain.postComplaintActivity;
import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.dialog.LoginPrompt;
import com.elderex.apps.entity.post;

import app.api.ApiUrls;
import download.HttpClient;
import popup.PopupMenuWrapper;
import app.session.UserSession;

public final class CommentMenuItemListener implements PopupMenuWrapper.ReplyMenuListener {
    // 0: delete the comment; any other value: report it
    public final int type;
    public final appDetailsActivity.CommentAdapter parent;
    public final post item;

    public CommentMenuItemListener(appDetailsActivity.CommentAdapter commentAdapter, post postItem, int type) {
        this.type = type;
        this.parent = commentAdapter;
        this.item = postItem;
    }

    @Override // menu.PopupMenuWrapper.ReplyMenuListener
    public void onMenuItemClick_2(MenuItem item) {
        switch (type) {
            case 0:
                appDetailsActivity.CommentAdapter commentAdapter = parent;
                commentAdapter.getClass();
                DialogManager.getInstance().showSpinner(commentAdapter.activity.context, "删除评价");
                // The post id is appended directly to the delete URL, so the URL constant must end
                // exactly where the id belongs.
                HttpClient.getInstance().post(ApiUrls.deletePostUrl + this.item.getPostId(), new PostSubmitCallback(commentAdapter));
                return;
            default:
                appDetailsActivity.CommentAdapter commentAdapter2 = parent;
                commentAdapter2.getClass();
                if (!UserSession.isLoggedIn()) {
                    LoginPrompt.showLoginPrompt(commentAdapter2.activity.context);
                    return;
                }
                Intent intent = new Intent(commentAdapter2.activity.context, postComplaintActivity.class);
                // The whole post object goes into the intent, so post must be a type an Intent
                // extra can carry, such as Serializable or Parcelable.
                intent.putExtra("objectType", "评分");
                intent.putExtra("object", this.item);
                commentAdapter2.activity.context.startActivity(intent);
                return;
        }
    }
}
