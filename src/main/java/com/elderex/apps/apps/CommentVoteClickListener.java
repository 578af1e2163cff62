/*
 * Click handler for the open, like and unlike controls of a comment row. Type 0 opens the
 * comment's detail screen through the activity's launcher and registers AppActivityResultHandler
 * with the row position. Type 1 and every other type change the post's like state and counts
 * locally, rebind just that row, and then send the matching request to the server.
 */
package com.elderex.apps.apps;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.apps.article.articleDetailsActivity;
import com.elderex.apps.entity.post;

import app.api.ApiUrls;
import download.HttpClient;

public final class CommentVoteClickListener implements View.OnClickListener {
    // 0: open the comment; 1: like; any other value: unlike
    public final int type;
    public final appDetailsActivity.CommentAdapter parent;
    public final post item;
    public final int position;

    public CommentVoteClickListener(appDetailsActivity.CommentAdapter commentAdapter, post postItem, int position, int type) {
        this.type = type;
        this.parent = commentAdapter;
        this.item = postItem;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        int likeNumber;
        switch (type) {
            case 0:
                appDetailsActivity.CommentAdapter commentAdapter = parent;
                commentAdapter.getClass();
                Intent intent = new Intent(commentAdapter.activity.context, articleDetailsActivity.class);
                intent.putExtra("post", item);
                appDetailsActivity activity = commentAdapter.activity;
                // The row position captured when the listener was created goes to the result
                // handler along with the adapter.
                activity.activityLauncher.launch(intent, new AppActivityResultHandler(position, 0, commentAdapter));
                return;
            case 1:
                RecyclerView.Adapter adapter = parent;
                adapter.getClass();
                post postItem = item;
                // This toggles the like. If the post is already liked, the status is cleared and
                // likes drop by one, so 5 becomes 4. Otherwise any existing unlike is withdrawn
                // first. The status is then set to liked and one is added, so a switch from unlike
                // to like moves the vote instead of counting it twice.
                if (postItem.isLike()) {
                    postItem.setLikeStatus(0);
                    likeNumber = postItem.getLikeNumber() - 1;
                } else {
                    if (postItem.isUnLike()) {
                        postItem.setUnlikeNumber(postItem.getUnlikeNumber() - 1);
                    }
                    postItem.setLikeStatus(1);
                    likeNumber = postItem.getLikeNumber() + 1;
                }
                postItem.setLikeNumber(likeNumber);
                // Only this row is rebound, using the position stored at construction, and this
                // happens before the request below is sent.
                adapter.notifyItemChanged(position);
                HttpClient.getInstance().post(ApiUrls.likePostUrl + postItem.getPostId(), new LikeStatusCallback());
                return;
            default:
                RecyclerView.Adapter adapter2 = parent;
                adapter2.getClass();
                post postItem2 = item;
                // This mirrors the like toggle, and likeNumber holds the new unlike count here.
                // For example, a liked post with 3 likes and 0 unlikes ends with 2 likes, 1 unlike
                // and status -1. An already unliked post has its status cleared and its unlike
                // count lowered by one.
                if (postItem2.isUnLike()) {
                    postItem2.setLikeStatus(0);
                    likeNumber = postItem2.getUnlikeNumber() - 1;
                } else {
                    if (postItem2.isLike()) {
                        postItem2.setLikeNumber(postItem2.getLikeNumber() - 1);
                    }
                    postItem2.setLikeStatus(-1);
                    likeNumber = postItem2.getUnlikeNumber() + 1;
                }
                postItem2.setUnlikeNumber(likeNumber);
                adapter2.notifyItemChanged(position);
                HttpClient.getInstance().post(ApiUrls.unlikePostUrl + postItem2.getPostId(), new StatusPrintCallback());
                return;
        }
    }
}
