/*
 * Click handler for searchPostActivity in which the action code picks the behaviour: 0 opens the
 * sort picker, and any other value finishes the activity. The dialog preselects defaultSort and
 * sends the chosen label to a new SearchPostListener.
 */
package com.elderex.apps.search;

import android.view.View;

import com.google.android.material.chip.Chip;

import java.util.ArrayList;

import picker.ItemSelectDialog;
import picker.OptionItem;

import util.UrlBuilder;

public final class SearchPostClickListener implements View.OnClickListener {
    public final int action;
    public final searchPostActivity activity;

    public SearchPostClickListener(searchPostActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                Chip chip = activity.binding.sortChip;
                // The four labels appended after UrlBuilder's base list must match the cases in
                // SearchPostListener.onOptionSelected, or a choice will not change sortType.
                ArrayList<OptionItem> items = UrlBuilder.createOptionList(chip, !chip.isChecked());
                items.add(new OptionItem("最近活跃"));
                items.add(new OptionItem("热度最高"));
                items.add(new OptionItem("最新公布"));
                items.add(new OptionItem("最早发布"));

                ItemSelectDialog dialog = new ItemSelectDialog(activity.context, items
                        , activity.defaultSort,
                        "排序方式", new SearchPostListener(activity));
                dialog.show();
                break;
            // Every action other than 0 finishes the activity.
            default:
                int type = searchPostActivity.DEFAULT_TYPE;
                activity.finish();
                break;
        }
    }
}
