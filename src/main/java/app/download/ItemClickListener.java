/*
 * Each instance is bound to one row's app and one kind, and onClick branches on the kind. Kind 0
 * starts appDetailsActivity from the adapter's fragment with the packetage in the extra
 * "packetage" and returns. Any other kind saves an ignore_update record, removes the app from the
 * fragment's displayedPackages, refreshes the whole adapter and shows a toast.
 */
package app.download;

import android.content.Intent;
import android.view.View;

import com.elderex.apps.apps.appDetailsActivity;
import com.elderex.apps.database.ignore_update;
import com.elderex.apps.entity.packetage;

import app.ui.helper.ToastUtil;

/**
 * Clicks on a row of the update list: the row opens the app's details, the ignore buttons hide
 * this version (kind 1) or every version (kind 2) from the update list.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final AppListFragment.PackageAdapter adapter;
    public final packetage app;
    public final int position;
    public final int kind;

    /**
     * The row-click form: it fixes kind to 0 and reorders the arguments for the four-argument
     * constructor.
     */
    public ItemClickListener(AppListFragment.PackageAdapter adapter, packetage app, int position) {
        this(adapter, position, app, 0);
    }

    public ItemClickListener(AppListFragment.PackageAdapter adapter, int position, packetage app, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.app = app;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        AppListFragment fragment = adapter.fragment;
        // Any kind but 0 or 1 takes the default branch and ignores every version; kind 3 would
        // behave like kind 2.
        switch (kind) {
            case 0: {
                Intent intent = new Intent(fragment.activity, appDetailsActivity.class);
                intent.putExtra("packetage", app);
                fragment.startActivity(intent);
                // Returning here skips the removal below, so opening the details leaves the list
                // unchanged.
                return;
            }
            case 1:
                new ignore_update(app.getPackageName(), app.getVersionCode()).save();
                break;
            default:
                new ignore_update(app.getPackageName()).save();
                break;
        }
        // Removes by the app object, not by position, before the refresh, so the ignored row is
        // gone when the rows are rebound.
        fragment.displayedPackages.remove(app);
        // Rebinds every row instead of just one, since removing an entry shifts the positions of
        // those after it.
        adapter.notifyDataSetChanged();
        ToastUtil.show(fragment.activity, "已忽略");
    }
}
