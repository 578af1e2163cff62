/*
 * Opens the article detail screen when a post in the hot post list is acted on, passing the post
 * and whether to show its comments.
 */
package app.rank;

import android.content.Intent;

import com.elderex.apps.article.articleDetailsActivity;
import com.elderex.apps.entity.post;
import com.elderex.apps.main.square.hotPostActivity;

import app.action.PostAdapter2;

public final class PostClickListener implements PostAdapter2.PostActionListener {
    public final hotPostActivity activity;

    // 主构造函数
    public PostClickListener(hotPostActivity hotpostactivity) {
        this.activity = hotpostactivity;
    }

    @Override
    public final void onPostAction(int position, post post, boolean z) {
        Intent intent = new Intent(this.activity.context, articleDetailsActivity.class);
        intent.putExtra("post", post);
        intent.putExtra("showComment", z);
        hotPostActivity hotpostactivity = this.activity;
        // Launched through the activity's PagingHelper so the result reaches an
        // ActivityResultHandler that carries the post's list position and this listener.
        hotpostactivity.PagingHelper.launch(intent, new ActivityResultHandler(position, 1, this));
    }
}
