/*
 * Relays events from the base-info fragment of the app review screen. A received package is copied
 * into the details fragment, and completion clicks the activity's changes button.
 */
package admin.handlers;

import com.google.android.material.button.MaterialButton;
import com.elderex.apps.admin.dealAppActivity;
import com.elderex.apps.entity.packetage;
import com.elderex.apps.post.app.DetailsFragment;
import com.elderex.apps.post.app.baseInfoFragment;

public final class DealAppFragmentListener implements com.elderex.apps.post.app.baseInfoFragment.PackageCallback {
    public final dealAppActivity activity;

    public DealAppFragmentListener(dealAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPackage(packetage pkg) {
        DetailsFragment f = activity.detailInfoFragment;
        f.appInfo = pkg;
        f.isAppMode = pkg.isApp();
        // Binding is null until the fragment has a view. In that case only the stored package and
        // mode change, with no UI refresh.
        if (f.binding != null) {
            f.fillFromInfo();
            f.updateTypeUi();
        }
    }

    /**
     * The result flag is ignored.
     */
    @Override
    public final void onResult(boolean z) {
    }

    /**
     * performClick runs whatever click listener that button has, as if the admin had tapped it.
     */
    @Override
    public final void onDone() {
        ((MaterialButton) activity.binding.changesText).performClick();
    }
}
