/*
 * One object serves three callback interfaces, and kind only tells which one the caller meant; the
 * methods do not read kind. onPicked launches a picker screen whose result goes to a
 * DialogListenerDispatcher of kind 0 or 1. onOptionSelected stores the sort order and reloads.
 * onActivityResult applies a picked version. Each path that changes holder state ends in
 * holder.refresh.
 */
package com.elderex.apps.dialog;

import android.app.Activity;
import android.content.Intent;

import com.elderex.apps.browse.filesActivity;
import com.elderex.apps.browse.installedAppActivity;
import com.elderex.apps.entity.packetage;

import paging.PagingHelper;
import picker.ItemSelectDialog;

/**
 * Choices made in AppListHolder: kind 6 the source of the APK to share, 7 the sort order, 8 the
 * version picked for the version filter.
 */
public final class DialogResultListener implements ListPickerDialog.PickListener, ItemSelectDialog.OptionSelectListener, PagingHelper.ActivityResultListener {
    public final AppListHolder holder;
    public final int kind;

    public DialogResultListener(AppListHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    // 0 手机存储空间, 1 已安装的应用
    @Override
    public final void onPicked(int which) {
        // Any index other than 0 opens the installed-app list, so every item after the first maps
        // there.
        if (which == 0) {
            holder.activityLauncher.launch(new Intent(holder.context, filesActivity.class), new DialogListenerDispatcher(holder, 0));
        } else {
            holder.activityLauncher.launch(new Intent(holder.context, installedAppActivity.class), new DialogListenerDispatcher(holder, 1));
        }
    }

    @Override
    public final void onOptionSelected(String option) {
        holder.currentSort = option;
        holder.binding.sortChip.setText(option);
        // The chip is checked as well as relabelled, so it shows that a sort is in effect.
        holder.binding.sortChip.setChecked(true);
        holder.refresh();
    }

    @Override
    public final void onActivityResult(Object result) {
        PagingHelper.ActivityResult activityResult = (PagingHelper.ActivityResult) result;
        // Both checks must pass before the version is read; the result Intent can be null.
        if (activityResult.resultCode == Activity.RESULT_OK && activityResult.data != null) {
            packetage version = (packetage) activityResult.data.getSerializableExtra("packetage");
            holder.setPackage(version);
            holder.binding.appChip.setText(version.getVersionName());
        }
        // The list reloads even when the picker was cancelled, using the unchanged filter.
        holder.refresh();
    }
}
