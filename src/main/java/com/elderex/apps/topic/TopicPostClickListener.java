/*
 * Opens the detail screen for a tapped post, passing the post and whether to show comments, and
 * starts it through the fragment's PagingHelper so that a result comes back.
 */
package com.elderex.apps.topic;

import android.content.Intent;

import app.action.PostAdapter2;

import com.elderex.apps.apps.AppActivityResultHandler;
import com.elderex.apps.article.articleDetailsActivity;
import com.elderex.apps.entity.post;

public final class TopicPostClickListener implements PostAdapter2.PostActionListener {
    public final TopicFragment fragment;

    public TopicPostClickListener(TopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPostAction(final int position, final post post, final boolean showComment) {
        TopicFragment fragment = this.fragment;

        Intent intent = new Intent(fragment.context, articleDetailsActivity.class);
        intent.putExtra("post", post);
        intent.putExtra("showComment", showComment);
        // The list position goes with the result handler, so the returning result can be tied back
        // to the tapped row.
        fragment.presenter.startForResult(intent, new AppActivityResultHandler(position, 22, this));
    }
}
