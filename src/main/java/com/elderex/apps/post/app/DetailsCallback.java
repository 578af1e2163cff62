/*
 * Receives baseInfoFragment's PackageCallback events and applies them to detailsActivity. onResult
 * extends or shrinks the extended fab. onPackage stores the package in the activity's
 * DetailsFragment and refreshes that fragment if its views exist. onDone clicks the fab from code.
 */
package com.elderex.apps.post.app;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.elderex.apps.entity.packetage;

public final class DetailsCallback implements com.elderex.apps.post.app.baseInfoFragment.PackageCallback {
    public final detailsActivity activity;

    public DetailsCallback(detailsActivity detailsActivity) {
        this.activity = detailsActivity;
    }

    @Override // PackageCallback
    public final void onResult(boolean z) {
        detailsActivity detailsActivity = this.activity;
        if (z) {
            // true asks for the fab state set by extend(), false for the one set by shrink(),
            // each only when the flag is not already in it.
            if (!((ExtendedFloatingActionButton) detailsActivity.viewBinding.fab).isExtended()) {

                ((ExtendedFloatingActionButton) detailsActivity.viewBinding.fab).extend();
                return;
            }
            return;
        }
        if (((ExtendedFloatingActionButton) detailsActivity.viewBinding.fab).isExtended()) {

            ((ExtendedFloatingActionButton) detailsActivity.viewBinding.fab).shrink();
        }
    }

    @Override // PackageCallback
    public final void onPackage(packetage packetageVar) {
        // The fields are set even while the fragment has no binding, so the data is kept until its
        // views exist; the UI is filled only when binding is non-null.
        DetailsFragment detailsFragment = this.activity.otherInfoFragment;
        detailsFragment.appInfo = packetageVar;
        detailsFragment.isAppMode = packetageVar.isApp();
        if (detailsFragment.binding != null) {
            detailsFragment.fillFromInfo();
            // Runs after fillFromInfo, once isAppMode has already been updated from
            // packetageVar.isApp().
            detailsFragment.updateTypeUi();
        }
    }

    /**
     * performClick runs the fab's own click listener, exactly as if the user had tapped it.
     */
    @Override // PackageCallback
    public final void onDone() {
        ((ExtendedFloatingActionButton) this.activity.viewBinding.fab).performClick();
    }
}
