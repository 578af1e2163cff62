package com.elderex.apps.post.app;

import android.view.View;

import com.elderex.apps.apps.analysis.AnalysisWorker;

/**
 * Click on the store card of the base-info form (shown to admins): looks the package up on the
 * app-store pages in the background; AnalysisWorker fills the screenshots and texts through
 * baseInfoFragment.onInfoLoaded.
 */
public final class LoginHolder implements View.OnClickListener {
    public final baseInfoFragment fragment;

    public LoginHolder(baseInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Each click starts its own worker, so repeated clicks run repeated lookups.
        new AnalysisWorker(this.fragment, 1).start();
    }
}
