/*
 * Brings a target comment into view in the recycler in two steps. Mode 0 calls
 * prepareCommentScroll and checks whether adapter position 1 has a laid-out view. If so, it
 * highlights targetCommentId and refreshes the adapter. If not, it posts mode 1 after 100 ms. Mode
 * 1 sets autoScrolling and smooth-scrolls to position 1 with TopOffsetSmoothScroller. It does not
 * re-check or schedule mode 0 again.
 */
package app.article.callbacks;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.apps.article.TopOffsetSmoothScroller;
import com.elderex.apps.article.articleDetailsActivity;
import com.elderex.apps.article.ArticleDetailsTarget;

import app.action.CommentAdapter;

public final class ScrollTask implements Runnable {
    public final int mode;
    public final ArticleDetailsTarget owner;

    public ScrollTask(ArticleDetailsTarget owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        ArticleDetailsTarget target = owner;
        switch (mode) {
            case 0:
                {
                    articleDetailsActivity activity = target.activity;
                    activity.prepareCommentScroll();
                    // findViewByPosition returns null when position 1 has no view laid out yet.
                    if (activity.binding.recyclerView.getLayoutManager().findViewByPosition(1) != null) {
                        CommentAdapter adapter = activity.commentAdapter;
                        // The id is set before the flag and the full refresh, so every rebound row
                        // can compare against it.
                        adapter.highlightCommentId = activity.targetCommentId;
                        adapter.highlight = true;
                        adapter.notifyDataSetChanged();
                    } else {
                        // the item is not laid out yet, try again shortly
                        activity.handler.postDelayed(new ScrollTask(target, 1), 100L);
                    }
                    return;
                }
            default:
                {
                    articleDetailsActivity activity = target.activity;
                    RecyclerView.SmoothScroller scroller = new TopOffsetSmoothScroller(target, activity.context);
                    // autoScrolling is set to true before the scroll starts.
                    activity.autoScrolling = true;
                    scroller.setTargetPosition(1);
                    activity.binding.recyclerView.getLayoutManager().startSmoothScroll(scroller);
                    return;
                }
        }
    }
}
