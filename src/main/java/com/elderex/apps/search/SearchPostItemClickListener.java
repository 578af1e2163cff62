/*
 * Opens articleDetailsActivity for a post tapped in searchPostActivity's list. The post and a flag
 * saying whether to show comments are passed as intent extras.
 */
package com.elderex.apps.search;

import android.content.Intent;

import com.elderex.apps.apps.AppActivityResultHandler;
import com.elderex.apps.article.articleDetailsActivity;
import com.elderex.apps.entity.post;

import app.action.PostAdapter2;

public final class SearchPostItemClickListener implements PostAdapter2.PostActionListener {
    public final searchPostActivity activity;

    public SearchPostItemClickListener(searchPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPostAction(int position, post post, boolean isComment) {
        searchPostActivity activity;
        Intent intent = new Intent((activity = this.activity).context, articleDetailsActivity.class);
        intent.putExtra("post", post);
        intent.putExtra("showComment", isComment);
        // The launch goes through activity.helper with an AppActivityResultHandler that receives
        // the tapped position, code 19 and this listener.
        activity.helper.launch(intent, new AppActivityResultHandler(position, 19, this));
    }
}
