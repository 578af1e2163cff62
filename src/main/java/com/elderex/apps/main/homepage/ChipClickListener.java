/*
 * Handles clicks on the home list's retry button and its four filter chips, choosing the action by
 * the mode fixed at construction. Mode 0 restarts loading from the first page. Modes 1 to 3, and
 * any other value, open an ItemSelectDialog for channel, device, type or brand, seeded with the
 * fragment's current filter value, and the choice comes back through FilterSelectListener2.
 */
package com.elderex.apps.main.homepage;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.chip.Chip;

import picker.ItemSelectDialog;
import utils.AppUtils;

// 重试按钮与筛选标签的点击监听器
public final class ChipClickListener implements View.OnClickListener {
    /**
     * 0 is retry, 1 channel, 2 device and 3 type; every other value falls to the brand branch.
     */
    public final int mode;

    public final HomeFragment2 fragment;

    public ChipClickListener(HomeFragment2 homeFragment2, int i) {
        this.mode = i;
        this.fragment = homeFragment2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                HomeFragment2 homeFragment2 = this.fragment;
                // Mirrors DelayedTask mode 0: the error view goes and the spinner returns, then a
                // fresh request starts from page 0 and replaces the list rather than appending.
                homeFragment2.binding.errorLayout.root.setVisibility(View.GONE);
                homeFragment2.binding.loading.setVisibility(View.VISIBLE);
                homeFragment2.page = 0;
                homeFragment2.requestData(false);
                return;
            case 1:
                HomeFragment2 homeFragment22 = this.fragment;
                Chip chipChannel = homeFragment22.headerBinding.chipChannel;
                // Inverting the state cancels the toggle that the click itself applies to a
                // checkable chip, so the checked look is left to FilterSelectListener2 when a pick
                // arrives.
                chipChannel.setChecked(!chipChannel.isChecked());
                // Chip modes and answer modes differ: channel answers through mode 1, device
                // through 3, type through 4 (its default branch) and brand through 2.
                new ItemSelectDialog(homeFragment22.context, AppUtils.getChannels(), homeFragment22.channel, "应用渠道", new FilterSelectListener2(homeFragment22, 1)).show();
                return;
            case 2:
                HomeFragment2 homeFragment23 = this.fragment;
                Chip chipDevice = homeFragment23.headerBinding.chipDevice;
                chipDevice.setChecked(!chipDevice.isChecked());
                new ItemSelectDialog(homeFragment23.context, AppUtils.getDevices(false), homeFragment23.device, "设备类别", new FilterSelectListener2(homeFragment23, 3)).show();
                return;
            case 3:
                HomeFragment2 homeFragment24 = this.fragment;
                Chip chipType = homeFragment24.headerBinding.chipType;
                chipType.setChecked(!chipType.isChecked());
                new ItemSelectDialog(homeFragment24.context, AppUtils.getTypes(), homeFragment24.type, "应用类别", new FilterSelectListener2(homeFragment24, 4)).show();
                return;
            default:
                HomeFragment2 homeFragment25 = this.fragment;
                Chip chipBrand = homeFragment25.headerBinding.chipBrand;
                chipBrand.setChecked(!chipBrand.isChecked());
                new ItemSelectDialog(homeFragment25.context, AppUtils.getBrands(), homeFragment25.brand, "品牌专属", new FilterSelectListener2(homeFragment25, 2)).show();
                return;
        }
    }
}
