/*
 * Opens the article detail screen for a tapped post of HotPostFragment, sending the post and
 * whether to show comments. It launches through the fragment's paging helper, so the returned
 * result reaches an AppActivityResultHandler built with the row index i, kind 29 and this
 * listener.
 */
package app.rank;

import android.content.Intent;

import com.elderex.apps.apps.AppActivityResultHandler;
import com.elderex.apps.article.articleDetailsActivity;
import com.elderex.apps.entity.post;

import app.action.PostAdapter2;

/** 打开帖子详情页，并在返回时处理结果。 */
public final class ArticleOpenListener implements PostAdapter2.PostActionListener {
    public final HotPostFragment owner;

    public ArticleOpenListener(HotPostFragment fragment) {
        this.owner = fragment;
    }

    @Override // app.action.PostAdapter2.PostActionListener
    public final void onPostAction(int i, post post, boolean z) {
        HotPostFragment hotPostFragment = this.owner;
        Intent intent = new Intent(hotPostFragment.context, articleDetailsActivity.class);
        intent.putExtra("post", post);
        intent.putExtra("showComment", z);
        hotPostFragment.pagingHelper.launch(intent, new AppActivityResultHandler(i, 29, this));
    }
}
