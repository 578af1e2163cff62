/*
 * Handles the three buttons of a dialog tied to one packetage row of the search list. Positive
 * deletes every history_search record, negative deletes one record whose keyword equals the row's
 * title, and neutral does nothing. Both deleting branches then call the activity's refreshHistory
 * so the list is rebuilt from the database.
 */
package com.elderex.apps.search;

import com.elderex.apps.database.history_search;
import com.elderex.apps.dialog.DialogManager;
import com.elderex.apps.entity.packetage;

import java.util.List;

import org.litepal.LitePal;

public final class searchActivity$SearchItemAdapter$HistoryDialogListener implements DialogManager.DialogCallback {
    public final com.elderex.apps.search.searchActivity.SearchItemAdapter adapter;
    public final packetage item;

    public searchActivity$SearchItemAdapter$HistoryDialogListener(com.elderex.apps.search.searchActivity.SearchItemAdapter adapter, packetage item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onPositive() {
        LitePal.deleteAll(history_search.class);
        adapter.activity.refreshHistory();
    }

    @Override
    public final void onNegative() {
        // Only the first match is deleted; an empty result leaves the database unchanged but the
        // list is still refreshed.
        List<history_search> histories = LitePal.where("keyword = ?", item.getTitle()).find(history_search.class);
        if (!histories.isEmpty()) {
            histories.get(0).delete();
        }
        adapter.activity.refreshHistory();
    }

    @Override
    public final void onNeutral() {

    }
}
