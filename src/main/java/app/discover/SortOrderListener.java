/*
 * Reloads AppListFragment from its first page on pull-to-refresh and whenever a sort option is
 * picked, first recording the chosen label and its sort code.
 */
package app.discover;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import picker.ItemSelectDialog;

public final class SortOrderListener implements SwipeRefreshLayout.OnRefreshListener, ItemSelectDialog.OptionSelectListener {

    public final AppListFragment owner;

    public SortOrderListener(AppListFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        owner.loadPage(false);
    }


    @Override
    public void onOptionSelected(String currentSelectOption) {
        AppListFragment fragment = this.owner;
        fragment.sortLabel = currentSelectOption;
        fragment.sortBinding.label.setText(fragment.sortLabel);

        // The five known labels map to codes 0–4 in the order listed. An unknown label still
        // changes the displayed text but keeps the previous sortOrder.
        switch (currentSelectOption) {
            case "内容最符合":
                fragment.sortOrder = 0;
                break;
            case "热度最高":
                fragment.sortOrder = 1;
                break;
            case "好评如潮":
                fragment.sortOrder = 2;
                break;
            case "最多评论":
                fragment.sortOrder = 3;
                break;
            case "最近更新":
                fragment.sortOrder = 4;
                break;
            default:
                break;
        }
        // The reload always restarts at the first page.
        fragment.loadPage(false);
    }
}
