/*
 * Callback given to PostAdapter2 that opens a tapped post's detail screen, passing the post and
 * whether to show its comments, and launches it through the fragment's loader.
 */
package app.feed;

import android.content.Intent;

import com.elderex.apps.article.articleDetailsActivity;
import com.elderex.apps.entity.post;

import app.action.PostAdapter2;
import app.rank.ActivityResultHandler;

/**
 * 帖子点击事件回调
 */
public final class PostClickListener implements PostAdapter2.PostActionListener {

    public final PostListFragment2 fragment;

    public PostClickListener(PostListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPostAction(int position, post item, boolean showComment) {
        PostListFragment2 f = fragment;
        Intent intent = new Intent(f.context, articleDetailsActivity.class);
        intent.putExtra("post", item);
        intent.putExtra("showComment", showComment);
        // The result handler receives the row position, kind 4 and this listener.
        f.loader.launch(intent, new ActivityResultHandler(position, 4, this));
    }
}
