/*
 * Handles the clicks on the version-list screen of appVersionActivity, and type chooses the
 * action. The actions are retrying the load, closing the screen, opening a keyword search, or
 * opening a picker for sort order, channel, device type or framework. Each picker and the search
 * dialog hands its result to a FilterListener created with the matching type, which updates the
 * activity's fields and reloads.
 */
package com.elderex.apps.apps;

import android.app.Dialog;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.chip.Chip;
import com.elderex.apps.dialog.DialogManager;

import java.util.ArrayList;

import picker.ItemSelectDialog;
import picker.OptionItem;
import util.UrlBuilder;
import utils.AppUtils;
import errorview.ErrorLayoutBinding;

public final class ClickListener implements View.OnClickListener {
    // Selects which click action this shared listener performs
    public final int type;
    public final appVersionActivity activity;

    public ClickListener(appVersionActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        appVersionActivity activity = this.activity;
        switch (this.type) {
            case 0:
                ((ErrorLayoutBinding) activity.binding.errorLayout).root.setVisibility(View.GONE);
                ((ProgressBar) activity.binding.progressBar).setVisibility(View.VISIBLE);
                // Retry swaps the error layout for the progress bar and starts again from page 0.
                // It calls loadPackages(false), as the pull-to-refresh path in FilterListener also
                // does.
                activity.page = 0;
                activity.loadPackages(false);
                return;
            // Types 1 and 2 both just close the activity.
            case 1:
                int i1 = appVersionActivity.defaultValue;
                activity.finish();
                return;
            case 2:
                int i2 = appVersionActivity.defaultValue;
                activity.finish();
                return;
            case 3:
                int i3 = appVersionActivity.defaultValue;
                activity.getClass();
                // The entered keyword reaches FilterListener.onInput, which starts the search
                // request; the listener's type is not read on that path.
                DialogManager.getInstance().showInput(activity.context, "搜索版本", "请输入关键词", "", false, "可搜索版本名字或版本代号", new FilterListener(activity, 3));
                return;
            case 4:
                Chip chip = (Chip) activity.binding.sortChip;
                // The seven labels below must match the strings FilterListener maps to sortType;
                // any other label leaves sortType unchanged.
                ArrayList<OptionItem> options = UrlBuilder.checkAndCreateList(chip, !chip.isChecked());
                options.add(new OptionItem("最新版本"));
                options.add(new OptionItem("热度最高"));
                options.add(new OptionItem("最旧版本"));
                options.add(new OptionItem("最新投稿"));
                options.add(new OptionItem("最多讨论"));
                options.add(new OptionItem("最多下载"));
                options.add(new OptionItem("好评如潮"));
                new ItemSelectDialog(activity.context, options, activity.latestLabel, "排序方式", new FilterListener(activity, 0)).show();
                return;
            case 5:
                Chip chip2 = (Chip) activity.binding.channelChip;
                // The chip's checked state is inverted before the dialog opens. FilterListener
                // later sets it from the choice and unchecks it only for "所有渠道".
                chip2.setChecked(!chip2.isChecked());
                // Both the channel list and the dialog title depend on whether the item is an app
                // or a game.
                Dialog itemSelectDialog = new ItemSelectDialog(activity.context, activity.app.isApp() ? AppUtils.getAppChannels() : AppUtils.getGameChannels(), activity.channel, activity.app.isApp() ? "应用渠道" : "游戏渠道", new FilterListener(activity, 4));
                itemSelectDialog.show();
                return;
            case 6:
                Chip chip3 = (Chip) activity.binding.deviceChip;
                chip3.setChecked(!chip3.isChecked());
                new ItemSelectDialog(activity.context, AppUtils.getDeviceTypes(false), activity.deviceType, "设备类别", new FilterListener(activity, 2)).show();
                return;
            default:
                int i4 = appVersionActivity.defaultValue;
                activity.getClass();
                // Any type above 6 opens the framework picker. FilterListener type 1 maps "所有框架"
                // back to an empty framework filter.
                ArrayList<OptionItem> arrayList = new ArrayList<>();
                arrayList.add(new OptionItem("所有框架"));
                arrayList.add(new OptionItem("全兼容"));
                arrayList.add(new OptionItem("64位"));
                arrayList.add(new OptionItem("32位"));
                Chip chip4 = (Chip) activity.binding.frameworkChip;
                chip4.setChecked(!chip4.isChecked());
                new ItemSelectDialog(activity.context, arrayList, activity.framework, "应用框架", new FilterListener(activity, 1)).show();
                return;
        }
    }
}
