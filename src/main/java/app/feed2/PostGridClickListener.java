/*
 * Opens articleDetailsActivity for a tapped post in the grid fragment, with the post and
 * show-comment flag as extras. The launch goes through that fragment's PagingHelper with an
 * ActivityResultHandler that carries the row position and this listener. The loader is assigned
 * before this listener is built.
 */
package app.feed2;

import android.content.Intent;

import com.elderex.apps.article.articleDetailsActivity;
import com.elderex.apps.entity.post;

import app.action.PostAdapter2;
import app.rank.ActivityResultHandler;

public final class PostGridClickListener implements PostAdapter2.PostActionListener {
    public final PostGridFragment fragment;

    public PostGridClickListener(PostGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPostAction(int position, post data, boolean showCommentMode) {
        Intent intent = new Intent(fragment.context, articleDetailsActivity.class);
        intent.putExtra("post", data);
        intent.putExtra("showComment", showCommentMode);
        fragment.loader.launch(intent, new ActivityResultHandler(position, 13, this));

    }
}
