/*
 * Opens a details screen when a list row is clicked. The constructor stores the adapter, the row's
 * item, its position and a mode. onClick uses the mode to cast the adapter to one of four adapter
 * types and puts the item into an Intent as a Serializable extra. It then launches the Intent
 * through the owning screen's launcher, with an ActivityResultHandler built from the position, a
 * per-mode code and the adapter.
 */
package app.complaint;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.discover.AppListFragment;
import app.feed2.PackageListFragment;
import app.rank.ActivityResultHandler;

import com.elderex.apps.apps.appDetailsActivity;
import com.elderex.apps.entity.complain;
import com.elderex.apps.entity.packetage;
import com.elderex.apps.post.forum.appVersionChooseActivity;

import java.io.Serializable;

public final class ActionClickListener implements View.OnClickListener {

    public final RecyclerView.Adapter target;
    public final Serializable data;
    public final int position;
    /**
     * Selects the branch in onClick: 0 for complaint rows, 1 for app-list rows, 2 for
     * version-chooser rows, and any other value for package-list rows. It must match the runtime
     * type of target, or the cast in onClick throws ClassCastException.
     */
    public final int mode;

    public ActionClickListener(RecyclerView.Adapter target, Serializable data, int position, int mode) {
        this.mode = mode;
        this.target = target;
        this.data = data;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                // Mode 0 opens ComplainDetailsActivity with the item under the "complain" key. If
                // target is null, getClass() on the cast adapter throws NullPointerException
                // before any Intent is built.
                ComplainFragment2.ComplainAdapter ComplainAdapter = (ComplainFragment2.ComplainAdapter) this.target;
                ComplainAdapter.getClass();
                Intent intent2 = new Intent(ComplainAdapter.fragment.context, ComplainDetailsActivity.class);
                complain model = (complain) this.data;
                intent2.putExtra("complain", model);
                ComplainFragment2 activity = ComplainAdapter.fragment;

                final int position = this.position;
                ComplainFragment2.ComplainAdapter adapterRef = ComplainAdapter;
                // The handler is built from the row position captured when this listener was
                // created, code 7 and the adapter.
                activity.loader.launch(intent2, new app.rank.ActivityResultHandler(position, 7, adapterRef));
                return;
            }
            case 1: {
                AppListFragment.AppAdapter adapterThemeAdapter = (AppListFragment.AppAdapter) this.target;
                adapterThemeAdapter.getClass();

                // Modes 1 and 2 and the default branch all open appDetailsActivity with the item
                // under the "packetage" key. Only the adapter type, the launcher and the code (8,
                // 10 or 11) differ between them.
                Intent intent_cardview = new Intent(adapterThemeAdapter.fragment.context, appDetailsActivity.class);
                packetage packet = (packetage) this.data;
                intent_cardview.putExtra("packetage", packet);

                final int position = this.position;
                AppListFragment.AppAdapter adapterRef = adapterThemeAdapter;

                adapterThemeAdapter.fragment.loader.launch(intent_cardview, new ActivityResultHandler(position, 8, adapterRef));
                return;
            }
            case 2: {
                appVersionChooseActivity.PackageAdapter PackageAdapter = (appVersionChooseActivity.PackageAdapter) this.target;
                PackageAdapter.getClass();

                Intent intent_version = new Intent(PackageAdapter.activity.context, appDetailsActivity.class);
                packetage packet_version = (packetage) this.data;
                intent_version.putExtra("packetage", packet_version);

                final int position = this.position;
                appVersionChooseActivity.PackageAdapter adapterRef_apps = PackageAdapter;
                // The version chooser is an activity, so its launcher is the helper field rather
                // than a fragment's loader.
                PackageAdapter.activity.helper.launch(intent_version, new ActivityResultHandler(position, 10, adapterRef_apps));
                return;
            }
            default: {
                PackageListFragment.PackageAdapter PackageAdapter_feed = (PackageListFragment.PackageAdapter) this.target;
                PackageAdapter_feed.getClass();

                Intent intent_feed = new Intent(PackageAdapter_feed.fragment.context, appDetailsActivity.class);
                packetage packet_feed = (packetage) this.data;
                intent_feed.putExtra("packetage", packet_feed);

                final int position_feed = this.position;
                PackageListFragment.PackageAdapter adapterRef_feed = PackageAdapter_feed;

                PackageAdapter_feed.fragment.loader.launch(intent_feed, new ActivityResultHandler(position_feed, 11, adapterRef_feed));
                return;
            }
        }
    }
}
