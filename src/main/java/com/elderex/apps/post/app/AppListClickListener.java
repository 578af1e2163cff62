/*
 * One click handler serves three controls of the app list screen, and action picks what a click
 * does: 0 opens a status picker, 1 closes the activity, and any other value opens a menu for
 * choosing where an installation package comes from. The two dialogs report back through
 * AppListCallbacks with codes 6 and 5.
 */
package com.elderex.apps.post.app;

import android.view.View;

import com.google.android.material.chip.Chip;
import com.elderex.apps.dialog.MenuDialog;

import java.util.ArrayList;

import util.UrlBuilder;
import picker.ItemSelectDialog;
import picker.OptionItem;

public final class AppListClickListener implements View.OnClickListener {

    public final int action;
    public final myAppListActivity activity;

    public AppListClickListener(myAppListActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                myAppListActivity activity = this.activity;
                // The option list starts from whatever UrlBuilder.buildOptions returns for the
                // status chip, and the five status labels are appended after it.
                ArrayList<OptionItem> options = UrlBuilder.buildOptions((Chip) activity.binding.statusChip, true);
                options.add(new OptionItem("全部应用"));
                options.add(new OptionItem("已收录"));
                options.add(new OptionItem("被驳回"));
                options.add(new OptionItem("审核中"));
                options.add(new OptionItem("状态异常"));
                // Maps the activity's current status to the label the picker marks as selected: 1,
                // 2, 3 and 0 each get their own label, and -1 gets the abnormal-status label. Any
                // other value gives an empty string, which matches none of the five appended
                // labels.
                int stautsId = activity.status;
                String stautsName;
                if (stautsId != -1) {
                    switch (stautsId) {
                        case 1:
                            stautsName = "已收录";
                            break;
                        case 2:
                            stautsName = "被驳回";
                            break;
                        case 3:
                            stautsName = "审核中";
                            break;
                        case 0:
                            stautsName = "全部应用";
                            break;
                        default:
                            stautsName = "";
                            break;
                    }
                } else stautsName = "状态异常";
                new ItemSelectDialog(activity.baseActivity, options, stautsName,"应用状态", new AppListCallbacks(activity, 6)).show();
                return;
            case 1:
                activity = this.activity;
                int STATUS_ALL = myAppListActivity.STATUS_ALL;
                // Action 1 only closes the screen.
                activity.finish();
                return;
            default:
                activity = this.activity;
                STATUS_ALL = myAppListActivity.STATUS_ALL;
                activity.getClass();
                // The two entries choose between device storage and installed apps as the package
                // source.
                new MenuDialog(activity.baseActivity, new String[]{"手机存储空间", "已安装的应用"}, "选取安装包",new AppListCallbacks(activity, 5)).show();
        }
    }
}
