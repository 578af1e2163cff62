/*
 * Serves hotPostActivity as both its pull-to-refresh listener and the listener for an option
 * dialog, with kind telling which chip the dialog belongs to. A refresh reloads from the first
 * page and posts UiUpdateTask kind 11 one second later.
 */
package app.rank;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.download.UiUpdateTask;
import com.elderex.apps.main.square.hotPostActivity;

import picker.ItemSelectDialog;

public final class HotPostCallback implements SwipeRefreshLayout.OnRefreshListener, ItemSelectDialog.OptionSelectListener {

    public final hotPostActivity activity;
    public final int kind;

    public HotPostCallback(hotPostActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadPosts(false);
        activity.handler.postDelayed(new UiUpdateTask(activity, 11), 1000);
    }

    @Override
    public void onOptionSelected(String selectedTitle) {
        // Kind 1 stores the choice in sort_by and labels firstChip. Any other kind stores it in
        // sort and labels secondChip. Both then show the spinner and reload from the first page.
        if (kind != 1) {
            activity.sort = selectedTitle;
            activity.binding2.secondChip.setText(selectedTitle);
            activity.binding.refreshLayout.setRefreshing(true);
            activity.loadPosts(false);
        } else {
            activity.sort_by = selectedTitle;
            activity.binding2.firstChip.setText(selectedTitle);
            activity.binding.refreshLayout.setRefreshing(true);
            activity.loadPosts(false);
        }
    }
}
