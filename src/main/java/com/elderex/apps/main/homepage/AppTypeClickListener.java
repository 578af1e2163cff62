/*
 * Routes clicks from several controls of appTypeActivity, with the constructor's action code
 * choosing the behaviour. Actions 0 and 1 close the activity. Action 2 retries a load. Action 3,
 * action 4 and any other value each open a FilterDialog over the activity's context. Each dialog
 * hands the picked option to an AppTypeActionListener with its own code: sort uses 3, channel uses
 * 2 and category uses 4. These codes differ from the click action that opened the dialog.
 */
package com.elderex.apps.main.homepage;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.chip.Chip;

import errorview.ErrorLayoutBinding;
import util.UrlBuilder;
import options.FilterDialog;
import picker.OptionItem;
import utils.AppUtils;

import java.util.ArrayList;

public final class AppTypeClickListener implements View.OnClickListener {

    /**
     * Fixed at construction. The values 0 to 4 have their own branches, and every other value
     * falls through to the category branch.
     */
    public final int action;

    public final appTypeActivity activity;

    public AppTypeClickListener(appTypeActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        appTypeActivity activity = this.activity;
        switch (this.action) {
            case 0:
                int i = appTypeActivity.VIEW_TYPE_APP;
                activity.finish();
                return;
            case 1:
                int i2 = appTypeActivity.VIEW_TYPE_APP;
                activity.finish();
                return;
            case 2:
                // The retry hides the error layout and shows the progress bar before loadData, so
                // the screen shows loading while the request runs. Setting page to 0 first makes
                // the reload start over instead of continuing from the last page.
                activity.binding.errorLayout.rootLayout
                        .setVisibility(View.GONE);
                activity.binding.progressBar.setVisibility(View.VISIBLE);
                activity.page = 0;
                activity.loadData(false);
                return;
            case 3:
                Chip chip = activity.binding.sortChip;
                // The chip is passed with the negation of its current checked state. The returned
                // list then receives the five sort labels in display order.
                ArrayList options = UrlBuilder.checkAndCreateList(chip, !chip.isChecked());
                options.add(new OptionItem("热度最高"));
                options.add(new OptionItem("好评如潮"));
                options.add(new OptionItem("最多差评"));
                options.add(new OptionItem("最多讨论"));
                options.add(new OptionItem("最近更新"));
                // activity.sortLabel is passed as the current selection shown in the dialog.
                FilterDialog filterDialog = new FilterDialog(activity.context, options,
                        activity.sortLabel, "排序方式",
                        new AppTypeActionListener(activity, 3));
                filterDialog.show();
                return;
            case 4:
                Chip chip2 = activity.binding.channelChip;
                // Each open flips the channel chip's checked state, in the same way as the
                // category branch below.
                chip2.setChecked(!chip2.isChecked());
                FilterDialog filterDialog2 = new FilterDialog(
                        activity.context, AppUtils.getChannelOptions(), activity.channel, "应用渠道",
                        new AppTypeActionListener(activity, 2));
                filterDialog2.show();
                return;
            default:
                Chip chip3 = activity.binding.categoryChip;
                chip3.setChecked(!chip3.isChecked());
                // The category options are built from activity.type, so the list offered depends
                // on the activity's type.
                FilterDialog filterDialog3 = new FilterDialog(activity.context,
                        AppUtils.getCategoryOptions(activity.type), activity.chipType, "应用类别",
                        new AppTypeActionListener(activity, 4));
                filterDialog3.show();
                return;
        }
    }
}
