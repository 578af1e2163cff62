/*
 * Receives the option chosen in a filter dialog, and the list's pull-to-refresh gesture, for
 * HomeFragment2. For a pick, it stores the value in the fragment's matching filter field, updates
 * that chip's label and checked state, then calls refresh(). The channel, brand and type modes
 * treat their "所有…" entry as clearing the filter: the value becomes an empty string, the chip is
 * unchecked and it gets a generic label.
 */
package com.elderex.apps.main.homepage;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.chip.Chip;

import picker.ItemSelectDialog;

//筛选监听器
public final class FilterSelectListener2 implements SwipeRefreshLayout.OnRefreshListener, ItemSelectDialog.OptionSelectListener {
    public final int mode;
    public final HomeFragment2 fragment;


    public FilterSelectListener2(HomeFragment2 homeFragment2, int i) {
        this.mode = i;
        this.fragment = homeFragment2;
    }


    @Override
    public void onOptionSelected(String str) {
        // Mode 1 is channel, 2 brand, 3 device and anything else type; these match the modes that
        // ChipClickListener passes in.
        switch (this.mode) {
            case 1:
                HomeFragment2 homeFragment2 = this.fragment;
                // Example: picking "所有渠道" leaves channel as "" and the chip reading "渠道"; picking
                // any other name stores it and shows it as the label.
                if (str.equals("所有渠道")) {
                    homeFragment2.headerBinding.chipChannel.setText("渠道");
                    homeFragment2.channel = "";
                    homeFragment2.headerBinding.chipChannel.setChecked(false);
                } else {
                    homeFragment2.channel = str;
                    homeFragment2.headerBinding.chipChannel.setChecked(true);
                    homeFragment2.headerBinding.chipChannel.setText(str);
                }
                homeFragment2.refresh();
                return;
            case 2:
                HomeFragment2 homeFragment22 = this.fragment;
                if (str.equals("所有品牌")) {
                    homeFragment22.headerBinding.chipBrand.setText("品牌");
                    homeFragment22.brand = "";
                    homeFragment22.headerBinding.chipBrand.setChecked(false);
                } else {
                    homeFragment22.brand = str;
                    homeFragment22.headerBinding.chipBrand.setChecked(true);
                    homeFragment22.headerBinding.chipBrand.setText(str);
                }
                homeFragment22.refresh();
                return;
            case 3:
                HomeFragment2 homeFragment23 = this.fragment;
                // Device has no clearing entry: the pick is stored and shown as is, and the chip's
                // checked state is left unchanged.
                homeFragment23.device = str;
                homeFragment23.headerBinding.chipDevice.setText(str);
                homeFragment23.refresh();
                return;
            default:
                HomeFragment2 homeFragment24 = this.fragment;
                if (str.equals("所有类别")) {
                    homeFragment24.headerBinding.chipType.setText("类别");
                    homeFragment24.type = "";
                    homeFragment24.headerBinding.chipType.setChecked(false);
                } else {
                    homeFragment24.type = str;
                    homeFragment24.headerBinding.chipType.setChecked(true);
                    homeFragment24.headerBinding.chipType.setText(str);
                }
                homeFragment24.refresh();
                return;
        }
    }


    @Override
    public void onRefresh() {
        HomeFragment2 homeFragment2 = this.fragment;
        // Paging restarts at 0 and the request replaces rather than appends. One second later,
        // DelayedTask mode 1 sends its broadcast whether or not the request has finished.
        homeFragment2.page = 0;
        homeFragment2.requestData(false);
        homeFragment2.handler.postDelayed(new DelayedTask(homeFragment2, 1), 1000L);
    }
}
