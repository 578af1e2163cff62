/*
 * Applies pull-to-refresh and the results of the ranking screen's filter dialogs to the
 * AppRankFragment host. The type code, matching the one HomeFilterClickListener passes, picks
 * which filter a chosen option updates: 1 is channel, 2 is rank list, 3 is brand, and anything
 * else is category. Each branch writes the host's filter field, updates the matching chip, then
 * calls refresh().
 */
package com.elderex.apps.main.homepage;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.chip.Chip;
import picker.ItemSelectDialog;

public final class HomeFilterCallbacks implements SwipeRefreshLayout.OnRefreshListener, ItemSelectDialog.OptionSelectListener {
    public final int type;
    public final AppRankFragment host;

    public HomeFilterCallbacks(AppRankFragment appRankFragment, int i) {
        this.type = i;
        this.host = appRankFragment;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public void onRefresh() {
        AppRankFragment appRankFragment = this.host;
        appRankFragment.page = 0;
        appRankFragment.loadData(false);
        appRankFragment.handler.postDelayed(new HomeStateRunnable(appRankFragment, 1), 1000);
    }

    @Override // picker.ItemSelectDialog.OptionSelectListener
    public void onOptionSelected(String str) {
        AppRankFragment appRankFragment2 = this.host;
        switch (type) {
            case 1:
                appRankFragment2.getClass();
                // The all option works as a reset: the field becomes the empty string, and the
                // chip gets its plain label back and is unchecked. Any other option becomes both
                // the filter value and the chip's label.
                if (str.equals("所有渠道")) {
                    ((Chip) appRankFragment2.chipBinding.channelChip).setText("渠道");
                    appRankFragment2.channel = "";
                    ((Chip) appRankFragment2.chipBinding.channelChip).setChecked(false);
                } else {
                    appRankFragment2.channel = str;
                    ((Chip) appRankFragment2.chipBinding.channelChip).setChecked(true);
                    ((Chip) appRankFragment2.chipBinding.channelChip).setText(str);
                }
                appRankFragment2.refresh();
                return;
            case 2:
                // rankType keeps the chosen text, which HomeFilterClickListener passes back to the
                // next rank dialog.
                appRankFragment2.rankType = str;
                ((Chip) appRankFragment2.chipBinding.rankChip).setText(str);
                str.getClass();
                String str2 = str;
                // c starts at -1 as a char (65535), so text matching none of the five labels hits
                // no case below and leaves sortType as it was.
                char c = 65535;
                switch (str2) {
                    case "今日热门":
                        c = 0;
                        break;
                    case "好评如潮":
                        c = 1;
                        break;
                    case "最多差评":
                        c = 2;
                        break;
                    case "最多讨论":
                        c = 3;
                        break;
                    case "全站热门":
                        c = 4;
                        break;
                }
                // sortType follows the order of this switch, not the dialog's order. For example,
                // 全站热门 is listed second in the dialog but maps to 4.
                switch (c) {
                    case 0:
                        appRankFragment2.sortType = 0;
                        break;
                    case 1:
                        appRankFragment2.sortType = 1;
                        break;
                    case 2:
                        appRankFragment2.sortType = 2;
                        break;
                    case 3:
                        appRankFragment2.sortType = 3;
                        break;
                    case 4:
                        appRankFragment2.sortType = 4;
                        break;
                }
                appRankFragment2.refresh();
                return;
            case 3:
                appRankFragment2.getClass();
                // Same reset rule as the channel case, applied to the brand field and chip.
                if (str.equals("所有品牌")) {
                    ((Chip) appRankFragment2.chipBinding.brandChip).setText("品牌");
                    appRankFragment2.brand = "";
                    ((Chip) appRankFragment2.chipBinding.brandChip).setChecked(false);
                } else {
                    appRankFragment2.brand = str;
                    ((Chip) appRankFragment2.chipBinding.brandChip).setChecked(true);
                    ((Chip) appRankFragment2.chipBinding.brandChip).setText(str);
                }
                appRankFragment2.refresh();
                return;
            default:
                appRankFragment2.getClass();
                // Category follows the same rule and stores the choice in group.
                if (str.equals("所有类别")) {
                    ((Chip) appRankFragment2.chipBinding.categoryChip).setText("类别");
                    appRankFragment2.group = "";
                    ((Chip) appRankFragment2.chipBinding.categoryChip).setChecked(false);
                } else {
                    appRankFragment2.group = str;
                    ((Chip) appRankFragment2.chipBinding.categoryChip).setChecked(true);
                    ((Chip) appRankFragment2.chipBinding.categoryChip).setText(str);
                }
                appRankFragment2.refresh();
                return;
        }
    }
}
