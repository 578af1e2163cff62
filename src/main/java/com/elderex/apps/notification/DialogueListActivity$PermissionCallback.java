package com.elderex.apps.notification;

/**
 * Holds the conversation screen while media access is asked for, so the send button can run
 * again once it is granted.
 */
public final class DialogueListActivity$PermissionCallback {
    /**
     * A strong reference: the screen stays alive while this object is held.
     */
    public final DialogueListActivity this$0;

    public DialogueListActivity$PermissionCallback(DialogueListActivity activity) {
        this.this$0 = activity;
    }
}
