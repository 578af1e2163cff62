package appmanager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.elderex.apps.device.InstalledAppsFragment;
import com.elderex.apps.device.deviceManagerActivity;
import com.elderex.apps.entity.app_install;

/**
 * Clicks on a row of the installed apps list: kind 0 is the row's button, which uninstalls the
 * app; kind 1 is the row itself, which opens the system page of the app.
 */
public final class AppClickListener implements View.OnClickListener {
    public final InstalledAppsFragment.AppListAdapter adapter;
    public final app_install app;
    public final int kind;

    public AppClickListener(InstalledAppsFragment.AppListAdapter adapter, app_install app, int kind) {
        this.adapter = adapter;
        this.app = app;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The row's context is the screen; the button's own is a theme wrapper around it
        Context context = ((View) view.getParent()).getContext();
        // "package:" followed by the package name is the URI form that both the uninstall intent
        // and the app details intent take.
        Uri uri = Uri.parse("package:" + app.getPacketname());
        if (kind == 0) {
            // The screen checks on resume whether this app is gone and then drops it from the lists.
            if (context instanceof deviceManagerActivity) {
                ((deviceManagerActivity) context).deleteApp = app;
            }
            // deleteApp is set before the uninstall starts, so it is in place when the screen
            // resumes. With any other context, the uninstall still starts.
            context.startActivity(new Intent(Intent.ACTION_DELETE, uri));
        } else {
            context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri));
        }
    }
}
