/*
 * Keeps the article's current-picture state in step with a snapping RecyclerView. It calls
 * articleDetailsActivity.updateCurrentPicture with the same snap helper both on every scroll step
 * and once scrolling settles.
 */
package app.article.callbacks;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.apps.article.articleDetailsActivity;

public final class ArticleScrollListener extends RecyclerView.OnScrollListener {
    public final articleDetailsActivity activity;
    public final androidx.recyclerview.widget.PagerSnapHelper snapHelper;

    public ArticleScrollListener(articleDetailsActivity activity, androidx.recyclerview.widget.PagerSnapHelper snapHelper) {
        super();
        this.activity = activity;
        this.snapHelper = snapHelper;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
        // State 0 is RecyclerView.SCROLL_STATE_IDLE, so the picture is refreshed once more after
        // the snap finishes.
        if (i == 0) {
            articleDetailsActivity.updateCurrentPicture(this.activity, this.snapHelper, recyclerView);
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        articleDetailsActivity.updateCurrentPicture(this.activity, this.snapHelper, recyclerView);
    }
}
