/*
 * Confirms deletion of one draft from the drafts screen. Only the neutral button acts: it removes
 * the draft from storage and from the activity's list, then refreshes the adapter. The positive
 * and negative buttons do nothing.
 */
package com.elderex.apps.post.forum;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.elderex.apps.R;
import com.elderex.apps.database.myDraft;
import com.elderex.apps.dialog.DialogManager;

public final class DeleteDraftAction implements DialogManager.DialogCallback {
    public final myDraftActivity.DraftAdapter activity;
    public final myDraft draft;
    /**
     * Index of the draft in the activity's drafts list. Removal goes by index, so it must still
     * point at this draft when the dialog is answered.
     */
    public final int position;

    @Override // com.elderex.apps.dialog.DialogManager.DialogCallback
    public final void onPositive() {
    }

    @Override // com.elderex.apps.dialog.DialogManager.DialogCallback
    public final void onNeutral() {
        this.draft.delete();
        myDraftActivity.DraftAdapter draftAdapter = this.activity;
        draftAdapter.activity.drafts.remove(this.position);
        draftAdapter.notifyDataSetChanged();
        // Once the last draft is gone, the delete menu item is hidden and the empty message is
        // shown.
        if (draftAdapter.activity.drafts.isEmpty()) {
            com.tencent.beacon.event.SharedHelpers.setMenuItemVisible(draftAdapter.activity.binding.toolbar, R.id.delete, false);
            draftAdapter.activity.binding.emptyText.setVisibility(View.VISIBLE);
        }
    }

    @Override // com.elderex.apps.dialog.DialogManager.DialogCallback
    public final void onNegative() {
    }

    public DeleteDraftAction(myDraftActivity.DraftAdapter draftAdapter, myDraft mydraft, int i) {
        this.activity = draftAdapter;
        this.draft = mydraft;
        this.position = i;
    }
}
