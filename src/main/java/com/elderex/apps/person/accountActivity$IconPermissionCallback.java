package com.elderex.apps.person;

/**
 * Holds the account screen while media access is asked for, so the avatar picker can open once
 * it is granted.
 */
public final class accountActivity$IconPermissionCallback {
    /**
     * Screen to open the avatar picker on; fixed at construction.
     */
    public final accountActivity this$0;

    public accountActivity$IconPermissionCallback(accountActivity activity) {
        this.this$0 = activity;
    }
}
