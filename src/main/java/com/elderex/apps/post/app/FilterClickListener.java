/*
 * Handles taps on the base-info form's chips, chosen by kind: 0 is channel, 1 is group, 2 is
 * platform and any other value is type. Each opens an ItemSelectDialog whose options depend on
 * fragment.isApp or fragment.group. The choice goes to a BaseInfoListener with codes 1, 4, 2 and 3
 * respectively, so that listener has to handle these same codes.
 */
package com.elderex.apps.post.app;

import android.view.View;

import com.google.android.material.chip.Chip;

import java.util.ArrayList;

import util.UrlBuilder;
import picker.ItemSelectDialog;
import picker.OptionItem;
import app.ui.helper.ToastUtil;
import utils.AppUtils;

public final class FilterClickListener implements View.OnClickListener {
    public final int kind;
    public final baseInfoFragment fragment;

    public FilterClickListener(baseInfoFragment baseInfoFragment, int i) {
        this.kind = i;
        this.fragment = baseInfoFragment;
    }

    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                baseInfoFragment channelFragment = this.fragment;
                Chip chip = (Chip) channelFragment.formViews.channelChip;
                // Inverts the chip's current checked state on each tap; the dialog opens with
                // fragment.channel as the current value and lists app or game channels according
                // to isApp.
                chip.setChecked(!chip.isChecked());
                ItemSelectDialog itemSelectDialog = new ItemSelectDialog(channelFragment.activity,
                        channelFragment.isApp ? AppUtils.getAppChannels() : AppUtils.getGameChannels(),
                        channelFragment.channel, channelFragment.isApp ? "应用渠道" : "游戏渠道", new BaseInfoListener(channelFragment, 1));
                itemSelectDialog.show();
                return;
            case 1:
                baseInfoFragment groupFragment = this.fragment;
                Chip chip2 = (Chip) groupFragment.formViews.groupChip;
                chip2.setChecked(!chip2.isChecked());
                ItemSelectDialog itemSelectDialog2 = new ItemSelectDialog(groupFragment.activity,
                        groupFragment.isApp ? AppUtils.getAppCategories() : AppUtils.getGameCategories(),
                        groupFragment.group, "应用类别", new BaseInfoListener(groupFragment, 4));
                itemSelectDialog2.show();
                return;
            case 2:
                baseInfoFragment platformFragment = this.fragment;
                // The platform options are the getSelectedItems result for this chip followed by
                // the fixed options 应用 and 游戏, and the chip's own text is the current value; this
                // chip's checked state is not flipped.
                ArrayList selectedItems = UrlBuilder.getSelectedItems((Chip) platformFragment.formViews.platformChip, true);
                selectedItems.add(new OptionItem("应用"));
                selectedItems.add(new OptionItem("游戏"));
                new ItemSelectDialog(platformFragment.activity,
                        selectedItems, ((Chip) (platformFragment.formViews.platformChip)).getText().toString(), "类别", new BaseInfoListener(platformFragment, 2)).show();
                return;
            default:
                baseInfoFragment typeFragment = this.fragment;
                Chip chip3 = (Chip) typeFragment.formViews.typeChip;
                chip3.setChecked(!chip3.isChecked());
                // The type list depends on group, so with no group chosen a toast asks for one and
                // no dialog opens, although the chip was already flipped above.
                if (typeFragment.group.isEmpty()) {
                    ToastUtil.showToast(typeFragment.activity, "请先选择应用类别");
                    return;
                }
                new ItemSelectDialog(typeFragment.activity,
                        AppUtils.getSubCategories(typeFragment.group), typeFragment.type, "二级分类", new BaseInfoListener(typeFragment, 3)).show();
                return;
        }
    }
}
