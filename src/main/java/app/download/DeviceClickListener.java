/*
 * Handles two clicks on the installed-apps fragment. Any nonzero type hides the menu's handler
 * view and reloads the app list. Type 0 opens a category picker.
 */
package app.download;

import android.view.View;

import com.elderex.apps.apps.analysis.CallbackDispatcher;
import com.elderex.apps.device.InstalledAppsFragment;
import picker.ItemSelectDialog;
import picker.OptionItem;
import util.UrlBuilder;

import java.util.ArrayList;

public final class DeviceClickListener implements View.OnClickListener {
    public final InstalledAppsFragment device;
    @Override
    public final void onClick(View v) {
        if (type != 0) {
            ((View) device.binding.menu.handler).setVisibility(View.GONE);
            device.loadApps();
        } else {
            boolean isSelectAll = device.headerBinding.allChip.isChecked();
            // The chip list is built from allChip with its checked state negated. The three
            // category options are then appended after whatever it returns.
            ArrayList objects = UrlBuilder.buildChipList(device.headerBinding.allChip, !isSelectAll);
            objects.add(new OptionItem("全部应用"));
            objects.add(new OptionItem("用户应用"));
            objects.add(new OptionItem("系统应用"));
            String selectId = device.category;
            String title = "应用类别";
            // The dialog preselects the fragment's current category and reports the choice through
            // a CallbackDispatcher bound to the fragment with code 28.
            ItemSelectDialog itemSelectDialog = new ItemSelectDialog(device.context, objects, selectId, title, new CallbackDispatcher(device, 28));
            itemSelectDialog.show();

        }
    }

    public final int type;

    public DeviceClickListener(InstalledAppsFragment device, int type) {
        this.type = type;
        this.device = device;
    }
}
