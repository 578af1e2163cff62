/*
 * Handles the header controls of AppListFragment, chosen by index. Index 0 opens the channel
 * picker, index 1 opens the app-category picker, and any other index hides the menu panel and
 * reloads the list. Both pickers report back through a SelectionCallback with the same index,
 * which writes the choice into the fragment and reapplies the filter.
 */
package app.download;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.chip.Chip;

import java.util.ArrayList;

import app.menu.MenuBinder;
import picker.ItemSelectDialog;
import picker.OptionItem;
import utils.AppUtils;

public final class FilterClickListener implements View.OnClickListener {
    public final int index;
    public final AppListFragment host;

    public FilterClickListener(AppListFragment host, int index) {
        this.index = index;
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        switch (index) {
            case 0: {
                Chip chip = host.headerBinding.secondChip;
                // The chip is toggled at once as feedback. For the channel picker,
                // SelectionCallback later sets its checked state explicitly from the chosen
                // option.
                chip.setChecked(!chip.isChecked());
                new ItemSelectDialog(host.context, AppUtils.getChannelOptions(), host.channel,
                        "\u5e94\u7528\u6e20\u9053", new SelectionCallback(host, 0)).show();
                break;
            }
            case 1: {
                Chip chip = host.headerBinding.firstChip;
                chip.setChecked(!chip.isChecked());
                ArrayList<OptionItem> list = new ArrayList<>();
                list.add(new OptionItem("\u5168\u90e8\u5e94\u7528"));
                list.add(new OptionItem("\u7528\u6237\u5e94\u7528"));
                list.add(new OptionItem("\u7cfb\u7edf\u5e94\u7528"));
                // The fragment's current filter value marks the preselected label among the three
                // fixed options.
                new ItemSelectDialog(host.context, list, host.filter, "\u5e94\u7528\u7c7b\u522b",
                        new SelectionCallback(host, 1)).show();
                break;
            }
            default:
                ((ConstraintLayout) host.listBinding.menuBinder.handler).setVisibility(View.GONE);
                host.loadApps();
                break;
        }
    }
}
