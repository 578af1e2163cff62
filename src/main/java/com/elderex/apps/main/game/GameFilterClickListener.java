/*
 * Handles the three clickable controls of a GameRankFragment's ranking view, chosen by type: 0 is
 * the category chip, 1 the device chip, and any other value the retry button of the error panel.
 * Each chip opens an ItemSelectDialog, preselected with the fragment's current title or
 * deviceName. The pick goes to a GameFilterListener of the matching type, which updates the filter
 * state and reloads from page 0.
 */
package com.elderex.apps.main.game;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.chip.Chip;

import util.UrlBuilder;
import picker.ItemSelectDialog;
import picker.OptionItem;
import utils.AppUtils;

import java.util.ArrayList;

public final class GameFilterClickListener implements View.OnClickListener {
    public final int type;
    public final GameRankFragment owner;

    public GameFilterClickListener(GameRankFragment gameRankFragment, int i) {
        this.type = i;
        this.owner = gameRankFragment;
    }

    @Override
    public final void onClick(View view) {
        GameRankFragment rankFragment;
        ArrayList optionBuilder;
        switch (this.type) {
            case 0:
                rankFragment = this.owner;
                com.google.android.material.chip.Chip categoryChip = (com.google.android.material.chip.Chip) rankFragment.headerBinding.categoryChip;

                // The five ranking names added next must match the strings GameFilterListener maps
                // to sort types. A renamed entry would leave sortType unchanged when picked.
                optionBuilder = UrlBuilder.buildOptions(categoryChip, !categoryChip.isChecked());
                optionBuilder.add(new OptionItem("今日热门"));
                optionBuilder.add(new OptionItem("全站热门"));
                optionBuilder.add(new OptionItem("好评如潮"));
                optionBuilder.add(new OptionItem("最多差评"));
                optionBuilder.add(new OptionItem("最多讨论"));

                // The pick returns through a GameFilterListener of type 2, which handles it as a
                // category change.
                new ItemSelectDialog(rankFragment.context, optionBuilder, rankFragment.title, "榜单类别", new GameFilterListener(rankFragment, 2)).show();
                break;
            case 1:
                rankFragment = this.owner;
                com.google.android.material.chip.Chip deviceChip2 = (com.google.android.material.chip.Chip) rankFragment.headerBinding.deviceChip;

                // The chip's checked state flips on the click itself. GameFilterListener sets it
                // again once a device is picked.
                deviceChip2.setChecked(!deviceChip2.isChecked());

                new ItemSelectDialog(rankFragment.context, AppUtils.getDeviceNames(true), rankFragment.deviceName, "设备类别", new GameFilterListener(rankFragment, 1)).show();
                break;
            default:
                rankFragment = this.owner;
                rankFragment.binding.errorBinding.root.setVisibility(View.GONE);
                rankFragment.binding.recyclerView.setVisibility(View.VISIBLE);
                // Page goes back to 0 before loadGames(false), so the retry starts again from the
                // first page.
                rankFragment.page = 0;
                rankFragment.loadGames(false);
                break;
        }
    }
}
