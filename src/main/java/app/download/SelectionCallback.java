/*
 * Receives the option picked in one of AppListFragment's two picker dialogs and writes it into the
 * fragment. Index 0 updates the channel, any other index updates the category filter, and both
 * then call applyFilter.
 */
package app.download;

import com.tencent.mmkv.MMKV;

import picker.ItemSelectDialog;

public final class SelectionCallback implements ItemSelectDialog.OptionSelectListener {

    public final int index;
    public final AppListFragment host;

    public SelectionCallback(AppListFragment host, int index) {
        this.index = index;
        this.host = host;
    }

    @Override
    public final void onOptionSelected(String option) {
        switch (index) {
            case 0:
                // One fixed option clears the channel filter: channel becomes the empty string,
                // and the chip gets a generic label and is unchecked. Any other option becomes the
                // channel and the chip's text.
                if (option.equals("\u6240\u6709\u6e20\u9053")) {
                    host.headerBinding.secondChip.setText("\u6e20\u9053");
                    host.channel = "";
                    host.headerBinding.secondChip.setChecked(false);
                } else {
                    host.channel = option;
                    host.headerBinding.secondChip.setChecked(true);
                    host.headerBinding.secondChip.setText(option);
                }
                host.applyFilter();
                break;
            default:
                host.filter = option;
                host.headerBinding.firstChip.setText(option);
                // The chosen category is stored under the MMKV key update_device before
                // applyFilter refilters the list.
                MMKV.defaultMMKV().encode("update_device", host.filter);
                host.applyFilter();
                break;
        }
    }
}
