/*
 * Hides the version-select screen's progress bar in two steps: kind 0 makes it INVISIBLE, keeping
 * its space, then posts a kind 1 task that sets it GONE. Any nonzero kind goes straight to GONE.
 */
package com.elderex.apps.apps;

import android.view.View;
import android.widget.ProgressBar;

public final class ProgressVisibilityTask
        implements Runnable
{
    public final int kind;
    public final appVersionSelectActivity activity;

    public ProgressVisibilityTask(appVersionSelectActivity activity, int kind)
    {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        switch (kind)
        {
            case 0:
                activity.binding.progressBar.setVisibility(View.INVISIBLE);

                // The follow-up runs on a later pass of the main handler's queue, after the
                // INVISIBLE state has been applied.
                activity.mainHandler.post(new ProgressVisibilityTask(activity, 1));
                break;
            default:
                activity.binding.progressBar.setVisibility(View.GONE);
        }
    }
}
