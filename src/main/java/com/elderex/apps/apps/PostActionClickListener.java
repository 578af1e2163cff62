/*
 * Handles clicks on one item of the rating list's PostAdapter, with the action chosen at
 * construction deciding what a click does. Action 0 opens the article details screen for the post.
 * Actions 1 and 2 toggle like and dislike, redraw that row at once and then send the request. Any
 * other action opens a popup menu whose single item depends on whether the user may delete the
 * post. The position passed in is the adapter row used for redraws and handed on to the result and
 * menu handlers.
 */
package com.elderex.apps.apps;

import android.content.Intent;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.session.UserSession;
import app.api.ApiUrls;
import download.HttpClient;
import popup.PopupMenuWrapper;
import com.elderex.apps.R;
import com.elderex.apps.article.articleDetailsActivity;
import com.elderex.apps.entity.post;

public final class PostActionClickListener implements View.OnClickListener {
    public final int action;
    public final com.elderex.apps.apps.rateListActivity.PostAdapter owner;
    public final post post;
    public final int position;

    /**
     * i is stored as position and i2 as action, the reverse of the field order, so callers must
     * pass the row before the action.
     */
    public PostActionClickListener(com.elderex.apps.apps.rateListActivity.PostAdapter postAdapter, post post2, int i, int i2) {
        this.action = i2;
        this.owner = postAdapter;
        this.post = post2;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                com.elderex.apps.apps.rateListActivity.PostAdapter postAdapter = this.owner;
                post post = this.post;
                int i = this.position;
                postAdapter.getClass();
                // The post travels in the intent as the extra named post, so its class must be
                // storable in an Intent; the launch result goes to AppActivityResultHandler
                // together with this row's position.
                Intent in = new Intent(postAdapter.activity.context, articleDetailsActivity.class);
                in.putExtra("post", post);
                postAdapter.activity.launcher.launch(in, new AppActivityResultHandler(i, 3, postAdapter));
                return;

            case 1:
                RecyclerView.Adapter<?> postAdapter2 = this.owner;
                postAdapter2.getClass();
                post postVar = this.post;
                int i4 = this.position;
                // Like toggle: a liked post becomes neutral with one fewer like; otherwise any
                // dislike is removed first and the post becomes liked. Example: a disliked post
                // with 5 likes and 2 dislikes ends liked with 6 likes and 1 dislike.
                if (postVar.isLike()) {
                    postVar.setLikeStatus(0);
                    postVar.setLikeNumber(postVar.getLikeNumber() - 1);
                } else {
                    if (postVar.isUnLike()) {
                        postVar.setUnlikeNumber(postVar.getUnlikeNumber() - 1);
                    }
                    postVar.setLikeStatus(1);
                    postVar.setLikeNumber(postVar.getLikeNumber() + 1);
                }
                // The row is redrawn from the local change before the request is sent, so the
                // counts update without waiting for the server.
                postAdapter2.notifyItemChanged(i4);
                HttpClient.getInstance().request(ApiUrls.likePostUrl + postVar.getPostId(), new LikeCallback());
                return;

            case 2:
                RecyclerView.Adapter<?> postAdapter3 = this.owner;
                postAdapter3.getClass();
                post postVar2 = this.post;
                int i6 = this.position;
                // Mirror of the like case, with status -1 for dislike: a liked post with 6 likes
                // and 1 dislike ends disliked with 5 likes and 2 dislikes.
                if (postVar2.isUnLike()) {
                    postVar2.setLikeStatus(0);
                    postVar2.setUnlikeNumber(postVar2.getUnlikeNumber() - 1);
                } else {
                    if (postVar2.isLike()) {
                        postVar2.setLikeNumber(postVar2.getLikeNumber() - 1);
                    }
                    postVar2.setLikeStatus(-1);
                    postVar2.setUnlikeNumber(postVar2.getUnlikeNumber() + 1);
                }
                postAdapter3.notifyItemChanged(i6);
                HttpClient.getInstance().request(ApiUrls.unlikePostUrl + postVar2.getPostId(), new DislikeCallback());
                return;

            default:
                com.elderex.apps.apps.rateListActivity.PostAdapter adapter4 = this.owner;
                adapter4.getClass();
                post post4 = this.post;
                PopupMenuWrapper popupMenu;
                // The poster or an admin gets a single delete-review item handled by
                // AppActionHandler; everyone else gets a mark-as-spam item handled by
                // ListenerDispatcher. Both items use id 0, so the listener set here alone decides
                // what the item does.
                if (UserSession.isSameUser(post4.getPosterId()) || UserSession.isAdmin()) {
                    popupMenu = new PopupMenuWrapper(new ContextThemeWrapper(adapter4.activity.context, R.style.popupMenuStyle), view);
                    popupMenu.menu.add(0, 0, 0, "删除评价");
                    popupMenu.listener = new AppActionHandler(adapter4, post4, this.position, 0);

                } else {
                    popupMenu = new PopupMenuWrapper(new ContextThemeWrapper(adapter4.activity.context, R.style.popupMenuStyle), view);
                    popupMenu.menu.add(0, 0, 0, "标记为垃圾内容");
                    popupMenu.listener = new ListenerDispatcher(adapter4, 0, post4);

                }
                popupMenu.show();
        }
    }
}
