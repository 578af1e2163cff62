/*
 * Opens articleDetailsActivity for a tapped post, passing the post and the show-comment flag as
 * extras. The launch goes through the list fragment's PagingHelper with an ActivityResultHandler
 * that holds the row position and this listener. That loader is set in onViewCreated before this
 * listener is created.
 */
package app.feed2;

import android.content.Intent;

import com.elderex.apps.article.articleDetailsActivity;
import com.elderex.apps.entity.post;

import app.action.PostAdapter2;
import app.rank.ActivityResultHandler;

public final class PostClickListener implements PostAdapter2.PostActionListener {
    public final PostListFragment fragment;

    public PostClickListener(PostListFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public final void onPostAction(int position, post data, boolean showCommentMode) {
        Intent intent = new Intent(fragment.context, articleDetailsActivity.class);
        intent.putExtra("post", data);
        intent.putExtra("showComment", showCommentMode);
        fragment.loader.launch(intent, new ActivityResultHandler(position, 12, this));

    }
}
