package com.elderex.apps.apps;

import android.view.View;

/**
 * The name appDetailsActivity uses for its click handler; the actions live in
 * AppDetailsClickListener.
 */
public final class DetailsClickListener implements View.OnClickListener {
    public final AppDetailsClickListener target;

    public DetailsClickListener(appDetailsActivity activity, int actionId) {
        this.target = new AppDetailsClickListener(activity, actionId);
    }

    @Override
    public final void onClick(View view) {
        target.onClick(view);
    }
}
