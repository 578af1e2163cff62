package com.elderex.apps.complain;

/**
 * Holds the complaint form while media access is asked for, so the picture picker can open once
 * it is granted.
 */
public final class postComplaintActivity$PermissionCallback {
    /**
     * The form to return to; set once, by the constructor.
     */
    public final postComplaintActivity this$0;

    public postComplaintActivity$PermissionCallback(postComplaintActivity activity) {
        this.this$0 = activity;
    }
}
