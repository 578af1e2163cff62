/*
 * Handles the result of the details screen opened from a search-result row. When the result code
 * is -1 (Android's RESULT_OK), it reads the "packetage" extra, stores it in the owning dialog's
 * list at the row's position and refreshes the adapter. Any other result code leaves the list as
 * it was. ItemClickListener2 creates one handler per launch.
 */
package com.elderex.apps.dialog;

import com.elderex.apps.entity.packetage;

import paging.PagingHelper.ActivityResult;
import paging.PagingHelper.ActivityResultListener;

public final class ActivityResultHandler implements ActivityResultListener {

    /**
     * Row kind passed by ItemClickListener2: 0 for app rows and 1 for group rows. Both switch
     * branches take the same steps.
     */
    public final int type;
    public final SearchResultDialog.SearchResultAdapter adapter;
    public final int position;

    public ActivityResultHandler(SearchResultDialog.SearchResultAdapter adapter, int position, int type) {
        this.type = type;
        this.adapter = adapter;
        this.position = position;
    }


    @Override
    public void onActivityResult(Object data) {
        switch (type) {
            case 0:
                SearchResultDialog.SearchResultAdapter searchResultAdapter = adapter;
                ActivityResult activityResult = (ActivityResult) data;
                if (activityResult.resultCode == -1) {
                    packetage m = (packetage) activityResult.data.getSerializableExtra("packetage");
                    // The position was captured when the row was clicked, so the list must still
                    // hold an element at that index, or set throws IndexOutOfBoundsException.
                    searchResultAdapter.getDialog().packetages.set(position, m);
                    searchResultAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            default:
                SearchResultDialog.SearchResultAdapter searchResultAdapter2 = adapter;
                ActivityResult activityResult2 = (ActivityResult) data;
                if (activityResult2.resultCode == -1) {
                    packetage m2 = (packetage) activityResult2.data.getSerializableExtra("packetage");
                    searchResultAdapter2.getDialog().packetages.set(position, m2);
                    searchResultAdapter2.notifyDataSetChanged();
                    return;
                }
                return;
        }
    }
}
