/*
 * Handles the clicks on the app-set editing screen, choosing by the action code given at
 * construction. Code 0 closes the activity, code 1 opens the app search screen and hands its
 * result to AddAppSetCallbacks, and any other code forwards the click to the activity's floating
 * action button.
 */
package com.elderex.apps.main.homepage;

import android.content.Intent;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.elderex.apps.post.forum.searchAppsActivity;

public final class AddAppSetButtonClickListener implements View.OnClickListener {
    public final int action;
    public final addApplicationSetActivity activity;

    public AddAppSetButtonClickListener(addApplicationSetActivity addapplicationsetactivity, int i) {
        this.action = i;
        this.activity = addapplicationsetactivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        addApplicationSetActivity addapplicationsetactivity = this.activity;
        switch (action) {
            case 0:
                int i = addApplicationSetActivity.DEFAULT_CODE;
                addapplicationsetactivity.finish();
                return;
            case 1:
                int i2 = addApplicationSetActivity.DEFAULT_CODE;
                addapplicationsetactivity.getClass();
                Intent intent = new Intent(addapplicationsetactivity.context, searchAppsActivity.class);
                // The search result comes back through AddAppSetCallbacks.onActivityResult, which
                // is bound to this same activity.
                addapplicationsetactivity.appSetHelper.launch(intent, new AddAppSetCallbacks(addapplicationsetactivity));
                return;
            default:
                // Codes other than 0 and 1 reuse whatever listener the button itself has.
                addapplicationsetactivity.binding.fab.performClick();
                return;
        }
    }
}
