/*
 * Toolbar click handler for a deviceManagerActivity: tapping any menu item starts
 * ignoreAppsActivity from the activity's context.
 */
package app.download;

import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.elderex.apps.device.InstalledAppsFragment;
import com.elderex.apps.device.deviceManagerActivity;
import com.elderex.apps.device.ignoreAppsActivity;

public final class ToolbarMenuListener implements Toolbar.OnMenuItemClickListener, InstalledAppsFragment.ManagerCallback {
    public final deviceManagerActivity activity;

    public ToolbarMenuListener(deviceManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int title = deviceManagerActivity.DEFAULT_TAB_INDEX;
        deviceManagerActivity self = this.activity;
        // The item argument is never read, so every menu entry opens the same screen.
        self.startActivity(new Intent(self.context, ignoreAppsActivity.class));
        // Returning false tells the Toolbar that the click was not consumed.
        return false;
    }
}
