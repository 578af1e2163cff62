/*
 * A single click listener whose behaviour is fixed by the integer case passed at construction, and
 * every case acts on the shared AppListHolder. Case 0 opens a two-entry source picker, 1 reloads
 * after an error, 2 opens a sort dialog, 3 refreshes, and any other value launches the
 * version-select activity. Picker, sort and activity results come back through
 * DialogResultListener with codes 6, 7 and 8.
 */
package com.elderex.apps.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.chip.Chip;
import com.elderex.apps.apps.appVersionSelectActivity;
import picker.ItemSelectDialog;
import picker.OptionItem;
import util.UrlBuilder;
import errorview.ErrorLayoutBinding;

import java.util.ArrayList;

public final class ChannelDialogClickListener implements View.OnClickListener {
    /**
     * Selects the onClick branch; values other than 0 to 3 all take the default branch.
     */
    public final int caseId;
    public final AppListHolder owner;

    public ChannelDialogClickListener(AppListHolder appListHolder, int i) {
        this.caseId = i;
        this.owner = appListHolder;
    }

    @Override
    public final void onClick(View view) {
        int i = this.caseId;
        AppListHolder appListHolder = this.owner;
        switch (i) {
            case 0:
                // Has no effect beyond throwing NullPointerException early when owner is null.
                appListHolder.getClass();
                String[] sources = {"手机存储空间", "已安装的应用"};
                // Code 6 tells DialogResultListener that the choice came from the source picker.
                DialogResultListener sourceListener = new DialogResultListener(appListHolder, 6);
                Context context1 = appListHolder.context;
                new ListPickerDialog(context1, sources, "选取安装包", sourceListener).show();
                return;
            case 1:
                appListHolder.binding.errorLayout.root.setVisibility(View.GONE);
                appListHolder.binding.progressBar.setVisibility(View.VISIBLE);
                // Resets paging so that loadPosts(false) starts again from offset zero rather than
                // appending after the failed position.
                appListHolder.loadOffset = 0;
                appListHolder.loadPosts(false);
                return;
            case 2:
                Chip chip = appListHolder.binding.sortChip;
                // The base list comes from the chip and the inverse of its checked state, and the
                // four sort entries are then appended after whatever it returns.
                ArrayList sortOptions = UrlBuilder.buildFilterList(chip, !chip.isChecked());
                sortOptions.add(new OptionItem("最多下载"));
                sortOptions.add(new OptionItem("最多点赞"));
                sortOptions.add(new OptionItem("最近上传"));
                sortOptions.add(new OptionItem("最早上传"));
                // The holder's current sort is passed in as the preselected entry, and code 7
                // routes the chosen entry back to the holder.
                String selected = appListHolder.currentSort;
                DialogResultListener dialogResultListener = new DialogResultListener(appListHolder, 7);
                Context context = appListHolder.context;
                new ItemSelectDialog(context, sortOptions, selected, "排序方式", dialogResultListener).show();
                return;
            case 3:
                appListHolder.refresh();
                return;
            default:
                // Checks the app chip before launching, and the holder's packageInfo travels under
                // the "packetage" extra.
                appListHolder.binding.appChip.setChecked(true);
                Context context2 = appListHolder.context;
                Intent intent = new Intent(context2, appVersionSelectActivity.class);
                intent.putExtra("packetage", appListHolder.packageInfo);
                DialogResultListener dialogResultListener2 = new DialogResultListener(appListHolder, 8);
                // The activity result goes to DialogResultListener with code 8.
                appListHolder.launcher.launch(intent, dialogResultListener2);
                return;
        }
    }
}
