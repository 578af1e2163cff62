/*
 * Serves HotPostFragment both as its swipe-refresh listener and as the callback of the filter
 * dialogs opened by FilterClickListener. Mode 1 handles a new content type, and any other mode a
 * new sort order. Either way, the header text is updated and the list reloads from the start.
 */
package app.rank;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.download.UiUpdateTask;
import picker.ItemSelectDialog;

/** 热门帖子页面的下拉刷新与筛选选项回调。 */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener, ItemSelectDialog.OptionSelectListener {
    public final int mode;

    public final HotPostFragment owner;

    public RefreshListener(HotPostFragment fragment, int sourceMode) {
        this.mode = sourceMode;
        this.owner = fragment;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public void onRefresh() {
        HotPostFragment fragment = this.owner;
        fragment.loadData(false);
        // UiUpdateTask mode 9 is posted 1000 ms later, whenever the reload itself finishes.
        fragment.handler.postDelayed(new UiUpdateTask(fragment, 9), 1000L);
    }

    @Override // dialog.ItemSelectDialog.OptionSelectListener
    public void onOptionSelected(String str) {
        switch (mode) {
            case 1:
                HotPostFragment hotPostFragment = this.owner;
                // Views are rebuilt only when the type actually changes, and before loading, so
                // they match the new type; picking the same type still reloads.
                if (!hotPostFragment.contentType.equals(str)) {
                    hotPostFragment.contentType = str;
                    hotPostFragment.initViews();
                }
                hotPostFragment.contentType = str;
                hotPostFragment.headerBinding.contentTypeText.setText(str);
                hotPostFragment.viewBinding.refreshLayout.setRefreshing(true);
                hotPostFragment.loadData(false);
                break;
            default:
                HotPostFragment hotPostFragment2 = this.owner;
                // Mode 2 from FilterClickListener lands here.
                hotPostFragment2.sortOrder = str;
                hotPostFragment2.headerBinding.sortText.setText(str);
                hotPostFragment2.viewBinding.refreshLayout.setRefreshing(true);
                hotPostFragment2.loadData(false);
                break;
        }
    }
}
