/*
 * Handles taps on HotPostFragment's filter header. Mode 0 opens the sort dialog, mode 1 opens the
 * content type dialog, and any other mode retries loading. Each dialog receives the current value
 * and reports the choice to a RefreshListener, which stores it and reloads from the start.
 */
package app.rank;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;

import util.UrlBuilder;
import picker.ItemSelectDialog;
import picker.OptionItem;

/** 筛选栏点击：选择排序方式、发布内容，或重新加载。 */
public final class FilterClickListener implements View.OnClickListener {
    /**
     * 0 is sort, 1 is content type, and anything else is retry.
     */
    public final int mode;

    public final HotPostFragment owner;

    public FilterClickListener(HotPostFragment fragment, int sourceMode) {
        this.mode = sourceMode;
        this.owner = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                HotPostFragment hotPostFragment = this.owner;
                ArrayList arrayList = UrlBuilder.createOptionList(hotPostFragment.headerBinding.sortText, true);
                arrayList.add(new OptionItem("最新"));
                arrayList.add(new OptionItem("最早"));
                // RefreshListener mode 2 falls to its default branch, which writes sortOrder.
                new ItemSelectDialog(hotPostFragment.context, arrayList, hotPostFragment.sortOrder, "排序方式", new RefreshListener(hotPostFragment, 2)).show();
                break;
            case 1:
                HotPostFragment hotPostFragment2 = this.owner;
                ArrayList arrayList2 = UrlBuilder.createOptionList(hotPostFragment2.headerBinding.contentTypeText, true);
                arrayList2.add(new OptionItem("帖子"));
                arrayList2.add(new OptionItem("应用"));
                // RefreshListener mode 1 writes contentType and rebuilds the views when the type
                // changes.
                new ItemSelectDialog(hotPostFragment2.context, arrayList2, hotPostFragment2.contentType, "发布内容", new RefreshListener(hotPostFragment2, 1)).show();
                break;
            default:
                HotPostFragment hotPostFragment3 = this.owner;
                // The refresh spinner is shown and the error layout hidden before loadData(false),
                // the same reload a swipe refresh makes.
                hotPostFragment3.viewBinding.refreshLayout.setRefreshing(true);
                hotPostFragment3.viewBinding.errorLayout.root.setVisibility(View.GONE);
                hotPostFragment3.loadData(false);
                break;
        }
    }
}
