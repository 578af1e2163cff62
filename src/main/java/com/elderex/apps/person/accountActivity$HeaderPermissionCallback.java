package com.elderex.apps.person;

/**
 * Holds the account screen while media access is asked for, so the header picker can open once
 * it is granted.
 */
public final class accountActivity$HeaderPermissionCallback {
    /**
     * Screen to open the header picker on; fixed at construction.
     */
    public final accountActivity this$0;

    public accountActivity$HeaderPermissionCallback(accountActivity activity) {
        this.this$0 = activity;
    }
}
