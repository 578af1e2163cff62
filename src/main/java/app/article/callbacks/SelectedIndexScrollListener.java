/*
 * Keeps the header's index bar on the item a PagerSnapHelper would settle on. On every scroll
 * event it asks the snap helper for the snap view within the given layout manager, then selects
 * that view's position.
 */
package app.article.callbacks;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.apps.article.articleDetailsActivity;
import com.elderex.apps.myViews.layoutmanager.FoucsLinearLayoutManager;

public final class SelectedIndexScrollListener extends RecyclerView.OnScrollListener {
    public final articleDetailsActivity activity;
    public final FoucsLinearLayoutManager layoutManager;
    public final androidx.recyclerview.widget.PagerSnapHelper snapHelper;

    public SelectedIndexScrollListener(articleDetailsActivity activity, androidx.recyclerview.widget.PagerSnapHelper snapHelper, FoucsLinearLayoutManager layoutManager) {
        super();
        this.activity = activity;
        this.snapHelper = snapHelper;
        this.layoutManager = layoutManager;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        View snapView = this.snapHelper.findSnapView(this.layoutManager);
        // findSnapView returns null when the layout manager holds no child views, and the selected
        // index is then left unchanged.
        if (snapView != null) {
            this.activity.headerDynamicBinding.indexBar.setSelectedIndex(this.layoutManager.getPosition(snapView));
        }
    }
}
