/*
 * Reacts to updateFragment broadcasts that carry action 13. If the last server reply included the
 * named package, it puts that package at the top of the update list, refreshes the adapter and
 * hides the empty view.
 */
package app.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.view.View;

import com.elderex.apps.entity.packetage;

import app.binding.StateViewBinding;

public final class PackageChangeReceiver extends BroadcastReceiver {
    public final AppListFragment fragment;

    public PackageChangeReceiver(AppListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        BaseBundle extras = intent.getExtras();
        if (extras.getInt("action") == 13) {
            String pkgName = extras.getString("pkgName");
            AppListFragment fragment2 = fragment;
            // A package the server never returned is ignored, because there is no packetage to
            // show for it.
            if (fragment2.serverPackages.containsKey(pkgName)) {
                packetage currentPackage = (packetage) fragment2.serverPackages.get(pkgName);
                fragment2.displayedPackages.add(0, currentPackage);
                fragment2.adapter.notifyDataSetChanged();
                ((StateViewBinding) fragment2.listBinding.emptyBinding).root.setVisibility(View.INVISIBLE);
            }
        }
    }
}
