/*
 * Handles a tap on one search result row, where the action code given at construction decides what
 * the tap does. Action 0 opens the app details screen with the tapped item attached under the
 * "packetage" extra. Any other value puts the item's title into the owning search activity's
 * keyword and input field, then runs the search again.
 */
package com.elderex.apps.search;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.elderex.apps.apps.appDetailsActivity;
import com.elderex.apps.entity.packetage;

public final class SearchResultClickListener implements View.OnClickListener {
    /**
     * Only 0 opens details; every other value, negatives included, takes the re-search branch.
     */
    public final int action;
    public final packetage item;
    public final com.elderex.apps.search.searchActivity.SearchItemAdapter adapter;

    public SearchResultClickListener(com.elderex.apps.search.searchActivity.SearchItemAdapter searchItemAdapter, packetage packetage,int action) {
        this.action=action;
        this.adapter = searchItemAdapter;
        this.item = packetage;
    }

    @Override
    public final void onClick(View view) {
        switch (action){
            case 0:{
                com.elderex.apps.search.searchActivity.SearchItemAdapter searchItemAdapter = this.adapter;
                Intent intent = new Intent(searchItemAdapter.activity.context, appDetailsActivity.class);
                intent.putExtra("packetage", item);
                searchItemAdapter.activity.context.startActivity(intent);
                break;
            }
            default: {
                com.elderex.apps.search.searchActivity.SearchItemAdapter searchItemAdapter = adapter;
                packetage item = this.item;
                // The keyword, input text and cursor are all set before search() runs, so the
                // stored keyword and the visible field both hold the tapped title.
                searchItemAdapter.activity.keyword = item.getTitle();
                searchItemAdapter.activity.binding.searchInput.setText(item.getTitle());
                // Puts the cursor after the last character, e.g. a 5-character title gives
                // selection 5.
                searchItemAdapter.activity.binding.searchInput.setSelection(item.getTitle().length());
                searchItemAdapter.activity.search();
            }

        }

    }
}
