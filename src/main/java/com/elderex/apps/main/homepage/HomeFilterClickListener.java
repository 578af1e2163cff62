/*
 * Routes clicks on the ranking screen by an option code. Code 0 is the error layout's retry
 * button, and 1, 2, 3 and any other value open the single-choice dialog for rank, channel, brand
 * or category. Each dialog receives the host's current value and a HomeFilterCallbacks whose type
 * code names the filter to update.
 */
package com.elderex.apps.main.homepage;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.chip.Chip;
import util.UrlBuilder;
import utils.AppUtils;
import picker.ItemSelectDialog;
import picker.OptionItem;

import java.util.ArrayList;

public final class HomeFilterClickListener implements View.OnClickListener {
    public final int option;
    public final AppRankFragment host;

    public HomeFilterClickListener(AppRankFragment appRankFragment, int i) {
        this.option = i;
        this.host = appRankFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (option) {
            case 0:
                AppRankFragment appRankFragment = this.host;
                // Swaps the error layout back for the content and reloads from page 0 with append
                // off.
                appRankFragment.binding.errorLayout.root.setVisibility(View.GONE);
                appRankFragment.binding.contentView.setVisibility(View.VISIBLE);
                appRankFragment.page = 0;
                appRankFragment.loadData(false);
                return;
            case 1:
                AppRankFragment appRankFragment2 = this.host;
                Chip chip = (Chip) appRankFragment2.chipBinding.rankChip;
                // The dialog offers the five rank labels in this order, and HomeFilterCallbacks
                // maps each one to its own sortType.
                ArrayList list = UrlBuilder.setCheckedAndCreateList(chip, !chip.isChecked());
                list.add(new OptionItem("今日热门"));
                list.add(new OptionItem("全站热门"));
                list.add(new OptionItem("好评如潮"));
                list.add(new OptionItem("最多差评"));
                list.add(new OptionItem("最多讨论"));
                new ItemSelectDialog(appRankFragment2.context, list, appRankFragment2.rankType, "榜单类别", new HomeFilterCallbacks(appRankFragment2, 2)).show();
                return;
            case 2:
                AppRankFragment appRankFragment3 = this.host;
                Chip chip2 = (Chip) appRankFragment3.chipBinding.channelChip;
                // The chip's checked state is flipped before the dialog opens. HomeFilterCallbacks
                // then sets it again from the chosen option: checked for a real filter, unchecked
                // for the all option.
                chip2.setChecked(!chip2.isChecked());
                new ItemSelectDialog(appRankFragment3.context, AppUtils.getChannels(), appRankFragment3.channel, "应用渠道", new HomeFilterCallbacks(appRankFragment3, 1)).show();
                return;
            case 3:
                AppRankFragment appRankFragment4 = this.host;
                Chip chip3 = (Chip) appRankFragment4.chipBinding.brandChip;
                chip3.setChecked(!chip3.isChecked());
                new ItemSelectDialog(appRankFragment4.context, AppUtils.getBrands(), appRankFragment4.brand, "品牌专属", new HomeFilterCallbacks(appRankFragment4, 3)).show();
                return;
            default:
                // Every option value outside 0 to 3 lands here and opens the category dialog.
                AppRankFragment appRankFragment5 = this.host;
                Chip chip4 = (Chip) appRankFragment5.chipBinding.categoryChip;
                chip4.setChecked(!chip4.isChecked());
                new ItemSelectDialog(appRankFragment5.context, AppUtils.getCategories(), appRankFragment5.group, "应用类别", new HomeFilterCallbacks(appRankFragment5, 4)).show();
                return;
        }
    }
}
