package com.elderex.apps.apps;

/**
 * Target of TaskRunnable kind 11: reloads the details of the screen it was made for.
 * No code posts that kind yet.
 */
public final class DetailsTask {
    /**
     * The screen whose details the kind 11 task reloads.
     */
    public final appDetailsActivity activity;

    public DetailsTask(appDetailsActivity activity) {
        this.activity = activity;
    }
}
