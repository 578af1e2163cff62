/*
 * Opens the article details screen for a post tapped in the search results, passing the post and
 * whether to show comments, and starts it through the activity's launcher.
 */
package com.elderex.apps.topic;

import android.content.Intent;

import app.action.PostAdapter2;

import com.elderex.apps.apps.AppActivityResultHandler;
import com.elderex.apps.article.articleDetailsActivity;
import com.elderex.apps.entity.post;

public final class SearchPostItemListener implements PostAdapter2.PostActionListener {
    public final searchPostFromTopicActivity activity;

    public SearchPostItemListener(searchPostFromTopicActivity searchpostfromtopicactivity) {
        this.activity = searchpostfromtopicactivity;
    }

    @Override
    public final void onPostAction(int i, post post, boolean z) {
        searchPostFromTopicActivity searchpostfromtopicactivity = this.activity;
        Intent intent = new Intent(searchpostfromtopicactivity.context, articleDetailsActivity.class);
        // putExtra accepts the post object only because post is Serializable or Parcelable.
        intent.putExtra("post", post);
        intent.putExtra("showComment", z);
        // The tapped item's position i is handed to AppActivityResultHandler together with kind 21
        // and this listener.
        searchpostfromtopicactivity.activityLauncher.launch(intent, new AppActivityResultHandler(i, 21, this));
    }
}
