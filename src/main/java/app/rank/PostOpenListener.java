/*
 * Opens articleDetailsActivity for a post tapped in SquareFragment's list, passing the post and
 * whether to show its comments. It launches through the fragment's presenter with an
 * ActivityResultHandler that receives the list position.
 */
package app.rank;

import android.content.Intent;

import com.elderex.apps.article.articleDetailsActivity;
import com.elderex.apps.entity.post;

import app.action.PostAdapter2;

public final class PostOpenListener implements PostAdapter2.PostActionListener {
    public final SquareFragment host;

    public PostOpenListener(SquareFragment host) {
        this.host = host;
    }

    @Override
    public final void onPostAction(int position, post post, boolean showComment) {
        Intent intent = new Intent(host.context, articleDetailsActivity.class);
        intent.putExtra("post", post);
        intent.putExtra("showComment", showComment);
        host.presenter.launch(intent, new ActivityResultHandler(position, 2, this));
    }
}
