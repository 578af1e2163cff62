package com.elderex.apps.apps;

/**
 * Target of TaskRunnable kind 18: shows the loaded version list of its screen.
 * No code posts that kind yet (appVersionActivity updates its list through LoadMoreResultRunnable).
 */
public final class VersionListCallback {
    /**
     * The screen whose list the kind 18 task shows.
     */
    public final appVersionActivity activity;

    public VersionListCallback(appVersionActivity activity) {
        this.activity = activity;
    }
}
