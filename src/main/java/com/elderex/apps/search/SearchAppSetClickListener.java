/*
 * Click handler for searchAppSetActivity in which the action code picks the behaviour: 0 opens a
 * sort picker, and any other value closes the activity. The picker is an ItemSelectDialog that
 * preselects activity.defaultSort, and its selection goes to a new SearchAppSetListener, which
 * stores the sort and reloads.
 */
package com.elderex.apps.search;

import android.view.View;

import com.google.android.material.chip.Chip;

import java.util.ArrayList;

import picker.ItemSelectDialog;
import picker.OptionItem;

import util.UrlBuilder;

public final class SearchAppSetClickListener implements View.OnClickListener {
    public final int action;
    public final searchAppSetActivity activity;

    public SearchAppSetClickListener(searchAppSetActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                Chip chip = activity.binding.sortChip;
                // UrlBuilder builds the base list from the chip and the inverse of its checked
                // state. The four sort labels (recently active, most popular, newest published,
                // earliest posted) are appended after it and must match the strings
                // SearchAppSetListener switches on.
                ArrayList<OptionItem> items = UrlBuilder.createOptionList(chip, !chip.isChecked());
                items.add(new OptionItem("最近活跃"));
                items.add(new OptionItem("热度最高"));
                items.add(new OptionItem("最新公布"));
                items.add(new OptionItem("最早发布"));

                ItemSelectDialog dialog = new ItemSelectDialog(activity.context, items
                        , activity.defaultSort,
                        "排序方式", new SearchAppSetListener(activity));
                dialog.show();
                break;
            // Every action other than 0 ends up here and finishes the activity.
            default:
                int type = searchAppSetActivity.DEFAULT_TYPE;
                activity.finish();
                break;
        }
    }
}
