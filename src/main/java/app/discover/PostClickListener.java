/*
 * Opens the article detail screen when a post in the list is acted on.
 */
package app.discover;

import android.content.Intent;

import com.elderex.apps.article.articleDetailsActivity;
import com.elderex.apps.entity.post;

import app.action.PostAdapter2;
import app.rank.ActivityResultHandler;

public final class PostClickListener implements PostAdapter2.PostActionListener {
    public final PostSortFragment fragment;

    public PostClickListener(PostSortFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPostAction(int position, post post, boolean clickComment) {
        PostSortFragment fragment = this.fragment;
        Intent intent = new Intent(fragment.context, articleDetailsActivity.class);
        intent.putExtra("post", post);
        intent.putExtra("showComment", clickComment);
        // The post and whether the comment area was tapped go as extras, while the position, tag 9
        // and this listener go to the result handler.
        fragment.loader.launch(intent, new ActivityResultHandler(position, 9, this));
    }
}
